/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * RenderVlpQuat: a view orientation as a quaternion.
 */
package com.melsatra.onecamera.cameraresponse;

public class RenderVlpQuat {
}
