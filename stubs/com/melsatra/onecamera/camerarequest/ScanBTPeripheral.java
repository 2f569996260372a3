/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * ScanBTPeripheral: asks the camera to scan for Bluetooth remotes of a type.
 */
package com.melsatra.onecamera.camerarequest;

public class ScanBTPeripheral {
    public int peripheral_type;
}
