/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetWifiModeResp: the camera's Wi-Fi mode.
 */
package com.melsatra.onecamera.cameraresponse;

public class GetWifiModeResp {
    private final int requestID;
    private final int wifiMode;

    public GetWifiModeResp(int requestID, int wifiMode) {
        this.requestID = requestID;
        this.wifiMode = wifiMode;
    }

    public int getRequestID() {
        return requestID;
    }

    public int getWifiMode() {
        return wifiMode;
    }
}
