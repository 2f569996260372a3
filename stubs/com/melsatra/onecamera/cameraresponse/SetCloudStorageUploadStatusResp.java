/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetCloudStorageUploadStatusResp: the answer to setting cloud upload parameters.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetCloudStorageUploadStatusResp {
    private final int requestID;

    public SetCloudStorageUploadStatusResp(int requestID) {
        this.requestID = requestID;
    }

    public int getRequestID() {
        return requestID;
    }
}
