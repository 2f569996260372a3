package com.melsatra.insta360.basecamera.camera;

/**
 * How a camera's sensor is mounted.
 */
public final class SensorRotation {

    private SensorRotation() {
    }

    public enum RotateDirection {
        NORMAL, INVERTED, LEFT_ROTATE_90, RIGHT_ROTATE_90
    }
}
