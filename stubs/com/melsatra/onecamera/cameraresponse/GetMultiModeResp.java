/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetMultiModeResp: the single-sensor options of a mode and sensor.
 */
package com.melsatra.onecamera.cameraresponse;

import com.melsatra.onecamera.MultiPhotoOptions;

public class GetMultiModeResp {
    public int requestID;
    public int errorCode;
    public MultiPhotoOptions result;
}
