/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyDarkEisStatus: the camera's dark stabilization status (an answer when requestID is set).
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyDarkEisStatus {
    private final int requestID;
    private final int errorCode;
    private final int darkEisStatus;

    public NotifyDarkEisStatus(int requestID, int errorCode, int darkEisStatus) {
        this.requestID = requestID;
        this.errorCode = errorCode;
        this.darkEisStatus = darkEisStatus;
    }

    public int getRequestID() {
        return requestID;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getDarkEisStatus() {
        return darkEisStatus;
    }
}
