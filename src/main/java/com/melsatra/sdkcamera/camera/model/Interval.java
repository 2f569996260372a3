package com.melsatra.sdkcamera.camera.model;

/**
 * Time between shots of an interval or timelapse capture, in seconds.
 */
public enum Interval {
    INTERVAL_1,
    INTERVAL_2,
    INTERVAL_3,
    INTERVAL_5,
    INTERVAL_10,
    INTERVAL_30,
    INTERVAL_60,
    INTERVAL_120
}
