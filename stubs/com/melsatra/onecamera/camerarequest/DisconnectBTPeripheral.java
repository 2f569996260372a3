/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * DisconnectBTPeripheral: asks the camera to drop a Bluetooth remote.
 */
package com.melsatra.onecamera.camerarequest;

import com.melsatra.onecamera.cameranotification.BTPeripheral;

public class DisconnectBTPeripheral {
    public BTPeripheral peripheral;
}
