/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetCloudStorageUploadStatusResp: the camera's cloud upload status.
 */
package com.melsatra.onecamera.cameraresponse;

public class GetCloudStorageUploadStatusResp {
    private final int requestID;
    private final int errorCode;

    public GetCloudStorageUploadStatusResp(int requestID, int errorCode) {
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
