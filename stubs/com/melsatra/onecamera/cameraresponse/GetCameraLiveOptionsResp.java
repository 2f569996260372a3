/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetCameraLiveOptionsResp: the camera-live options asked for.
 */
package com.melsatra.onecamera.cameraresponse;

import com.melsatra.onecamera.CameraLiveOptions;

public class GetCameraLiveOptionsResp {
    public int requestID;
    public CameraLiveOptions result;
}
