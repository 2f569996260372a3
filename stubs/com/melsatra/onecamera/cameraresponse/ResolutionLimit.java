/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * ResolutionLimit: a recording limit of one resolution.
 */
package com.melsatra.onecamera.cameraresponse;

public class ResolutionLimit {
}
