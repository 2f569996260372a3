/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetCameraLiveOptionsResp: the answer to setting camera-live options.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetCameraLiveOptionsResp {
    public int requestID;
}
