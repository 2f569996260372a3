/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * CaptureBeautyParam: beauty filter settings of a photo mode.
 */
package com.melsatra.onecamera.cameraresponse;

public class CaptureBeautyParam {
}
