package com.melsatra.insta360.basecamera.camera;

/**
 * The camera's answer to setCameraSensorMode: on failure the controller's sensor mode goes back
 * to the one before the change. Capture counting, paused for the switch while a capture works,
 * resumes; then the caller gets the result.
 */
final class SensorModeCallback implements ICameraController.ISetCameraSensorModeCallback {
    private final BaseCameraController controller;
    private final int old;
    private final ICameraController.ISetCameraSensorModeCallback callback;

    SensorModeCallback(BaseCameraController controller, int old, ICameraController.ISetCameraSensorModeCallback callback) {
        this.controller = controller;
        this.old = old;
        this.callback = callback;
    }

    @Override
    public void onSetCameraSensorModeResult(int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setCameraSensorMode fail, errorCode: ", errorCode, BaseCameraController.logger);
            controller.sensorMode = old;
        }
        controller.resumeCountCaptureCount();
        if (callback != null) {
            callback.onSetCameraSensorModeResult(errorCode);
        }
    }
}
