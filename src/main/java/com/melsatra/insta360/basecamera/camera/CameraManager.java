package com.melsatra.insta360.basecamera.camera;

/**
 * Settings shared by every camera session.
 */
public final class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /**
     * The experiment hook the sync consults; no experiment is registered, so it is null.
     */
    public Object getBaseCameraABTestCallback() {
        return null;
    }

    /**
     * False: the app connects over BLE and then opens the camera's wifi, so a sync waits for the
     * camera's wifi where the camera's support config asks for it.
     */
    public boolean onlySupportBleConnect() {
        return false;
    }
}
