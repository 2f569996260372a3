package com.melsatra.insta360.basecamera.camera;

import com.melsatra.camera.listener.ICameraLiveStateListener;

/**
 * Listens to the live stream startLive2 starts.
 */
final class LiveStateListener implements ICameraLiveStateListener {
    final BaseCameraController controller;

    LiveStateListener(BaseCameraController controller, boolean enableX264Encoder, int width, int height, int fps,
            int bitrate, String key, int liveRenderMode, long networkId, boolean previewToLive, boolean isSpherical) {
        this.controller = controller;
    }
}
