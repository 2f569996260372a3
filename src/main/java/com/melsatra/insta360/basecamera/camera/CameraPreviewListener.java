package com.melsatra.insta360.basecamera.camera;

/**
 * The controller's preview listener, which init() adds to its InstaCamera and destroy() removes.
 */
final class CameraPreviewListener {
    final BaseCameraController controller;

    CameraPreviewListener(BaseCameraController controller) {
        this.controller = controller;
    }
}
