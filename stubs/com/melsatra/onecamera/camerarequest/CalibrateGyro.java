/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * CalibrateGyro: asks the camera to calibrate its gyro over a number of samples.
 */
package com.melsatra.onecamera.camerarequest;

public class CalibrateGyro {
    public int gyro_count;
}
