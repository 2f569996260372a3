/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetStandbyResp: the answer to setting the stand-by mode.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetStandbyResp {
    public int requestID;
    public int errorCode;
}
