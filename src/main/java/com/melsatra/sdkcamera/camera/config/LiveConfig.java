package com.melsatra.sdkcamera.camera.config;

/**
 * Live streaming configuration.
 */
public final class LiveConfig {
    private LiveConfig() {
    }

    /**
     * The size of a live stream. The two further values are passed through from the caller of
     * CaptureSupportConfig.getLiveParams unchanged; its callers do not name them.
     */
    public static class LiveParams {
        public final int width;
        public final int height;
        public final int i;
        public final int i2;

        public LiveParams(int width, int height, int i, int i2) {
            this.width = width;
            this.height = height;
            this.i = i;
            this.i2 = i2;
        }
    }
}
