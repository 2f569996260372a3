/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * ChargeboxConnectedStatus: whether the charge box is connected, and its USB.
 */
package com.melsatra.onecamera.cameranotification;

public class ChargeboxConnectedStatus {
    private final int chargeboxConnectedState;
    private final int chargeboxUsbConnectedState;

    public ChargeboxConnectedStatus(int chargeboxConnectedState, int chargeboxUsbConnectedState) {
        this.chargeboxConnectedState = chargeboxConnectedState;
        this.chargeboxUsbConnectedState = chargeboxUsbConnectedState;
    }

    public int getChargeboxConnectedState() {
        return chargeboxConnectedState;
    }

    public int getChargeboxUsbConnectedState() {
        return chargeboxUsbConnectedState;
    }
}
