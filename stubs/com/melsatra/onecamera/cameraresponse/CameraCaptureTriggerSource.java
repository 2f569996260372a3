/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * CameraCaptureTriggerSource: what started a capture; fromInt gives null for a source with no
 * constant (a capture the app started).
 */
package com.melsatra.onecamera.cameraresponse;

public enum CameraCaptureTriggerSource {
    SOURCE_INTERVAL_REC(1);

    private final int value;

    CameraCaptureTriggerSource(int value) {
        this.value = value;
    }

    public static CameraCaptureTriggerSource fromInt(int value) {
        for (CameraCaptureTriggerSource source : values()) {
            if (source.value == value) {
                return source;
            }
        }
        return null;
    }
}
