/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * VideoParam: one video stream of a preview request.
 */
package com.melsatra.onecamera.camerarequest;

public class VideoParam {
    public int width;
    public int height;
    public int fps;
    public int bitrate;
    public boolean enableGyro;
}
