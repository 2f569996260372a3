/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * QuickReaderStatus: the quick reader's state (an answer when requestID is set).
 */
package com.melsatra.onecamera.cameranotification;

public class QuickReaderStatus {
    private final int requestID;
    private final int errorCode;

    public QuickReaderStatus(int requestID, int errorCode) {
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
