package com.melsatra.sdkcamera.camera.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * The phone's BLE scan for cameras: each sighting, then the final device list.
 */
public interface IScanBleListener {
    void onScanStartSuccess();

    void onScanStartFail();

    void onScanning(BleDevice bleDevice);

    void onScanFinish(List<BleDevice> list);
}
