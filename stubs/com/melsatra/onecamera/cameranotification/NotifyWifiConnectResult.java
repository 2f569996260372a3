/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyWifiConnectResult: the result of joining a Wi-Fi network.
 */
package com.melsatra.onecamera.cameranotification;

import com.melsatra.onecamera.camerarequest.WifiConnectionInfo;

public class NotifyWifiConnectResult {
    public int requestID;
    public int result;
    private WifiConnectionInfo wifiConnectionInfo;

    public void setResult(int result) {
        this.result = result;
    }

    public void setWifiConnectionInfo(WifiConnectionInfo wifiConnectionInfo) {
        this.wifiConnectionInfo = wifiConnectionInfo;
    }
}
