/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyCameraLiveStatus: the camera-live state changed.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyCameraLiveStatus {
}
