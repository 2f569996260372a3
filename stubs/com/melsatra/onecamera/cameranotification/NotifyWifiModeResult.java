/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyWifiModeResult: the camera's Wi-Fi mode changed.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyWifiModeResult {
    private final int wifiMode;

    public NotifyWifiModeResult(int wifiMode) {
        this.wifiMode = wifiMode;
    }

    public int getWifiMode() {
        return wifiMode;
    }
}
