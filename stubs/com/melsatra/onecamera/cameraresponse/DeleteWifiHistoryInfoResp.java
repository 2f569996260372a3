/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * DeleteWifiHistoryInfoResp: the answer to deleting a remembered Wi-Fi network.
 */
package com.melsatra.onecamera.cameraresponse;

public class DeleteWifiHistoryInfoResp {
    private final int requestID;
    private final int res;

    public DeleteWifiHistoryInfoResp(int requestID, int res) {
        this.requestID = requestID;
        this.res = res;
    }

    public int getRequestID() {
        return requestID;
    }

    public int getRes() {
        return res;
    }
}
