/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * GetFileExtraResp: the extra data read from a camera file.
 */
package com.melsatra.onecamera.cameraresponse;

public class GetFileExtraResp {
    public int requestID;
    public byte[] extraData;
}
