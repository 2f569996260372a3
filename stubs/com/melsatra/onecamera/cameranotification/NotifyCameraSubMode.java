/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyCameraSubMode: the camera's sub modes and sensor changed.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyCameraSubMode {
    private int photoSubmode;
    private int videoSubmode;
    private int sensor;

    public int getPhotoSubmode() {
        return photoSubmode;
    }

    public void setPhotoSubmode(int photoSubmode) {
        this.photoSubmode = photoSubmode;
    }

    public int getVideoSubmode() {
        return videoSubmode;
    }

    public void setVideoSubmode(int videoSubmode) {
        this.videoSubmode = videoSubmode;
    }

    public int getSensor() {
        return sensor;
    }

    public void setSensor(int sensor) {
        this.sensor = sensor;
    }
}
