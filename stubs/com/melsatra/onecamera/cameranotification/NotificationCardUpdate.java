/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotificationCardUpdate: the camera's storage card changed.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificationCardUpdate {
}
