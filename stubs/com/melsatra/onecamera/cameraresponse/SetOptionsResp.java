/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetOptionsResp: the answer to setting camera options.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetOptionsResp {
    public int requestID;
}
