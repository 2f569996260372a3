/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * GyroOptionIndexRange: a sample index range of a file's gyro data.
 */
package com.melsatra.onecamera.camerarequest;

public class GyroOptionIndexRange {
}
