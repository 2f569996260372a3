/*
 * Stand-in for the FastBle library's BleDevice, which no registry serves in the form the app
 * builds it: a Bluetooth device as a scan saw it, with its advertised name.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.List;

public class BleDevice {
    private final BluetoothDevice device;
    private final String name;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestampNanos;
    private final SparseArray<byte[]> manufacturerData;
    private final List<ParcelUuid> serviceUuids;

    public BleDevice(BluetoothDevice device, String name, int rssi, byte[] scanRecord, long timestampNanos,
                     SparseArray<byte[]> manufacturerData, List<ParcelUuid> serviceUuids) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
        this.manufacturerData = manufacturerData;
        this.serviceUuids = serviceUuids;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return device.getAddress();
    }
}
