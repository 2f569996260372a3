/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * CloseCameraWifiResp: the answer to closing the camera's Wi-Fi.
 */
package com.melsatra.onecamera.cameraresponse;

public class CloseCameraWifiResp {
    private final int requestID;
    private final int errorCode;

    public CloseCameraWifiResp(int requestID, int errorCode) {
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
