/*
 * Stand-in for a class of the camera connection library, which no registry serves.
 * IBleScanListener: hears a BLE scan for cameras. onScanStarted gets 0 when the scan started and
 * a non-zero code when it could not; onScanning gets each device seen; onScanUpdate the devices
 * seen so far; onScanFinished the final list; onScanReject is called when the scanner refuses.
 */
package com.melsatra.camera.listener;

import android.bluetooth.le.ScanResult;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public interface IBleScanListener {
    void onScanStarted(int success);

    void onScanning(BleDevice bleDevice);

    void onRawScanResult(int callbackType, ScanResult scanResult);

    void onScanUpdate(List results);

    void onScanFinished(List scanResultList);

    void onScanReject();
}
