package com.melsatra.insta360.basecamera.camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.RequestOptions;
import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;
import com.melsatra.insta360.basecamera.camera.setting.VideoResolution;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.InfoUpdateListener;
import com.melsatra.onecamera.MultiPhotoOptions;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.cameranotification.BTPeripheral;
import com.melsatra.onecamera.cameranotification.IntervalRecInfo;
import com.melsatra.onecamera.cameranotification.NotifyDetectFace;
import com.melsatra.onecamera.camerarequest.CalibrateGyro;
import com.melsatra.onecamera.camerarequest.ConnectToBTPeripheral;
import com.melsatra.onecamera.camerarequest.DeleteFiles;
import com.melsatra.onecamera.camerarequest.SetTimelapseOptions;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;
import com.melsatra.onecamera.camerarequest.WindowCropInfo;
import com.melsatra.onecamera.render.RenderMode;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;

public final class BaseCameraController implements ICameraController {
    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    public static final int VERSION_VALID_LENGTH_CAMERA = 3;
    public static final int NOTIFY_WIFI_CLOSE_TYPE_UNKNOWN = -1;

    BaseCamera camera;
    CameraSupportConfig supportConfig;
    ICameraLiveStateListener liveStateListener;
    String cameraName;
    CameraHelper.OptionsStore cameraOptions;
    ICameraController.IPreviewStatusChangedListener previewStatusListener;
    ICameraController.ICaptureStatusChangedListener captureStatusListener;
    InfoUpdateListener infoUpdateListener;
    IBaseCameraChangedCallback cameraChangedCallback;
    private ICameraController.IBleRemoteControllerListener bleRemoteListener;
    InstaCamera instaCamera;
    Integer captureExtra;
    String[] captureFileNames;
    long captureElapsed;
    BaseCamera.CameraSyncStatus syncStatus;
    /**
     * Both lastSyncStatus and syncStatus start at IDLE.
     */
    private BaseCamera.CameraSyncStatus lastSyncStatus = syncStatus = BaseCamera.CameraSyncStatus.IDLE;
    private ICameraController.INormalCallback normalCallback;
    private CameraHandler cameraHandler;
    private ICameraController.INormalCallback authorizationCallback;
    private ICameraController.INormalCallback languageCallback;
    private ICameraController.INeedCheckAuthorization needAuthorizationCallback;
    private ICameraController.INormalCallback optionsCallback;
    ICameraController.ICaptureWhileRecordingFinishListener captureWhileRecordingListener = null;
    private boolean isPreviewOptionsActive;
    private PhotoOptionsHolder photoOptionsHolder;
    private ICameraController.IAuthorizationChecker authorizationChecker;
    private CallbackHolder callbackHolder;
    /**
     * Maps a request id returned by instaCamera to the callback waiting for its result.
     */
    private final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ICameraController.ISyncStatusChangedListener syncStatusListener;
    private boolean optionsListEmpty = false;
    private boolean captureStateSynced = false;
    private CameraCheck.CancellableTask cameraCheckDelegate;
    private boolean cameraWaitSkipped = false;
    private boolean captureActive;
    int sensorMode = -1;
    private boolean captureFinishing;
    private boolean frozen;

    BaseCamera.PreviewStatus previewStatus = BaseCamera.PreviewStatus.IDLE;
    private CameraPreviewListener previewListener;
    private int port;
    private StreamResolution streamResolution = null;
    private StreamResolution secondPreviewResolution = null;
    VideoResolution videoResolution = null;
    private int audioCodec = -1;
    private int previewNum = -1;
    private RenderMode renderMode = null;
    private Runnable closeWifiTimeoutTask = null;
    private Runnable openWifiTimeoutTask = null;
    private Runnable pendingStopRunnable = null;
    private BaseCamera.ConnectType connectType;
    BaseCamera.CaptureType captureType = BaseCamera.CaptureType.IDLE;
    BaseCamera.CaptureStatus captureStatus = BaseCamera.CaptureStatus.IDLE;
    private BaseCamera.CaptureSubStatus captureSubStatus = BaseCamera.CaptureSubStatus.IDLE;
    int captureCount2 = 0;
    long captureStartMillis = 0L;
    /**
     * -1 is the reset value restored by both notifyCaptureStopping and notifyCaptureFinish.
     */
    long captureCount = -1L;
    private IntervalRecInfo intervalRecInfo = null;
    long preRecordMaxTime = 0L;
    private int totalExposureTime = 0;
    private int currentExposureTime = 0;
    private final HashMap photoOptionsMap = new HashMap<>();
    private final HashMap timelapseInfos = new HashMap<>();
    private final HashMap multiPhotoOptionsMap = new HashMap<>();
    private final HashMap authorizationRequests = new HashMap<>();
    private long fileRequestId = -1L;
    private long lastOptionsTime = -1L;
    private long lastModeTime = -1L;
    private long lastTimelapseTime = -1L;
    private long lastPreviewTime = -1L;
    private WindowCropInfo halfWindowCrop = null;
    private NotifyDetectFace detectFaceInfo = null;
    private List checkItems;
    private boolean cameraSlowBoot = false;
    private boolean cameraReadyFlag = false;
    private boolean authorizationPending = false;
    private int authorizationResult = -1;
    private static final List mediaFileExtensions = Arrays.asList(".insp", ".insv",
            ".jpg", ".jpeg", ".mp4", ".raw", ".dng", ".lrv", ".insdata"
    );
    private String captureKeyTimePointDetail;

    final ConcurrentLinkedQueue streamGimbalDataQueue = new ConcurrentLinkedQueue<>();

    /**
     * Runs 30 s after syncOptions starts unless removed first. It acts only while the controller
     * is not ready, and only for statuses that lie strictly between IDLE and READY.
     */
    final Runnable syncTimeoutRunnable = () -> {
        if (!this.isReady()) {
            CameraLogger logger = BaseCameraController.logger;
            String sb2 = "SyncTimeout, sync status = " + syncStatus + ", connect type = " + connectType;
            logger.sd(sb2);
            // This test depends on the declaration order of CameraSyncStatus. Reordering the enum
            // changes which statuses can time out.
            if (syncStatus.ordinal() > BaseCamera.CameraSyncStatus.IDLE.ordinal() && syncStatus.ordinal() < BaseCamera.CameraSyncStatus.READY.ordinal()) {
                if (this.syncStatus == BaseCamera.CameraSyncStatus.WAITING_CAMERA_READY) {
                    // cameraSlowBoot picks the error: 4404 ("set wifi mode time out") when it is
                    // true, 4501 when it is false.
                    changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, this.cameraSlowBoot ? 4404 : 4501, this.cameraSlowBoot ? "set wifi mode time out" : "waiting wifi start time out");
                } else {
                    if (this.syncStatus == BaseCamera.CameraSyncStatus.CHECKING) {
                        CameraManager instance = CameraManager.getInstance();
                        instance.getBaseCameraABTestCallback();
                    }
                    // Every other in-progress status fails with 4103, and the message carries that
                    // status name, e.g. "SYNCING_OPTIONS timeout".
                    changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, 4103, this.syncStatus + " timeout");
                }
            }
        }
    };
    boolean isLiving = false;
    private final CaptureTimerTask captureCountTask = new CaptureTimerTask(this);
    private final Runnable bleScanTimeoutTask = () -> {
        if (bleRemoteListener != null) {
            bleRemoteListener.onScanResult(4502, null);
        }
    };
    private final Runnable bleConnectTimeoutTask = () -> {
        if (bleRemoteListener != null) {
            bleRemoteListener.onConnect(4503, null);
        }
    };

    /**
     * State 1 with a changed-callback reports state 1 and returns early, so the sync is not
     * failed. Without that callback the sync fails with 4203. State 0 continues through
     * authorizationCallback, and other states are only forwarded.
     */
    private void handleAuthorizationState(int authorizationState) {
        switch (authorizationState) {
            case 0:
                if (this.authorizationCallback != null) {
                    this.authorizationCallback.onCallback();
                }
                break;
            case 1:
                if (this.cameraChangedCallback != null) {
                    this.cameraChangedCallback.onCameraAuthorizationStateChanged(this.camera, 1, true);
                    return;
                }
                changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, 4203, "ble connect fail for unauthorized");
                break;
            case 2:
                changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, 4204, "ble connect fail for auth busy");
                break;
        }
        if (this.cameraChangedCallback != null) {
            this.cameraChangedCallback.onCameraAuthorizationStateChanged(this.camera, authorizationState, true);
        }
    }

    private void putOperationCallback(Long operationId, ICameraController.IBaseOperationCallback oCallback) {
        if (oCallback != null) {
            this.pendingCallbacks.put(operationId, oCallback);
        }
    }

    /**
     * With reSync true, the stored callback, the status change and the 30 s timeout are all left
     * alone. A CRC retry therefore keeps the original deadline and does not post a second timeout.
     */
    private void syncOptions(ICameraController.INormalCallback normalCallback, boolean reSync) {
        if (!reSync) {
            this.optionsCallback = normalCallback;
            this.changeCameraSyncStatus(BaseCamera.CameraSyncStatus.SYNCING_OPTIONS);
            this.mainHandler.postDelayed(this.syncTimeoutRunnable, 30000L);
        }

        // Both flags are cleared on every pass, including retries. The options result and the
        // capture-state result are tracked separately through them.
        this.optionsListEmpty = false;
        this.captureStateSynced = false;
        List optionsList = this.supportConfig.getSupportOptionsList();
        if (!optionsList.isEmpty()) {
            RequestOptions requestOptions = new RequestOptions();
            // Each request may take up to 8 s and is retried twice. The overall 30 s sync timeout
            // still bounds the whole step.
            requestOptions.timeoutMs = 8000;
            requestOptions.retryCount = 2;
            this.syncOptionsBatch(optionsList, (errorCode, options) -> this.handleSyncOptionsResult(normalCallback, errorCode, options), requestOptions);
        } else {
            // An empty options list marks the options half as done, so no batch request is sent.
            this.optionsListEmpty = true;
            if (this.captureStateSynced) {
                this.mainHandler.removeCallbacks(this.syncTimeoutRunnable);
                if (normalCallback != null) {
                    normalCallback.onCallback();
                }
            }

        }

        // The capture state is fetched on every pass, whether or not any options were requested.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.timeoutMs = 8000;
        requestOptions.retryCount = 2;
        this.fetchCaptureState(requestOptions, (errorCode, state) -> this.handleSyncCaptureStatusResult(normalCallback, errorCode, state));
    }

    /**
     * The listeners receive the finished capture's type, file names, extra and elapsed time before
     * those fields are reset. Moving the reset above the notifications would send IDLE and nulls.
     * If the status is already IDLE, only captureFinishing is cleared.
     */
    final void notifyCaptureFinish() {
        this.captureFinishing = false;
        if (this.captureStatus == BaseCamera.CaptureStatus.IDLE) {
            logger.sw("notifyCaptureFinish, but is already idle");
        } else {
            logger.sd("notifyCaptureFinish, captureType: " + this.captureType);
            if (this.captureStatus != BaseCamera.CaptureStatus.IDLE) {
                this.captureStatus = BaseCamera.CaptureStatus.IDLE;
                if (this.captureStatusListener != null) {
                    this.captureStatusListener.onCaptureStatusChanged(this.captureType, this.captureStatus, this.captureFileNames, this.captureExtra, this.captureElapsed);
                }

                if (this.cameraChangedCallback != null) {
                    this.cameraChangedCallback.onCaptureStatusChanged(this.camera, this.captureType, this.captureStatus, this.captureFileNames, this.captureExtra, this.captureElapsed);
                }
            }

            this.captureType = BaseCamera.CaptureType.IDLE;
            this.captureKeyTimePointDetail = null;
            this.captureFileNames = null;
            this.captureExtra = null;
            this.captureElapsed = 0L;
            this.captureActive = false;
            this.captureStartMillis = 0L;
            this.captureCount2 = 0;
            this.mainHandler.removeCallbacks(this.captureCountTask);
            this.captureCount = -1L;
            // This listener is called after the reset, so it always receives CaptureType.IDLE.
            if (this.cameraChangedCallback != null) {
                this.cameraChangedCallback.onCameraCaptureStatusChanged(this.camera, this.captureType);
            }

            this.updateStorageInfo();
        }
    }

    /**
     * STOPPING carries no file names, no extra and 0 elapsed time. The count task stops here, so
     * the counter does not run during the stop.
     */
    private void notifyCaptureStopping() {
        logger.sd("notifyCaptureStopping, captureType: " + captureType);
        this.captureStatus = BaseCamera.CaptureStatus.STOPPING;
        this.mainHandler.removeCallbacks(this.captureCountTask);
        this.captureCount = -1L;
        if (this.captureStatusListener != null) {
            this.captureStatusListener.onCaptureStatusChanged(this.captureType, this.captureStatus, null, null, 0L);
        }

        if (this.cameraChangedCallback != null) {
            this.cameraChangedCallback.onCaptureStatusChanged(this.camera, this.captureType, this.captureStatus, null, null, 0L);
        }

    }

    /**
     * When the request fails, the given value is written into the cached options. When it
     * succeeds, the cache is untouched.
     */
    private void handleExpectOutputResult(int value, int errorCode) {
        if (errorCode != 0) {
            CameraHelper.LogUtil.logError("setExpectOutputType failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.values.put("expect_output", value);
            }
        }

    }

    /**
     * Same rule as the expect_output handler, applied to "focus_sensor".
     */
    private void handleFocusSensorResult(int value, int errorCode) {
        if (errorCode != 0) {
            CameraHelper.LogUtil.logError("setFocusSensor failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.values.put("focus_sensor", value);
            }
        }

    }

    /**
     * Reruns only the sync step that is in progress, with reSync true. Statuses not listed here
     * ignore the notification.
     */
    private void onNotifyCrcInvalid() {
        if (!this.isReady()) {
            CameraLogger logger = BaseCameraController.logger;
            String sb2 = "onNotifyCrcInvali, sync status = " + this.syncStatus + ", connect type = " + this.connectType;
            logger.sd(sb2);
            switch (this.syncStatus) {
                case AUTHORIZATION:
                    this.startAuthorizationSync(this.authorizationCallback, true);
                    break;
                case SYNC_CAMERA_LANGUAGE:
                    this.syncCameraLanguage(this.languageCallback, true);
                    break;
                case SYNCING_OPTIONS:
                    this.syncOptions(this.optionsCallback, true);
                    break;
            }

        }
    }

    private void beginCameraCheck() {
        this.startAuthorizationSync(this::startCameraCheck, false);
    }

    /**
     * Same rule as the expect_output handler, applied to "quick_capture_enable".
     */
    private void handleQuickCaptureEnableResult(int value, int errorCode) {
        if (errorCode != 0) {
            CameraHelper.LogUtil.logError("setQuickCaptureEnable failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.values.put("quick_capture_enable", value);
            }
        }

    }

    /**
     * The startup chain runs in this order: language sync, then authorization, then the camera
     * check.
     */
    private void scheduleCameraCheck() {
        this.syncCameraLanguage(this::beginCameraCheck, false);
    }

    private void dispatchAuthorizationResult(int id, int result) {
        // The map is keyed by callback, and its value is the authorization request id.
        this.authorizationRequests.forEach((BiConsumer<ICameraController.IRequestAuthorizationCallback, Integer>) (oCallback, integer) -> {
            if (integer.intValue() == id) {
                oCallback.onRequestAuthorizationResult(result);
            }
        });
        // Entries are removed after forEach finishes. Removing inside a HashMap forEach would
        // throw ConcurrentModificationException. Several callbacks can share one id, and all of
        // them are notified.
        this.authorizationRequests.values().removeIf(integer -> ((Integer) integer).intValue() == id);
    }

    /**
     * Over BLE the local time is not pushed. With no cached SSID, wifi info is fetched first.
     * READY is set whatever the fetch returns.
     */
    private void startWaitingCameraReady() {
        this.waitForCameraReady(() -> {
            if (this.connectType != BaseCamera.ConnectType.BLE) {
                this.setLocalTime(System.currentTimeMillis() / 1000L, TimeZone.getDefault());
            }

            String wifiSsid = (String) this.getOptionOrDefault("wifi_ssid", "");
            CameraLogger logger = BaseCameraController.logger;
            String sb2 = "startWaitingCameraReady, wifiSsid = " + wifiSsid;
            logger.sd(sb2);
            if (this.connectType == BaseCamera.ConnectType.BLE && TextUtils.isEmpty(wifiSsid)) {
                this.fetchWifiInfo((errorCode, ssid, state) -> {
                    this.changeCameraSyncStatus(BaseCamera.CameraSyncStatus.READY);
                });
            } else {
                this.changeCameraSyncStatus(BaseCamera.CameraSyncStatus.READY);
            }

        });
    }

    /**
     * Ignored when not ready. Any options staged by an earlier open transaction are discarded.
     */
    @Override
    public final void beginOptionsTransaction() {
        if (!this.isReady()) {
            return;
        }

        this.isPreviewOptionsActive = true;
        this.photoOptionsMap.clear();
        this.timelapseInfos.clear();
        this.multiPhotoOptionsMap.clear();
    }

    @Override
    public final void calibrateGyro(ICameraController.ICalibrateGyroCallback oCallback) {
        if (!this.isReady()) {
            return;
        }
        // Not ready: nothing is sent and the callback is never invoked.
        CalibrateGyro calibrateGyro = new CalibrateGyro();
        calibrateGyro.gyro_count = 100;
        long requestId = this.instaCamera.calibrateGyro(calibrateGyro);
        if (oCallback != null) {
            this.pendingCallbacks.put(requestId, oCallback);
        }
    }

    @Override
    public final boolean canRecord() {
        // Recording is allowed when the camera is idle, or when it is only pre-recording.
        return !this.isCameraWorking() || this.captureSubStatus == BaseCamera.CaptureSubStatus.PRE_RECORDING;
    }

    @Override
    public final void cancelAuthorization(ICameraController.ICancelAuthorizationCallback oCallback) {
        // Cleared first, so a later state-0 result no longer continues the sync chain.
        this.authorizationCallback = null;
        long requestId = this.instaCamera.cancelAuthorization();
        if (oCallback != null) {
            this.pendingCallbacks.put(requestId, oCallback);
        }
    }

    @Override
    public final void cancelReconfirmAuthorization() {
        this.changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, 4203, "ble connect fail for unauthorized");
    }

    @Override
    public final void cancelRequestAuthorization(final int authorizationRequest, final ICameraController.ICancelAuthorizationCallback oCallback) {
        if (!this.isReady()) {
            return;
        }

        // Local entries are dropped before the request is sent, so no result is dispatched for
        // this id afterwards.
        this.authorizationRequests.values().removeIf(integer -> ((Integer) integer).intValue() == authorizationRequest);
        long requestId = this.instaCamera.cancelRequestAuthorization(authorizationRequest);
        if (oCallback != null) {
            this.pendingCallbacks.put(requestId, oCallback);
        }

    }

    @Override
    public final void changeCameraSyncStatus(BaseCamera.CameraSyncStatus status) {
        // Status changes made through this method always report code 0 with "ok".
        this.changeSyncStatus(status, 0, "ok");
    }

    @Override
    public final boolean checkGyroBiasCorrected() {
        return (Boolean) this.getOptionOrDefault("check_bias_corrected", false);
    }

    @Override
    public final void closeCameraWifi(ICameraController.ICloseCameraWifiCallback oCallback) {
        // In IDLE nothing is sent and the callback is never invoked.
        if (this.syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        long id = this.instaCamera.closeCameraWifi();
        if (oCallback != null) {
            this.pendingCallbacks.put(id, oCallback);
        }

    }

    @Override
    public final void closePreviewStream() {
        logger.sd("closePreviewStream");
        if (this.previewStatus == BaseCamera.PreviewStatus.IDLE) {
            logger.sw("closePreviewStream, but status not match, SyncStatus: " + this.syncStatus + ", PreviewStatus: " + this.previewStatus);
        } else {
            this.instaCamera.closePreviewStream();
            // The status becomes IDLE immediately, without waiting for the camera's reply.
            this.updatePreviewStatus(BaseCamera.PreviewStatus.IDLE, 0);
        }
    }

    /**
     * Slot 0 is always true. Slot 1 is set by the photo group, slot 2 by the timelapse group and
     * slot 3 by the multi-photo group. A group's slot turns true only when its last callback
     * arrives, and an empty group's slot is preset. Example: 2 photo modes, no timelapse and 1
     * multi mode. Slot 2 starts true, slot 1 flips on the second photo callback and slot 3 on the
     * single multi callback.
     */
    @Override
    public final void commitOptionsTransaction(final ICameraController.INormalResultCallback oCallback) {
        if (this.isReady() && this.isPreviewOptionsActive) {
            final boolean[] finished = new boolean[4];
            boolean[] finished2 = finished;
            finished[0] = true;
            // Shared across all three groups. One non-zero errorCode from any request marks the
            // whole transaction failed.
            final boolean[] failed = new boolean[]{false};
            if (!this.photoOptionsMap.isEmpty()) {
                final int total = this.photoOptionsMap.size();
                final int[] index = new int[]{0};
                for (Object o : this.photoOptionsMap.keySet()) {
                    final Integer funcMode = (Integer) o;

                    final PhotoOptions photoOptions = (PhotoOptions) this.photoOptionsMap.get(funcMode);
                    long id = this.instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
                    final boolean[] photoFinished = finished2;
                    this.putOperationCallback(id, (ICameraController.ISetPhotoOptionsCallback) errorCode -> {
                        logger.sd("set transaction photo options result, errorCode: " + errorCode + ", funcMode: " + funcMode);
                        if (++index[0] == total) {
                            photoFinished[1] = true;
                        }

                        if (errorCode != 0) {
                            failed[0] = true;
                        }

                        this.notifyResultWhenAllTrue(oCallback, photoFinished, failed[0]);
                    });
                }
            } else {
                finished[1] = true;
            }

            if (!this.timelapseInfos.isEmpty()) {
                final int total2 = this.timelapseInfos.size();
                final int[] index2 = new int[]{0};
                for (Object o : this.timelapseInfos.keySet()) {
                    final Integer timelapseMode = (Integer) o;

                    final TimelapseOptionsInfo timelapseInfo = (TimelapseOptionsInfo) this.timelapseInfos.get(timelapseMode);
                    SetTimelapseOptions setTimelapseOptions = new SetTimelapseOptions();
                    setTimelapseOptions.mode = timelapseMode;
                    setTimelapseOptions.timelapse_options = timelapseInfo;
                    long id2 = this.instaCamera.setTimelapseOptionsASync(setTimelapseOptions);
                    final boolean[] timelapseFinished = finished2;
                    this.putOperationCallback(id2, (ICameraController.ISetTimelapseOptionsCallback) errorCode -> {
                        logger.sd("set transaction timelapse options result, errorCode: " + errorCode + ", timelapseMode: " + timelapseMode);
                        if (++index2[0] == total2) {
                            timelapseFinished[2] = true;
                        }

                        if (errorCode != 0) {
                            failed[0] = true;
                        }

                        this.notifyResultWhenAllTrue(oCallback, timelapseFinished, failed[0]);
                    });
                }
            } else {
                finished2[2] = true;
            }

            if (!this.multiPhotoOptionsMap.isEmpty()) {
                final int total3 = this.multiPhotoOptionsMap.size();
                final int[] index3 = new int[]{0};
                for (Object o : this.multiPhotoOptionsMap.keySet()) {
                    final Integer funcMode = (Integer) o;

                    // The sensor mode is read at commit time, not when the multi-photo options
                    // were staged.
                    final int cameraSensorMode = this.getCameraSensorMode();
                    final MultiPhotoOptions multiPhotoOptions = (MultiPhotoOptions) this.multiPhotoOptionsMap.get(funcMode);
                    Long id3 = this.instaCamera.setMultiVideoOptions(funcMode, cameraSensorMode, multiPhotoOptions);
                    final boolean[] multiFailed = failed;
                    final boolean[] multiFinished = finished2;
                    this.putOperationCallback(id3, (ICameraController.ISetCameraSingleSensorOptionsCallback) errorCode -> {
                        logger.sd("set transaction single sensor options result, errorCode: " + errorCode + ", funcMode: " + funcMode + ", sensorMode: " + cameraSensorMode);
                        if (++index3[0] == total3) {
                            multiFinished[3] = true;
                        }

                        if (errorCode != 0) {
                            multiFailed[0] = true;
                        }

                        this.notifyResultWhenAllTrue(oCallback, multiFinished, multiFailed[0]);
                    });
                }
            } else {
                finished2[3] = true;
            }

            // The maps are cleared right after the requests are issued. The callbacks already hold
            // their own funcMode and options values.
            this.isPreviewOptionsActive = false;
            this.photoOptionsMap.clear();
            this.timelapseInfos.clear();
            this.multiPhotoOptionsMap.clear();
            // This covers the case where every group was empty, so no request callback will ever
            // arrive.
            this.notifyResultWhenAllTrue(oCallback, finished2, failed[0]);
        } else if (oCallback != null) {
            // -9999 means the controller is not ready or no transaction was begun.
            oCallback.onResult(-9999);
        }

    }

    @Override
    public final void connectBleRemoteControl(BTPeripheral peripheral) {
        if (!this.isReady()) {
            return;
        }

        ConnectToBTPeripheral connectToBTPeripheral = new ConnectToBTPeripheral();
        connectToBTPeripheral.peripheral = peripheral;
        this.instaCamera.connectBT(connectToBTPeripheral);
        // After 19 s, bleConnectTimeoutTask reports 4503 to the BLE listener.
        this.mainHandler.postDelayed(this.bleConnectTimeoutTask, 19000L);
    }

    @Override
    public final void continueCameraCheck() {
        // Acts only in CHECKING and only when a check delegate exists. Otherwise it just logs.
        if (this.syncStatus != BaseCamera.CameraSyncStatus.CHECKING) {
            logger.sd("continueCameraCheck, but status not match, syncStatus: " + this.syncStatus);
        } else if (this.cameraCheckDelegate != null) {
            this.cameraCheckDelegate.proceed();
        } else {
            logger.sd("continueCameraCheck, but CameraCheckDelegate is null");
        }
    }

    @Override
    public final synchronized void deleteFileList(ICameraController.IDeleteFileCallback oCallback, List<String> fileURLList) {
        if (!this.isReady()) {
            // Not ready: 4417 is reported at once and no request is sent.
            oCallback.onDeleteFileResult(4417);
        } else {
            DeleteFiles deleteFiles = new DeleteFiles();
            deleteFiles.mDeleteUris = fileURLList;
            long requestId = this.instaCamera.deleteFileList(deleteFiles);
            if (oCallback != null) {
                this.pendingCallbacks.put(requestId, oCallback);
            }
        }

    }

}
