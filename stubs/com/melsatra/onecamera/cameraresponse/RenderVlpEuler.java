/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * RenderVlpEuler: a view orientation as Euler angles, stamped with the time of the gimbal sample.
 */
package com.melsatra.onecamera.cameraresponse;

public class RenderVlpEuler {
    public long timestamp;
}
