/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifySupportTakePhotoInRec: whether the camera can now take a photo while recording.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifySupportTakePhotoInRec {
    private final boolean support;

    public NotifySupportTakePhotoInRec(boolean support) {
        this.support = support;
    }

    public boolean isSupport() {
        return support;
    }
}
