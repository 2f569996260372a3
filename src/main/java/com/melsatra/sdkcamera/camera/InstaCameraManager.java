/*
 * Keeps one manager for the whole process that owns a single BaseCamera; connecting, closing and
 * every status query go through that camera and its controller. Scan events go to the one
 * IScanBleListener, sync status changes become enabled or disabled reports to every registered
 * ICameraChangedCallback, and capture status changes become calls on the one
 * ICaptureStatusListener, with a main-thread tick reporting capture time while a capture works.
 */
package com.melsatra.sdkcamera.camera;

import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.data.BleDevice;
import com.cyvenor.basethread.InsThreadManager;
import com.cyvenor.basethread.InsThreadPoolType;
import com.melsatra.camera.InstaCameraBle;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.BaseCameraController;
import com.melsatra.insta360.basecamera.camera.BleScanCallbackForwarder;
import com.melsatra.insta360.basecamera.camera.ICameraController;
import com.melsatra.onecamera.cameranotification.NotifyCameraSubMode;
import com.melsatra.sdkcamera.InstaCameraSDK;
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
 * capture control. It holds the current BaseCamera and drives it and its controller.
 */
public class InstaCameraManager {
    private static final InstaCameraManager INSTANCE = new InstaCameraManager();
    /**
     * The code a request gets when the camera's session ends before it answers.
     */
    private static final int ERROR_CAMERA_CLOSED = 4417;

    /**
     * onStart runs on the thread that calls activateCamera, before the request is sent; onSuccess
     * or onFailed follows later from the task handed to the IoIntensive pool, not from the calling
     * thread.
     */
    public interface IActivateCameraCallback {
        void onStart();

        void onSuccess();

        void onFailed(String error);
    }

    /**
     * A copy-on-write list lets reportCameraStatus iterate a snapshot while callbacks register or
     * unregister from any thread; adding the same callback twice makes it hear each report twice,
     * and remove drops one of the copies.
     */
    private final List<ICameraChangedCallback> cameraChangedCallbacks = new CopyOnWriteArrayList<>();
    /**
     * The one BaseCamera reused for every connection; connectBle closes it before starting the
     * next.
     */
    private final BaseCamera baseCamera = new BaseCamera();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IScanBleListener scanBleListener;
    private ICaptureStatusListener captureStatusListener;
    private CaptureMode captureMode;

    private InstaCameraManager() {
        // Each event reads scanBleListener when it arrives, so a listener set mid-scan gets later
        // events and a null listener drops them.
        baseCamera.setScanListener(new BaseCamera.IScanListener() {
            @Override
            public void onScanning(BleDevice bleDevice) {
                if (scanBleListener != null) scanBleListener.onScanning(bleDevice);
            }

            @Override
            public void onScanStartSuccess() {
                if (scanBleListener != null) scanBleListener.onScanStartSuccess();
            }

            @Override
            public void onScanStartFail(int code) {
                // The failure code is dropped; the SDK listener's failure call takes no argument.
                if (scanBleListener != null) scanBleListener.onScanStartFail();
            }

            // Raw results and interim updates are not passed on; the SDK listener gets the device
            // list only when the scan finishes.
            @Override
            public void onRawScanResult(int callbackType, ScanResult scanResult) {
            }

            @Override
            public void onScanUpdate(List results) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onScanFinish(List results) {
                if (scanBleListener != null) scanBleListener.onScanFinish(results);
            }

            // A refused scan never ran, so it ends like one that did not start.
            @Override
            public void onScanReject() {
                if (scanBleListener != null) scanBleListener.onScanStartFail();
            }
        });
    }

    public static InstaCameraManager getInstance() {
        return INSTANCE;
    }

    public void registerCameraChangedCallback(ICameraChangedCallback callback) {
        cameraChangedCallbacks.add(callback);
    }

    public void unregisterCameraChangedCallback(ICameraChangedCallback callback) {
        cameraChangedCallbacks.remove(callback);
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
            // A null answer counts as success; any other string goes to onFailed as the error
            // text.
            if (refusal == null) {
                callback.onSuccess();
            } else {
                callback.onFailed(refusal);
            }
        }, InsThreadPoolType.IoIntensive, "activateCamera", null);
    }

    public void startBleScan() {
        // Results go to baseCamera through a BleScanCallbackForwarder rather than to
        // scanBleListener directly.
        InstaCameraBle.startScan(InstaCameraSDK.getContext(), new BleScanCallbackForwarder(baseCamera));
    }

    public void stopBleScan() {
        InstaCameraBle.stopScan();
    }

    /**
     * Connects to the device; the outcome reaches the camera changed callbacks once the camera is
     * ready, or fails.
     */
    public void connectBle(BleDevice device) {
        // Any earlier session is closed first so the single BaseCamera holds only the new device.
        baseCamera.close();
        // On a false return every callback hears enabled false with connect type -1 at once;
        // otherwise the report comes later from syncStatusListener as the sync status changes.
        if (!baseCamera.connectBle(device, syncStatusListener, captureStatusChangedListener)) {
            reportCameraStatus(false);
        }
    }

    public void closeCamera() {
        baseCamera.close();
    }

    public int getCameraConnectedType() {
        BaseCameraController controller = baseCamera.getController();
        // -1 unless a controller exists and is ready; otherwise the connect type's ordinal, so the
        // numbers follow the enum's declaration order.
        return controller != null && controller.isReady() ? baseCamera.getConnectType().ordinal() : -1;
    }

    public void openCameraWifi(ICameraOperateCallback callback) {
        BaseCameraController controller = baseCamera.getController();
        // A missing or not-ready controller counts as a connection error and the camera is not
        // asked.
        if (controller == null || !controller.isReady()) {
            callback.onCameraConnectError();
            return;
        }
        controller.openCameraWifi(0, errorCode -> reportOperation(errorCode, callback));
    }

    public void closeCameraWifi(ICameraOperateCallback callback) {
        BaseCameraController controller = baseCamera.getController();
        if (controller == null || !controller.isReady()) {
            callback.onCameraConnectError();
            return;
        }
        controller.closeCameraWifi(errorCode -> reportOperation(errorCode, callback));
    }

    public int getCameraCurrentBatteryLevel() {
        BaseCameraController controller = baseCamera.getController();
        // Unlike getCameraConnectedType this does not check isReady, so a controller that is not
        // ready is read as is; -1 means no controller, as in the storage getters below.
        return controller == null ? -1 : controller.getBatteryLevel();
    }

    public boolean isCameraCharging() {
        BaseCameraController controller = baseCamera.getController();
        return controller != null && controller.isCharging();
    }

    public long getCameraStorageTotalSpace() {
        BaseCameraController controller = baseCamera.getController();
        return controller == null ? -1 : controller.getStorageTotalSpace();
    }

    public long getCameraStorageFreeSpace() {
        BaseCameraController controller = baseCamera.getController();
        return controller == null ? -1 : controller.getStorageFreeSpace();
    }

    public void setCaptureMode(CaptureMode mode) {
        captureMode = mode;
    }

    public void startNormalRecord() {
        // getController() is used without a check, so a controller must exist before recording
        // starts or stops.
        baseCamera.getController().startNormalRecord();
    }

    public void stopNormalRecord() {
        // No listener is passed, so the stop result is not reported from here.
        baseCamera.getController().stopNormalRecord(null);
    }

    public int getCurrentCaptureType() {
        BaseCameraController controller = baseCamera.getController();
        // -1 covers both no controller and an idle capture; other types are returned as their
        // ordinal.
        if (controller == null || controller.getCaptureType() == BaseCamera.CaptureType.IDLE) {
            return -1;
        }
        return controller.getCaptureType().ordinal();
    }

    private void reportCameraStatus(boolean enabled) {
        // Disabled reports always carry -1; enabled ones read the connect type at the moment of
        // the report.
        int connectType = enabled ? baseCamera.getConnectType().ordinal() : -1;
        for (ICameraChangedCallback callback : cameraChangedCallbacks) {
            callback.onCameraStatusChanged(enabled, connectType);
        }
    }

    /**
     * Maps the controller's code: 0 calls onSuccessful, ERROR_CAMERA_CLOSED (4417) calls
     * onCameraConnectError, and any other, say 5, calls onFailed.
     */
    private static void reportOperation(int errorCode, ICameraOperateCallback callback) {
        if (errorCode == 0) {
            callback.onSuccessful();
        } else if (errorCode == ERROR_CAMERA_CLOSED) {
            callback.onCameraConnectError();
        } else {
            callback.onFailed();
        }
    }

    /**
     * READY reports enabled true, ERROR and CLOSING report false, and every other sync status
     * passes silently, so callbacks hear nothing during the steps in between.
     */
    private final ICameraController.ISyncStatusChangedListener syncStatusListener = (oldStatus, newStatus, what, extra) -> {
        if (newStatus == BaseCamera.CameraSyncStatus.READY) {
            reportCameraStatus(true);
        } else if (newStatus == BaseCamera.CameraSyncStatus.ERROR || newStatus == BaseCamera.CameraSyncStatus.CLOSING) {
            reportCameraStatus(false);
        }
    };

    /**
     * Reports the running record time every second while a capture works.
     */
    private final Runnable captureTimeTick = new Runnable() {
        @Override
        public void run() {
            BaseCameraController controller = baseCamera.getController();
            // The tick reposts itself one second later only while both a controller and a listener
            // exist; once either is gone the chain stops until the next WORKING status starts it
            // again.
            if (controller != null && captureStatusListener != null) {
                captureStatusListener.onCaptureTimeChanged(controller.getCaptureTime());
                mainHandler.postDelayed(this, 1000);
            }
        }
    };

    private final ICameraController.ICaptureStatusChangedListener captureStatusChangedListener =
            new ICameraController.ICaptureStatusChangedListener() {
                @Override
                public void onCaptureStatusChanged(BaseCamera.CaptureType type, BaseCamera.CaptureStatus status,
                                                   String[] fileNames, Integer extra, long elapsed) {
                    // Cleared on every status change, even with no listener, so at most one tick
                    // chain runs and a repeated WORKING restarts the chain instead of doubling it.
                    mainHandler.removeCallbacks(captureTimeTick);
                    if (captureStatusListener == null) return;
                    switch (status) {
                        case STARTING:
                            captureStatusListener.onCaptureStarting();
                            break;
                        case WORKING:
                            captureStatusListener.onCaptureWorking();
                            // The first tick runs at once on this thread; later ones come from
                            // mainHandler.
                            captureTimeTick.run();
                            break;
                        case STOPPING:
                            captureStatusListener.onCaptureStopping();
                            break;
                        case IDLE:
                            // IDLE with a non-zero extra is a failed capture, so extra 3 gives
                            // onCaptureError(3); null or 0 means a normal finish.
                            if (extra != null && extra != 0) {
                                captureStatusListener.onCaptureError(extra);
                            } else {
                                // A null file list becomes an empty array, so onCaptureFinish
                                // never gets null.
                                captureStatusListener.onCaptureFinish(fileNames == null ? new String[0] : fileNames);
                            }
                            break;
                    }
                }

                // Sub-status, count, key time point and sub mode changes are not passed to the SDK
                // listener.
                @Override
                public void onCaptureSubStatusChanged(BaseCamera.CaptureSubStatus subStatus, Integer extra) {
                }

                @Override
                public void onCaptureCountChanged(int count) {
                }

                @Override
                public void onCaptureKeyTimePointDetailChanged(String detail) {
                }

                @Override
                public void onCameraSubModeChanged(NotifyCameraSubMode newMode, NotifyCameraSubMode oldMode) {
                }
            };
}
