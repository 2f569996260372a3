/*
 * Offered per capture mode by CaptureSupportConfig.getSupportISOList, with getDefaultISO naming
 * the default.
 */
package com.melsatra.sdkcamera.camera.model;

/**
 * Sensor sensitivity.
 */
public enum ISO {
    ISO_100,
    ISO_200,
    ISO_400,
    ISO_800,
    ISO_1600,
    ISO_3200
}
