/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetCloudPromptIntervalResp: the answer to setting the cloud prompt interval.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetCloudPromptIntervalResp {
    private final int requestID;

    public SetCloudPromptIntervalResp(int requestID) {
        this.requestID = requestID;
    }

    public int getRequestID() {
        return requestID;
    }
}
