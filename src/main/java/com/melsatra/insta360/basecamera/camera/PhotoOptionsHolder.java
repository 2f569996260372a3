package com.melsatra.insta360.basecamera.camera;

/**
 * The controller's still image listener, which init() adds to its InstaCamera and destroy() removes.
 */
final class PhotoOptionsHolder {
    final BaseCameraController controller;

    PhotoOptionsHolder(BaseCameraController controller) {
        this.controller = controller;
    }
}
