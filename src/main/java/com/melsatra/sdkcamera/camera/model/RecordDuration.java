package com.melsatra.sdkcamera.camera.model;

/**
 * Segment length of a loop recording.
 */
public enum RecordDuration {
    DURATION_1M,
    DURATION_3M,
    DURATION_5M,
    DURATION_10M,
    DURATION_15M,
    DURATION_20M,
    DURATION_25M,
    DURATION_30M
}
