/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * GetFileFinish: tells the camera that the transfer of a file of a type ended (or its state).
 */
package com.melsatra.onecamera.camerarequest;

public class GetFileFinish {
    public int file_type;
    public int transfer_status;
}
