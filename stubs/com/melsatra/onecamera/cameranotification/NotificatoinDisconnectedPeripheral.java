/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotificatoinDisconnectedPeripheral: the camera lost a Bluetooth remote.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificatoinDisconnectedPeripheral {
    public BTPeripheral peripheral;
}
