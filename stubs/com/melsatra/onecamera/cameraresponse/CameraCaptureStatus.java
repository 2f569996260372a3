/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * CameraCaptureStatus: the camera's capture state: state (0 idle, otherwise the capture kind),
 * subState (0 running, 1 paused, ...), capture_time in seconds since the capture started.
 */
package com.melsatra.onecamera.cameraresponse;

import com.melsatra.onecamera.cameranotification.IntervalRecInfo;

public class CameraCaptureStatus {
    public int state;
    public int subState;
    public int capture_time;
    public int preRecordMaxTime;
    public int triggerSource;
    public IntervalRecInfo intervalRecInfo;
    public String keyTimePointDetail;
    private int totalExposureTime;
    private int currentExposureTime;

    public int getTotalExposureTime() {
        return totalExposureTime;
    }

    public int getCurrentExposureTime() {
        return currentExposureTime;
    }
}
