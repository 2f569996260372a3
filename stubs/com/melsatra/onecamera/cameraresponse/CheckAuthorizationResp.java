/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * CheckAuthorizationResp: whether the phone is authorized: state 0 authorized, 1 waiting for the
 * user to confirm on the camera, 2 busy.
 */
package com.melsatra.onecamera.cameraresponse;

public class CheckAuthorizationResp {
    private final int requestID;
    private final int state;

    public CheckAuthorizationResp(int requestID, int state) {
        this.requestID = requestID;
        this.state = state;
    }

    public int getRequestID() {
        return requestID;
    }

    public int getState() {
        return state;
    }
}
