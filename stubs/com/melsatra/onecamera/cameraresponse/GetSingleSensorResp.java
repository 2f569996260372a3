/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetSingleSensorResp: the camera's sensor mode.
 */
package com.melsatra.onecamera.cameraresponse;

public class GetSingleSensorResp {
    public int requestID;
    public int errorCode;
    public int sensor;
}
