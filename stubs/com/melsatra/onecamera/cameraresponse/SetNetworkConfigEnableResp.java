/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetNetworkConfigEnableResp: the answer to enabling network configuration.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetNetworkConfigEnableResp {
    private final int requestID;

    public SetNetworkConfigEnableResp(int requestID) {
        this.requestID = requestID;
    }

    public int getRequestID() {
        return requestID;
    }
}
