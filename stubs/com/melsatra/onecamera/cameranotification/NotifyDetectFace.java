/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyDetectFace: the camera detected faces.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyDetectFace {
}
