/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyAuthenticateResult: an authorization result: operationType 0 for the connect check,
 * otherwise the id of the authorization request; state 0 authorized.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyAuthenticateResult {
    private final int operationType;
    private final int state;

    public NotifyAuthenticateResult(int operationType, int state) {
        this.operationType = operationType;
        this.state = state;
    }

    public int getOperationType() {
        return operationType;
    }

    public int getState() {
        return state;
    }
}
