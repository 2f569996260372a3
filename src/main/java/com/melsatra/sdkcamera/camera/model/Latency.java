/*
 * Offered per capture mode through CaptureSupportConfig.getSupportLatencyList, which the generic
 * config leaves empty.
 */
package com.melsatra.sdkcamera.camera.model;

/**
 * Capture delay.
 */
public enum Latency {
    LATENCY_NONE,
    LATENCY_3,
    LATENCY_5,
    LATENCY_10,
    LATENCY_15
}
