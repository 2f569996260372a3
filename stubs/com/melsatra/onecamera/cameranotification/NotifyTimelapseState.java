/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyTimelapseState: the number of shots an interval capture has taken.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyTimelapseState {
    private final int interval_count;

    public NotifyTimelapseState(int interval_count) {
        this.interval_count = interval_count;
    }

    public int getInterval_count() {
        return interval_count;
    }
}
