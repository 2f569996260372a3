/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * AudioParam: the audio part of a preview stream request.
 */
package com.melsatra.onecamera.camerarequest;

public class AudioParam {
    public boolean enable;
    public int codec;
    public int sampleRate;
    public int bitrate;
}
