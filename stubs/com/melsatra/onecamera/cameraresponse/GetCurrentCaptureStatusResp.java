/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetCurrentCaptureStatusResp: the camera's current capture status.
 */
package com.melsatra.onecamera.cameraresponse;

public class GetCurrentCaptureStatusResp {
    public int requestID;
    public CameraCaptureStatus status;
}
