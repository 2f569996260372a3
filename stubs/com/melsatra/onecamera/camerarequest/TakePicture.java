/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * TakePicture: takes a photo of a mode (0 normal, 1 HDR, 3 burst, 4 night scene).
 */
package com.melsatra.onecamera.camerarequest;

public class TakePicture {
    public int mode;
    public byte[] extra_metadata;
    public int rawCaptureType;
    public boolean isPanoEnable;
    public int focusSensor;
    public int[] aeb_ev_bias;
    public int selfTimer;
}
