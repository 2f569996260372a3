package com.melsatra.sdkcamera.camera.model;

/**
 * The capture settings a mode lets the user adjust.
 */
public enum CaptureSetting {
    EXPOSURE,
    EV,
    ISO,
    SHUTTER,
    WB,
    LATENCY,
    RECORD_RESOLUTION,
    GAMMA_MODE,
    RECORD_DURATION,
    INTERVAL
}
