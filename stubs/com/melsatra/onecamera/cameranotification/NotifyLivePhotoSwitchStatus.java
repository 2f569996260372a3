/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyLivePhotoSwitchStatus: the live-photo switch changed.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyLivePhotoSwitchStatus {
}
