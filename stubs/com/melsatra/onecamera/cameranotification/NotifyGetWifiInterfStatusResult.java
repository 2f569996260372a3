/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyGetWifiInterfStatusResult: the state of the camera's Wi-Fi interface.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyGetWifiInterfStatusResult {
}
