package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;

/**
 * The camera's answer to a single-sensor Resolution change: on failure the cached value of the mode
 * goes back to the one before the change, then the caller gets the result.
 */
final class ResolutionCallback implements ICameraController.ISetCameraSingleSensorOptionsCallback {
    private final BaseCameraController controller;
    private final int mode;
    private final int old;
    private final ICameraController.ISetCameraSingleSensorOptionsCallback callback;

    ResolutionCallback(BaseCameraController controller, int mode, int old, ICameraController.ISetCameraSingleSensorOptionsCallback callback) {
        this.controller = controller;
        this.mode = mode;
        this.old = old;
        this.callback = callback;
    }

    @Override
    public void onSetCameraSingleSensorOptionsResult(int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setCameraSingleSensorResolution fail, errorCode: ", errorCode, BaseCameraController.logger);
            MultiPhotoOptions cached = controller.cameraOptions == null ? null : controller.cameraOptions.multiPhotoOptions.get(mode);
            if (cached != null) {
                cached.setResolution(old);
            }
        }
        if (callback != null) {
            callback.onSetCameraSingleSensorOptionsResult(errorCode);
        }
    }
}
