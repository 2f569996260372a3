/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotificationCloudUploadStatus: the camera's cloud upload was interrupted.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificationCloudUploadStatus {
    private final int status;

    public NotificationCloudUploadStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
