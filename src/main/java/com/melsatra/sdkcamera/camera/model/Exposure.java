package com.melsatra.sdkcamera.camera.model;

/**
 * Exposure program; nativeValue is the camera's exposure program number.
 */
public enum Exposure {
    AUTO(0),
    MANUAL(1),
    ISO_FIRST(2),
    SHUTTER_FIRST(3);

    public final int nativeValue;

    Exposure(int nativeValue) {
        this.nativeValue = nativeValue;
    }
}
