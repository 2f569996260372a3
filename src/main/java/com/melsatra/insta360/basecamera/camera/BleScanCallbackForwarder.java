/*
 * Relays BLE scan events from the scan library's listener to the camera's own scanListener, and
 * keeps camera.scanState up to date. The state is set to 2 after a successful start, and to 1
 * after a failed start or a finished scan. Every callback checks that scanListener is non-null on
 * each event, so the listener can be set or cleared while a scan runs.
 */
package com.melsatra.insta360.basecamera.camera;

import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import com.melsatra.camera.listener.IBleScanListener;
import com.clj.fastble.data.BleDevice;

import java.util.List;

public final class BleScanCallbackForwarder implements IBleScanListener {
    public final BaseCamera camera;

    public BleScanCallbackForwarder(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onScanning(BleDevice bleDevice) {
        // Devices with an empty name or MAC are dropped, so the camera's listener sees only
        // devices that have both; TextUtils.isEmpty counts null as empty.
        if (TextUtils.isEmpty(bleDevice.getName())
                || TextUtils.isEmpty(bleDevice.getMac())) {
            return;
        }
        if (camera.scanListener != null) {
            camera.scanListener.onScanning(bleDevice);
        }
    }

    @Override
    public void onScanStarted(int success) {
        // Only 0 means success; any other value goes unchanged to onScanStartFail as the error
        // code.
        if (success == 0) {
            // 扫描开始成功
            camera.scanState = 2;
            if (camera.scanListener != null) {
                camera.scanListener.onScanStartSuccess();
            }
        } else {
            // 扫描开始失败
            camera.scanState = 1;
            if (camera.scanListener != null) {
                camera.scanListener.onScanStartFail(success);
            }
        }
    }

    @Override
    public void onRawScanResult(int callbackType, ScanResult scanResult) {
        if (camera.scanListener != null) {
            camera.scanListener.onRawScanResult(callbackType, scanResult);
        }
    }

    @Override
    public void onScanUpdate(List results) {
        if (camera.scanListener != null) {
            camera.scanListener.onScanUpdate(results);
        }
    }

    @Override
    public void onScanFinished(List scanResultList) {
        // The state returns to 1 before the listener is called, even when no listener is set, so a
        // listener that reads camera.scanState sees the finished state.
        camera.scanState = 1;
        if (camera.scanListener != null) {
            camera.scanListener.onScanFinish(scanResultList);
        }
    }

    @Override
    public void onScanReject() {
        if (camera.scanListener != null) {
            camera.scanListener.onScanReject();
        }
    }
}
