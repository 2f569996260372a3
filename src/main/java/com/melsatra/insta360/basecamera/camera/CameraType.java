package com.melsatra.insta360.basecamera.camera;

/**
 * Camera models; type is the model name the camera reports as its camera_type option.
 */
public enum CameraType {
    AKIKO("AKIKO"),
    B2("B2"),
    GO2("GO2"),
    GO3("GO3"),
    GO3S("GO3S"),
    IAC1("IAC1"),
    IAC2("IAC2"),
    NANOS("NANOS"),
    ONEX2("ONEX2"),
    TC4("TC4"),
    X4("X4"),
    X5("X5");

    public final String type;

    CameraType(String type) {
        this.type = type;
    }

    /**
     * The model with this type. NANOS, the model assumed when the camera reports no type, also
     * stands for a type not listed here.
     */
    public static CameraType getForType(String type) {
        for (CameraType e : values()) {
            if (e.type.equals(type)) {
                return e;
            }
        }
        return NANOS;
    }
}
