/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * ConnectToBTPeripheral: asks the camera to connect a Bluetooth remote.
 */
package com.melsatra.onecamera.camerarequest;

import com.melsatra.onecamera.cameranotification.BTPeripheral;

public class ConnectToBTPeripheral {
    public BTPeripheral peripheral;
}
