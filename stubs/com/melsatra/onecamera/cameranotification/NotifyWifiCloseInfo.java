/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyWifiCloseInfo: why the camera closed its Wi-Fi.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyWifiCloseInfo {
    private final int state;

    public NotifyWifiCloseInfo(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
