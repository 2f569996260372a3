/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetOptionsResp: the camera options asked for, keyed as in Options.
 */
package com.melsatra.onecamera.cameraresponse;

import com.melsatra.onecamera.Options;

public class GetOptionsResp {
    public int requestID;
    public Options result;
}
