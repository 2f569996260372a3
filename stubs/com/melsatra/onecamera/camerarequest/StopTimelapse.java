/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * StopTimelapse: stops the timelapse-kind capture of a mode (same modes as StartTimelapse).
 */
package com.melsatra.onecamera.camerarequest;

public class StopTimelapse {
    public int mode;
    public byte[] extraData;
}
