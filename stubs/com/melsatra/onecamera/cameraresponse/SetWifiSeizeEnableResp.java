/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetWifiSeizeEnableResp: the answer to letting other phones take over the camera's Wi-Fi.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetWifiSeizeEnableResp {
    private final int requestID;
    private final int errorCode;

    public SetWifiSeizeEnableResp(int requestID, int errorCode) {
        this.requestID = requestID;
        this.errorCode = errorCode;
    }

    public int getRequestID() {
        return requestID;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
