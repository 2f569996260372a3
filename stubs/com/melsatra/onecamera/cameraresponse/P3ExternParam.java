/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * P3ExternParam: extended exposure parameters of a photo mode.
 */
package com.melsatra.onecamera.cameraresponse;

public class P3ExternParam {
}
