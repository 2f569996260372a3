/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * SetTimelapseOptions: sets the timelapse options of one timelapse mode.
 */
package com.melsatra.onecamera.camerarequest;

public class SetTimelapseOptions {
    public int mode;
    public TimelapseOptionsInfo timelapse_options;
}
