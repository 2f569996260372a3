package com.melsatra.insta360.basecamera.camera;

/**
 * The controller's timelapse record listener, which init() adds to its InstaCamera and destroy() removes.
 */
final class CallbackHolder {
    final BaseCameraController controller;

    CallbackHolder(BaseCameraController controller) {
        this.controller = controller;
    }
}
