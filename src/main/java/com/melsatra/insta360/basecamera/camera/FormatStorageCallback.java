package com.melsatra.insta360.basecamera.camera;

/**
 * The camera's answer to formatStorage; the answer's handler has already read the storage state
 * anew, so the caller only gets the result.
 */
final class FormatStorageCallback implements ICameraController.IFormatStorageCallback {
    private final ICameraController.IFormatStorageCallback callback;

    FormatStorageCallback(BaseCameraController controller, ICameraController.IFormatStorageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFormatStorageResult(int errorCode) {
        if (callback != null) {
            callback.onFormatStorageResult(errorCode);
        }
    }
}
