/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * BTPeripheral: a Bluetooth remote the camera found or connected.
 */
package com.melsatra.onecamera.cameranotification;

public class BTPeripheral {
}
