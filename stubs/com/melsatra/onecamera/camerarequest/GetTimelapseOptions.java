/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * GetTimelapseOptions: asks for the timelapse options of one timelapse mode.
 */
package com.melsatra.onecamera.camerarequest;

public class GetTimelapseOptions {
    public int mode;
}
