/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * GyroOptionTimeRange: a time range of a file's gyro data: start and duration.
 */
package com.melsatra.onecamera.camerarequest;

public class GyroOptionTimeRange {
    public long start;
    public long duration;
}
