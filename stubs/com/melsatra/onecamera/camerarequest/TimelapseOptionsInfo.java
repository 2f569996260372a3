/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * TimelapseOptionsInfo: the options of one timelapse mode.
 */
package com.melsatra.onecamera.camerarequest;

public class TimelapseOptionsInfo {
    public int durationS;
    public int lapseTimeMs;
    public int accelerateFequency;
}
