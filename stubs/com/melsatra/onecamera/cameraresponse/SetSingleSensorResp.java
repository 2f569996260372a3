/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetSingleSensorResp: the answer to switching the sensor mode.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetSingleSensorResp {
    public int requestID;
    public int errorCode;
}
