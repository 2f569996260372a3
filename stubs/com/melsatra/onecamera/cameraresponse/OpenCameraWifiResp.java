/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * OpenCameraWifiResp: the answer to opening the camera's Wi-Fi.
 */
package com.melsatra.onecamera.cameraresponse;

public class OpenCameraWifiResp {
    private final int requestID;
    private final int errorCode;

    public OpenCameraWifiResp(int requestID, int errorCode) {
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
