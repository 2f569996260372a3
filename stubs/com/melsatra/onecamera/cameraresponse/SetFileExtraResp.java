/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetFileExtraResp: the answer to writing a file's extra data.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetFileExtraResp {
    public int requestID;
}
