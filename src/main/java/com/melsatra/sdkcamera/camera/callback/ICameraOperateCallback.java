package com.melsatra.sdkcamera.camera.callback;

/**
 * The outcome of one camera operation: exactly one method is called.
 */
public interface ICameraOperateCallback {
    void onSuccessful();

    void onFailed();

    void onCameraConnectError();
}
