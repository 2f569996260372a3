/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * EraseSdcardResp: the answer to a storage format.
 */
package com.melsatra.onecamera.cameraresponse;

public class EraseSdcardResp {
    public int requestID;
}
