package com.melsatra.sdkcamera.camera;

import com.clj.fastble.data.BleDevice;
import com.cyvenor.basethread.InsThreadManager;
import com.cyvenor.basethread.InsThreadPoolType;
import com.melsatra.sdkcamera.api.ActivationServer;
import com.melsatra.sdkcamera.api.bean.SecretInfo;
import com.melsatra.sdkcamera.camera.callback.ICameraChangedCallback;
import com.melsatra.sdkcamera.camera.callback.ICameraOperateCallback;
import com.melsatra.sdkcamera.camera.callback.ICaptureStatusListener;
import com.melsatra.sdkcamera.camera.callback.IScanBleListener;
import com.melsatra.sdkcamera.camera.model.CaptureMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's camera facade: activation, scanning, connecting, and the connected camera's status and
 * capture control.
 */
public class InstaCameraManager {
    private static final InstaCameraManager INSTANCE = new InstaCameraManager();

    public interface IActivateCameraCallback {
        void onStart();

        void onSuccess();

        void onFailed(String error);
    }

    private final List<ICameraChangedCallback> cameraChangedCallbacks = new CopyOnWriteArrayList<>();
    private IScanBleListener scanBleListener;
    private ICaptureStatusListener captureStatusListener;
    private CaptureMode captureMode;

    public static InstaCameraManager getInstance() {
        return INSTANCE;
    }

    public void registerCameraChangedCallback(ICameraChangedCallback callback) {
        cameraChangedCallbacks.add(callback);
    }

    public void setScanBleListener(IScanBleListener listener) {
        scanBleListener = listener;
    }

    public void setCaptureStatusListener(ICaptureStatusListener listener) {
        captureStatusListener = listener;
    }

    public void activateCamera(SecretInfo info, IActivateCameraCallback callback) {
        callback.onStart();
        // The request to the activation server is IO work, so it runs on the IO pool.
        InsThreadManager.INSTANCE.execute(() -> {
            String refusal = ActivationServer.activate(info);
            if (refusal == null) {
                callback.onSuccess();
            } else {
                callback.onFailed(refusal);
            }
        }, InsThreadPoolType.IoIntensive, "activateCamera", null);
    }

    public void startBleScan() {
        throw new IllegalStateException("The camera layer is not joined yet");
    }

    public void stopBleScan() {
    }

    public void connectBle(BleDevice device) {
        throw new IllegalStateException("The camera layer is not joined yet");
    }

    public void closeCamera() {
    }

    public int getCameraConnectedType() {
        return -1;
    }

    public void openCameraWifi(ICameraOperateCallback callback) {
        callback.onCameraConnectError();
    }

    public void closeCameraWifi(ICameraOperateCallback callback) {
        callback.onCameraConnectError();
    }

    public int getCameraCurrentBatteryLevel() {
        return -1;
    }

    public boolean isCameraCharging() {
        return false;
    }

    public long getCameraStorageTotalSpace() {
        return -1;
    }

    public long getCameraStorageFreeSpace() {
        return -1;
    }

    public void setCaptureMode(CaptureMode mode) {
        captureMode = mode;
    }

    public void startNormalRecord() {
        throw new IllegalStateException("The camera layer is not joined yet");
    }

    public void stopNormalRecord() {
        throw new IllegalStateException("The camera layer is not joined yet");
    }

    public int getCurrentCaptureType() {
        return -1;
    }
}
