/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetPhotographyOptionsResp: the answer to setting photo options.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetPhotographyOptionsResp {
    public int requestID;
}
