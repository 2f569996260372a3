/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetConnectWifiListResp: the Wi-Fi networks the camera remembers.
 */
package com.melsatra.onecamera.cameraresponse;

public class GetConnectWifiListResp {
    private final int requestID;

    public GetConnectWifiListResp(int requestID) {
        this.requestID = requestID;
    }

    public int getRequestID() {
        return requestID;
    }
}
