/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * GetFileExtra: asks for the extra data (gyro and the like) stored in a camera file.
 */
package com.melsatra.onecamera.camerarequest;

public class GetFileExtra {
    public String uri;
    public int extra_type;
    public GyroOptionIndexRange mGyroOptionIndexRange;
    public GyroOptionTimeRange mGyroOptionTimeRange;
}
