/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * DeleteFilesResp: the answer to a file deletion.
 */
package com.melsatra.onecamera.cameraresponse;

public class DeleteFilesResp {
    public int requestID;
}
