/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * RenderVlpRes: the resolution of the camera-rendered view.
 */
package com.melsatra.onecamera.cameraresponse;

public class RenderVlpRes {
}
