/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * CtrlPreRecord: pre-recording settings.
 */
package com.melsatra.onecamera.camerarequest;

public class CtrlPreRecord {
}
