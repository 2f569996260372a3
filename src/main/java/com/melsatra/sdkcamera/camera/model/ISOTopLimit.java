package com.melsatra.sdkcamera.camera.model;

/**
 * Upper ISO bound for automatic exposure.
 */
public enum ISOTopLimit {
    ISO_TOP_LIMIT_AUTO,
    ISO_TOP_LIMIT_400,
    ISO_TOP_LIMIT_800,
    ISO_TOP_LIMIT_1600,
    ISO_TOP_LIMIT_3200
}
