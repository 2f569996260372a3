package com.melsatra.insta360.basecamera.camera;

/**
 * The controller's record listener, which init() adds to its InstaCamera and destroy() removes.
 */
final class CameraRecordListener {
    final BaseCameraController controller;

    CameraRecordListener(BaseCameraController controller) {
        this.controller = controller;
    }
}
