/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetTimelapseOptionsResp: the answer to setting timelapse options.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetTimelapseOptionsResp {
    public int requestID;
}
