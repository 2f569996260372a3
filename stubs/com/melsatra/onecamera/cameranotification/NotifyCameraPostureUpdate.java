/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyCameraPostureUpdate: the camera was turned.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyCameraPostureUpdate {
    private final int cameraPosture;

    public NotifyCameraPostureUpdate(int cameraPosture) {
        this.cameraPosture = cameraPosture;
    }

    public int getCameraPosture() {
        return cameraPosture;
    }
}
