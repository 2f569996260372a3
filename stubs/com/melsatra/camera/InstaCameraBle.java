/*
 * Stand-in for the BLE side of the camera connection library, which no registry serves.
 * InstaCameraBle: scans for cameras through Android's BluetoothLeScanner and connects to the
 * cameras present. presentCamera makes a camera present (with its identity and starting state);
 * connect hands out the camera whose address a scanned device has.
 */
package com.melsatra.camera;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.data.BleDevice;
import com.melsatra.camera.listener.IBleScanListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InstaCameraBle {
    /**
     * How long a scan runs unless stopped earlier.
     */
    private static final long SCAN_PERIOD_MS = 10_000L;
    /**
     * onScanStarted code when the phone has no usable BLE scanner (no adapter, or Bluetooth off).
     */
    private static final int SCANNER_UNAVAILABLE = 1;

    private static final Map<String, InstaCamera> presentCameras = new LinkedHashMap<>();
    private static Scan scan;

    private InstaCameraBle() {
    }

    /**
     * Makes a camera present: connect gives it for a device with this address.
     */
    public static synchronized InstaCamera presentCamera(String bleName, String address, String cameraType,
            String fwVersion, String serial, int batteryLevel, boolean charging, long totalSpace, long freeSpace) {
        InstaCamera camera = new InstaCamera(bleName, cameraType, fwVersion, serial, batteryLevel, charging,
                totalSpace, freeSpace);
        presentCameras.put(address, camera);
        return camera;
    }

    /**
     * The present camera with the device's address, or null when none is present.
     */
    public static synchronized InstaCamera connect(BleDevice device) {
        return presentCameras.get(device.getMac());
    }

    /**
     * Starts a scan; a scan still running is stopped first. The scan ends by stopScan or after
     * SCAN_PERIOD_MS.
     */
    public static synchronized void startScan(Context context, IBleScanListener listener) {
        stopScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            listener.onScanStarted(SCANNER_UNAVAILABLE);
            return;
        }
        scan = new Scan(scanner, listener);
        scanner.startScan(scan);
        listener.onScanStarted(0);
        scan.mainHandler.postDelayed(scan.timeout, SCAN_PERIOD_MS);
    }

    /**
     * Ends the running scan, if any; its listener gets the devices seen.
     */
    public static synchronized void stopScan() {
        if (scan != null) {
            Scan ended = scan;
            scan = null;
            ended.mainHandler.removeCallbacks(ended.timeout);
            ended.scanner.stopScan(ended);
            ended.listener.onScanFinished(ended.devices());
        }
    }

    private static synchronized void onResult(Scan from, int callbackType, ScanResult result) {
        if (scan != from) {
            return;
        }
        from.listener.onRawScanResult(callbackType, result);
        ScanRecord record = result.getScanRecord();
        String name = record != null && record.getDeviceName() != null ? record.getDeviceName()
                : result.getDevice().getName();
        BleDevice device = new BleDevice(result.getDevice(), name, result.getRssi(),
                record == null ? null : record.getBytes(), result.getTimestampNanos(),
                record == null ? null : record.getManufacturerSpecificData(),
                record == null ? null : record.getServiceUuids());
        from.seen.put(result.getDevice().getAddress(), device);
        from.listener.onScanning(device);
        from.listener.onScanUpdate(from.devices());
    }

    /**
     * The scanner refused the scan: the listener hears the refusal and the scan ends.
     */
    private static synchronized void onRefused(Scan from) {
        if (scan != from) {
            return;
        }
        scan = null;
        from.mainHandler.removeCallbacks(from.timeout);
        from.listener.onScanReject();
        from.listener.onScanFinished(from.devices());
    }

    /**
     * One running scan: the scanner's callback, its listener and the devices seen, by address.
     */
    private static final class Scan extends ScanCallback {
        final BluetoothLeScanner scanner;
        final IBleScanListener listener;
        final Map<String, BleDevice> seen = new LinkedHashMap<>();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Runnable timeout = InstaCameraBle::stopScan;

        Scan(BluetoothLeScanner scanner, IBleScanListener listener) {
            this.scanner = scanner;
            this.listener = listener;
        }

        List<BleDevice> devices() {
            return new ArrayList<>(seen.values());
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onResult(this, callbackType, result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onResult(this, ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            onRefused(this);
        }
    }
}
