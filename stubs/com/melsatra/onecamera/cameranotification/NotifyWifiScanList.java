/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyWifiScanList: one round of the camera's Wi-Fi scan: the SSIDs it sees.
 */
package com.melsatra.onecamera.cameranotification;

import java.util.List;

public class NotifyWifiScanList {
    private final List<String> wifiScanInfoList;

    public NotifyWifiScanList(List<String> wifiScanInfoList) {
        this.wifiScanInfoList = wifiScanInfoList;
    }

    public List<String> getWifiScanInfoList() {
        return wifiScanInfoList;
    }
}
