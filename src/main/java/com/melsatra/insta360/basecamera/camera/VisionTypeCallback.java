package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;

/**
 * The camera's answer to a single-sensor VisionType change: on failure the cached value of the mode
 * goes back to the one before the change; nobody else is told.
 */
final class VisionTypeCallback implements ICameraController.ISetCameraSingleSensorOptionsCallback {
    private final BaseCameraController controller;
    private final int mode;
    private final int old;

    VisionTypeCallback(BaseCameraController controller, int mode, int old) {
        this.controller = controller;
        this.mode = mode;
        this.old = old;
    }

    @Override
    public void onSetCameraSingleSensorOptionsResult(int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setCameraSingleSensorVisionType fail, errorCode: ", errorCode, BaseCameraController.logger);
            MultiPhotoOptions cached = controller.cameraOptions == null ? null : controller.cameraOptions.multiPhotoOptions.get(mode);
            if (cached != null) {
                cached.setVisionType(old);
            }
        }
    }
}
