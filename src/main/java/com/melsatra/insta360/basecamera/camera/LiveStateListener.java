package com.melsatra.insta360.basecamera.camera;

import com.melsatra.camera.listener.ICameraLiveStateListener;

/**
 * Listens to the live stream startLiveStream starts: it passes each state on to the live-state
 * listener the host gave with setCameraLiveListener, and once the push has finished, a live may
 * be started again.
 */
final class LiveStateListener implements ICameraLiveStateListener {
    final BaseCameraController controller;

    LiveStateListener(BaseCameraController controller, boolean enableX264Encoder, int width, int height, int fps,
            int bitrate, String key, int liveRenderMode, long networkId, boolean previewToLive, boolean isSpherical) {
        this.controller = controller;
    }

    @Override
    public void onLivePushStarted() {
        if (controller.liveStateListener != null) {
            controller.liveStateListener.onLivePushStarted();
        }
    }

    @Override
    public void onLivePushFinished() {
        controller.isLiving = false;
        if (controller.liveStateListener != null) {
            controller.liveStateListener.onLivePushFinished();
        }
    }
}
