/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * RenderVlpActionResp: the gimbal action of the camera-rendered view.
 */
package com.melsatra.onecamera.cameraresponse;

public class RenderVlpActionResp {
    public int type;
}
