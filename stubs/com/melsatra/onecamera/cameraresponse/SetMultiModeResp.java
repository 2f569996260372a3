/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetMultiModeResp: the answer to setting single-sensor options.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetMultiModeResp {
    public int requestID;
    public int errorCode;
}
