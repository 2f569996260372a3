package com.melsatra.sdkcamera.camera.model;

/**
 * Bracketed (AEB) capture; nativeValue is the number of shots the camera takes.
 */
public enum AEB {
    AEB_3(3),
    AEB_5(5),
    AEB_7(7),
    AEB_9(9);

    public final int nativeValue;

    AEB(int nativeValue) {
        this.nativeValue = nativeValue;
    }

    /**
     * The constant for the camera's shot count, or null for a count not listed (the camera reports
     * -1 when it has no options for the mode).
     */
    public static AEB nativeValueOf(int nativeValue) {
        for (AEB e : values()) {
            if (e.nativeValue == nativeValue) {
                return e;
            }
        }
        return null;
    }
}
