/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * SetNetworkConfigEnableParams: network configuration parameters.
 */
package com.melsatra.onecamera.cameraresponse;

public class SetNetworkConfigEnableParams {
}
