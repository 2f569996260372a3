/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * KeyTimePoint: marks a key moment of the running capture.
 */
package com.melsatra.onecamera.camerarequest;

public class KeyTimePoint {
    public long timestamp;
    public int pointType;
    public String typeDetial;
}
