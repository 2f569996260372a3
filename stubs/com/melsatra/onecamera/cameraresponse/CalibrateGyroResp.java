/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * CalibrateGyroResp: the answer to a gyro calibration.
 */
package com.melsatra.onecamera.cameraresponse;

public class CalibrateGyroResp {
    public int requestID;
}
