/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotificatoinConnectedToPeripheral: the camera connected a Bluetooth remote.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificatoinConnectedToPeripheral {
    public BTPeripheral peripheral;
}
