/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * UpgradeState: the state of a firmware upgrade.
 */
package com.melsatra.onecamera.cameranotification;

public class UpgradeState {
    private final int state;
    private final int errorCode;

    public UpgradeState(int state, int errorCode) {
        this.state = state;
        this.errorCode = errorCode;
    }

    public int getState() {
        return state;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
