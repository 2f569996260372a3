/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * AsyncReqResult: the plain answer to a request: its id and the camera's result code.
 */
package com.melsatra.onecamera.cameraresponse;

public class AsyncReqResult {
    public int requestID;
    public int result;
}
