package com.melsatra.sdkcamera.camera.config;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.model.CaptureMode;
import com.melsatra.sdkcamera.camera.model.RecordResolution;

/**
 * Recording configuration.
 */
public final class RecordConfig {
    private RecordConfig() {
    }

    /**
     * Reads the record resolution the camera has set for a capture mode.
     */
    public static class RecordResolutionResolver {
        private final BaseCamera mCamera;

        public RecordResolutionResolver(BaseCamera camera) {
            this.mCamera = camera;
        }

        /**
         * The mode's current record resolution, looked up among the live entries for LIVE, or null
         * when the camera has none set or its id is not in the table.
         */
        public RecordResolution resolve(CaptureMode captureMode) {
            int resolutionId = mCamera.getVideoResolutionId(captureMode.nativeValue);
            return RecordResolution.nativeValueOf(resolutionId, captureMode == CaptureMode.LIVE, null);
        }
    }
}
