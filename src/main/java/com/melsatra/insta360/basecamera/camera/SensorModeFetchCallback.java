package com.melsatra.insta360.basecamera.camera;

/**
 * Ends fetchCameraSensorMode: the listener gets the result code (syncCameraSensorMode already
 * stored the mode).
 */
final class SensorModeFetchCallback implements ICameraController.IGetCameraSensorModeCallback {
    private final ICameraController.IFetchOptionsListener listener;

    SensorModeFetchCallback(ICameraController.IFetchOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGetCameraSensorModeResult(int errorCode, int sensorMode) {
        if (listener != null) {
            listener.onFetchOptionsResult(errorCode);
        }
    }
}
