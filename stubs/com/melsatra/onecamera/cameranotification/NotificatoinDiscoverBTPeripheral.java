/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotificatoinDiscoverBTPeripheral: the Bluetooth remotes the camera found.
 */
package com.melsatra.onecamera.cameranotification;

import java.util.List;

public class NotificatoinDiscoverBTPeripheral {
    public List<BTPeripheral> peripherals;
}
