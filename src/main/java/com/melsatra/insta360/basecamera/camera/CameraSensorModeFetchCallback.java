package com.melsatra.insta360.basecamera.camera;

/**
 * syncCameraSensorMode's answer: a sensor mode read without error becomes the controller's
 * sensorMode before the caller hears of it.
 */
final class CameraSensorModeFetchCallback implements ICameraController.IGetCameraSensorModeCallback {
    private final BaseCameraController controller;
    private final ICameraController.IGetCameraSensorModeCallback callback;

    CameraSensorModeFetchCallback(BaseCameraController controller, ICameraController.IGetCameraSensorModeCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onGetCameraSensorModeResult(int errorCode, int sensorMode) {
        if (errorCode == 0) {
            controller.sensorMode = sensorMode;
        }
        if (callback != null) {
            callback.onGetCameraSensorModeResult(errorCode, sensorMode);
        }
    }
}
