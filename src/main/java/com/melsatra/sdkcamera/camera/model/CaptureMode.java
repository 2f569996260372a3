package com.melsatra.sdkcamera.camera.model;

/**
 * The camera's capture modes; nativeValue is the camera's function mode number.
 */
public enum CaptureMode {
    CAPTURE_NORMAL(0),
    RECORD_NORMAL(1),
    TIMELAPSE(2),
    INTERVAL_SHOOTING(3),
    HDR_CAPTURE(4),
    BULLETTIME(5),
    HDR_RECORD(6),
    BURST(7),
    TIME_SHIFT(8),
    LOOPER_RECORDING(9),
    LIVE(10);

    public final int nativeValue;

    CaptureMode(int nativeValue) {
        this.nativeValue = nativeValue;
    }
}
