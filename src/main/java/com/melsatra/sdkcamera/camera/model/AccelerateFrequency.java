package com.melsatra.sdkcamera.camera.model;

/**
 * Playback speed-up of a time-shift recording.
 */
public enum AccelerateFrequency {
    SPEED_1,
    SPEED_6
}
