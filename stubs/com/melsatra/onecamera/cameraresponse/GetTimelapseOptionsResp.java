/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetTimelapseOptionsResp: the options of one timelapse mode.
 */
package com.melsatra.onecamera.cameraresponse;

import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;

public class GetTimelapseOptionsResp {
    public int requestID;
    public TimelapseOptionsInfo timelapse_options;
}
