/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyFilePackStatus: a file the camera packed is ready at this url.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyFilePackStatus {
    private final String fileUrl;

    public NotifyFilePackStatus(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
