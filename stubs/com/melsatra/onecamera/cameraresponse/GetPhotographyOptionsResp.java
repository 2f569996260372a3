/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetPhotographyOptionsResp: the photo options of one function mode: funcMode, the keys asked for
 * (options) and their values (result).
 */
package com.melsatra.onecamera.cameraresponse;

import com.melsatra.onecamera.PhotoOptions;
import java.util.List;

public class GetPhotographyOptionsResp {
    public int requestID;
    public int errorCode;
    public int funcMode;
    public List<String> options;
    public PhotoOptions result;
}
