/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetCloudStorageBindStatusResp: the camera's cloud binding status.
 */
package com.melsatra.onecamera.cameraresponse;

public class GetCloudStorageBindStatusResp {
    private final int requestID;
    private final int errorCode;

    public GetCloudStorageBindStatusResp(int requestID, int errorCode) {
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
