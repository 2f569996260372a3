/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetFileResp: a file the camera prepared: its uri and version.
 */
package com.melsatra.onecamera.cameraresponse;

public class GetFileResp {
    public int requestID;
    public int errorCode;
    public String uri;
    public int version;
}
