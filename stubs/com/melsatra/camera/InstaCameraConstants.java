/*
 * Stand-in for a class of the camera connection library, which no registry serves.
 * InstaCameraConstants: the library's constants. RecordingType says where a recording is made: on
 * the camera, or re-encoded on the phone (a live stream).
 */
package com.melsatra.camera;

public final class InstaCameraConstants {
    private InstaCameraConstants() {
    }

    public enum RecordingType {
        Camera,
        ReEncoded
    }
}
