/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * WifiConnectionInfoResp: the network an early Wi-Fi connect answer is about.
 */
package com.melsatra.onecamera.cameraresponse;

import com.melsatra.onecamera.camerarequest.WifiConnectionInfo;

public class WifiConnectionInfoResp {
    private final WifiConnectionInfo wifiConnectionInfo;

    public WifiConnectionInfoResp(WifiConnectionInfo wifiConnectionInfo) {
        this.wifiConnectionInfo = wifiConnectionInfo;
    }

    public WifiConnectionInfo getWifiConnectionInfo() {
        return wifiConnectionInfo;
    }
}
