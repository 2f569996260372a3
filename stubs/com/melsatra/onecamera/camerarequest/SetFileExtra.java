/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * SetFileExtra: writes extra data of a type into a camera file.
 */
package com.melsatra.onecamera.camerarequest;

public class SetFileExtra {
    public String uri;
    public int extra_type;
    public byte[] data;
}
