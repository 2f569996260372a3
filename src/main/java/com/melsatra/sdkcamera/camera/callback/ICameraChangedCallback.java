package com.melsatra.sdkcamera.camera.callback;

/**
 * Reports the camera connection: enabled is true once a camera is connected and ready.
 */
public interface ICameraChangedCallback {
    void onCameraStatusChanged(boolean enabled, int connectType);
}
