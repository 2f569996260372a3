/*
 * Stand-in for a class of the camera connection library, which no registry serves.
 * StreamGimbalData: one gimbal sample of the preview stream, with its timestamp.
 */
package com.melsatra.camera.stream;

public class StreamGimbalData {
    public long timestamp;
}
