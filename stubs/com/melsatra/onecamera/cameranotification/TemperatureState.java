/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * TemperatureState: the camera's temperature state.
 */
package com.melsatra.onecamera.cameranotification;

public class TemperatureState {
    public int tempState;
}
