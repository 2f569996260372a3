/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * StartTimelapse: starts a timelapse-kind capture of a mode (1 timelapse, 2 interval shooting, 3
 * static timelapse, 4 interval record, 5 starlapse).
 */
package com.melsatra.onecamera.camerarequest;

public class StartTimelapse {
    public int mode;
    public byte[] extraData;
}
