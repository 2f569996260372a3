package com.melsatra.insta360.basecamera.camera;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.RequestOptions;
import com.melsatra.camera.wifiproxy.IWifiProxyData;
import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;
import com.melsatra.insta360.basecamera.camera.setting.VideoResolution;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.insta360.basecamera.util.DeviceUtils;
import com.melsatra.onecamera.InfoUpdateListener;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.cameranotification.IntervalRecInfo;
import com.melsatra.onecamera.camerarequest.CheckAuthorization;
import com.melsatra.onecamera.camerarequest.DownLoadInfo;
import com.melsatra.onecamera.cameraresponse.CameraCaptureStatus;
import com.melsatra.onecamera.cameraresponse.CameraCaptureTriggerSource;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class BaseCameraController implements ICameraController {

    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    private CameraSyncHelper syncHelper;
    BaseCamera camera;
    InstaCamera instaCamera;
    CameraSupportConfig supportConfig;
    private BaseCamera.ConnectType connectType;

    private boolean frozen;

    private CameraStateWatcher stateWatcher;
    InfoUpdateListener infoUpdateListener;
    ControllerSupport.OptionsCache cameraOptions;
    Integer captureExtra;

    private boolean captureFinishing;

    private String captureKeyTimePointDetail;
    private boolean isPreviewOptionsActive;

    ICameraController.ICaptureStatusChangedListener captureStatusListener;
    ICameraController.IPreviewStatusChangedListener previewStatusListener;
    IBaseCameraChangedCallback cameraChangedCallback;
    private ICameraController.INeedCheckAuthorization needAuthorizationCallback;
    private ICameraController.IAuthorizationChecker authorizationChecker;

    private ICameraController.INormalCallback authorizationCallback;
    private ICameraController.INormalCallback languageCallback;

    BaseCamera.CameraSyncStatus syncStatus;
    /**
     * Both the current and the last sync status start as IDLE.
     */
    private BaseCamera.CameraSyncStatus lastSyncStatus = syncStatus = BaseCamera.CameraSyncStatus.IDLE;

    ICameraController.ICaptureWhileRecordingFinishListener captureWhileRecordingFinishListener = null;

    /**
     * Keyed by the token returned for each camera request. It is a ConcurrentHashMap because
     * replies and new requests can arrive on different threads.
     */
    private final ConcurrentHashMap<Long, ICameraController.IBaseOperationCallback> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * Bound to the main looper, so the sync timeouts and the capture timer run on the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    BaseCamera.PreviewStatus previewStatus = BaseCamera.PreviewStatus.IDLE;
    private StreamResolution streamResolution = null;
    private StreamResolution secondPreviewResolution = null;
    VideoResolution videoResolution = null;
    BaseCamera.CaptureStatus captureStatus = BaseCamera.CaptureStatus.IDLE;

    private BaseCamera.CaptureSubStatus captureSubStatus = BaseCamera.CaptureSubStatus.IDLE;

    /**
     * -1 while no capture timer is running, otherwise the start time in ms.
     */
    long captureCount = -1L;
    private IntervalRecInfo intervalRecInfo = null;
    long preRecordMaxTime = 0L;

    private int totalExposureTime = 0;
    private int currentExposureTime = 0;

    private boolean authorizationPending = false;

    private final CaptureTimerTask captureCountTask = new CaptureTimerTask(this);

    @Override
    public void trackReset(int index) {
        ((PhotoOptions) cameraOptions.photoOptions.get(index)).setTrackReset(true);
        // The cached options are always marked. The camera is only sent a request when preview
        // options are not active.
        if (isPreviewOptionsActive){
            getPhotoOptions(index).setTrackReset(true);
        }else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setTrackReset(true);
            putOperationCallback(instaCamera.setPhotoOptionsSync(index, photoOptions), new ICameraController.ISetPhotoOptionsCallback() {
                @Override
                public void onSetPhotoOptionsResult(int errorCode) {
                    if (errorCode != 0) {
                        ControllerSupport.ErrorLog.log("trackReset fail, errorCode: ", errorCode, logger);
                    }
                }
            });
        }

    }

    @Override
    public void unfreeze() {
        // Unfreezing resumes a camera check that was left in CHECKING while frozen. It does
        // nothing when not frozen.
        if(isFrozen()) {
            frozen = false;
            if(syncStatus == BaseCamera.CameraSyncStatus.CHECKING) {
                startCameraCheck();
            }
        }
    }

    /**
     * Does nothing until the camera is ready.
     */
    @Override
    public synchronized void updateDownloadInfo(final DownLoadInfo downLoadInfo) {
        if (!isReady()) {
            return;
        }
        instaCamera.updateDownloadInfo(downLoadInfo);
    }

    public void updatePreviewStatus(BaseCamera.PreviewStatus previewStatus, int errorCode) {
        // IDLE drops the stream, second preview and video resolutions. Other states keep them.
        if (previewStatus == BaseCamera.PreviewStatus.IDLE) {
            streamResolution = null;
            secondPreviewResolution = null;
            videoResolution = null;
        }
        this.previewStatus = previewStatus;
        // The listener is called on every update, even when the status is unchanged.
        if (previewStatusListener != null) {
            previewStatusListener.onPreviewStatusChanged(previewStatus, errorCode);
        }
    }

    @Override
    public void uploadScriptCmd(byte[] data, final ICameraController.IFactoryScriptOperationCallback callback) {
        // When not ready, the callback is neither stored nor called.
        if (!isReady()) {
            return;
        }
        long token = instaCamera.uploadScriptCmd(data);
        putOperationCallback(token, callback);
    }

    @Override
    public void uploadScriptJson(byte[] data, final ICameraController.IFactoryScriptOperationCallback callback){
        // When not ready, the callback is neither stored nor called.
        if (!isReady()) {
            return;
        }
        long token = instaCamera.uploadScriptJson(data);
        putOperationCallback(token, callback);
    }

    @Override
    public void writeWiFiProxyData(IWifiProxyData proxyData) {
        if (!isReady()) {
            logger.e("[writeWiFiProxyData] not ready return");
            return;
        }
        instaCamera.writeWifiProxyData(proxyData);
    }

    /**
     * Maps a camera file path to the paths it stands for. "VID_x_10_y" gives {"VID_x_00_y",
     * "VID_x_10_y"}, the 00 file first. "LRV_x_01_y" gives {"VID_x_00_y"} and "LRV_x_11_y" gives
     * {"VID_x_10_y"}. Any other path comes back alone, and null gives null.
     */
    private static String[] splitVideoPaths(String filePath) {
        if (filePath == null) {
            return null;
        }
        if (filePath.contains("VID_") && filePath.contains("_10_")) {
            return new String[]{filePath.replace("_10_", "_00_"), filePath};
        }
        if (filePath.contains("LRV_")) {
            // replace() swaps every occurrence, not just the prefix, so a "LRV" or "_01_"
            // elsewhere in the path is rewritten too.
            return new String[]{filePath.replace("LRV", "VID").replace("_01_", "_00_").replace("_11_", "_10_")};
        }
        return new String[]{filePath};
    }

    /**
     * Only a non-zero errorCode logs and writes the type into the options cache. Success leaves
     * the cache unchanged.
     */
    private void onVideoEncodeTypeSet(final int type, int errorCode) {
        if (errorCode != 0) {
            ControllerSupport.FailureLog.log("setVideoEncodeType failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("video_encode_type", type);
            }
        }
    }

    @Override
    public int getVideoBitrate(int index) {
        // Returns -1 when there is no options cache or no photo options for this index.
        if (cameraOptions == null) {
            return -1;
        }
        return cameraOptions.photoOptions.get(index) != null ? ((PhotoOptions) cameraOptions.photoOptions.get(index)).getVideoBitrate() : -1;
    }

    /**
     * As with authorization, purChaseOrReset skips storing the callback, the status change and the
     * 30 s timeout. The callback then runs only if the status is already SYNC_CAMERA_LANGUAGE.
     */
    private void syncCameraLanguage(ICameraController.INormalCallback callback, boolean purChaseOrReset) {
        if (!purChaseOrReset) {
            //切语言
            languageCallback = callback;
            changeCameraSyncStatus(BaseCamera.CameraSyncStatus.SYNC_CAMERA_LANGUAGE);
            mainHandler.postDelayed(syncTimeoutRunnable, 30000);
        }
        ICameraController.ISetOptionsCallback l = new ICameraController.ISetOptionsCallback() {
            @Override
            public void onSetOptionsResult(int errorCode) {
                // Stops the 30 s timeout so it cannot fire after the reply has been handled.
                mainHandler.removeCallbacks(syncTimeoutRunnable);
                if (syncStatus == BaseCamera.CameraSyncStatus.SYNC_CAMERA_LANGUAGE && callback != null) {
                    callback.onCallback();
                }
            }
        };
        // 0-其他，1-中文，2-日文
        if (supportConfig.needSyncLanguageToCamera()) {
            LocaleListCompat listCompat = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
            // An empty system locale list falls back to the JVM default locale.
            Locale currentLocale = listCompat.isEmpty() ? Locale.getDefault() : listCompat.get(0);
            int lang = 0;
            // CHINA and TAIWAN share the language code "zh", so any Chinese locale maps to 1.
            if (currentLocale.getLanguage().equals(Locale.CHINA.getLanguage()) || currentLocale.getLanguage().equals(Locale.TAIWAN.getLanguage())) {
                lang = 1;
            } else if (currentLocale.getLanguage().equals(Locale.JAPAN.getLanguage())) {
                lang = 2;
            }
            setCameraLanguage(lang, l, new RequestOptions());
        } else {
            // Cameras that do not take a language finish at once, as if the camera had replied
            // with 0.
            l.onSetOptionsResult(0);
        }
    }

    /**
     * Options are synced first. The next step depends on whether the camera needs the phone
     * language.
     */
    private void startCameraSync() {
        if (!supportConfig.needSyncLanguageToCamera()) {
            syncOptions(this::continueSyncWithoutLanguage, false);
            return;
        }
        syncOptions(this::continueSyncWithLanguage, false);
    }


    private void onBtnShutdownTripleClickSet(final int mode, int errorCode) {
        if (errorCode != 0) {
            ControllerSupport.FailureLog.log("setBtnShutdownTripleClickMode failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("pressoptions-shutdown_triple_click", mode);
            }
        }
    }

    private void onSerialSet(final String name, int errorCode) {
        if (errorCode != 0) {
            ControllerSupport.FailureLog.log("setSerial failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("serial_number", name);
            }
        }
    }

    private void onZoomScaleSet(int effectMode, final int zoomScale, int errorCode) {
        if (errorCode != 0) {
            ControllerSupport.ErrorLog.log("setZoomScale fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                ((PhotoOptions) cameraOptions.photoOptions.get(effectMode)).setZoomScale(zoomScale);
            }
        }
    }

    private void onMainVideoEncodeTypeSet(final int type, int errorCode) {
        if (errorCode != 0) {
            ControllerSupport.FailureLog.log("setMainVideoEncodeType failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("main_video_encode_type", type);
            }
        }
    }

    private void onBtnShutdownDoubleClickSet(final int mode, int errorCode) {
        if (errorCode != 0) {
            ControllerSupport.FailureLog.log("setBtnShutdownDoubleClickMode failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("pressoptions-shutdown_double_click", mode);
            }
        }
    }

    private void onOriginalOffsetSet(final String path, int errorCode) {
        if (errorCode != 0) {
            ControllerSupport.FailureLog.log("setOriginalOffset failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("origin_offset", path);
            }
        }
    }

    private void onBtnTripleClickSet(final int mode, int errorCode) {
        if (errorCode != 0) {
            ControllerSupport.FailureLog.log("setBtnTripleClickMode failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("pressoptions-tripleclick", mode);
            }
        }
    }

    private void onBtnShutdownLongPressSet(final int mode, int errorCode) {
        if (errorCode != 0) {
            ControllerSupport.FailureLog.log("setBtnShutdownLongPressMode failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("pressoptions-shutdown_long_press", mode);
            }
        }
    }

    /**
     * When purChaseOrReset is true, no callback is stored, the status is left alone and no timeout
     * is armed. The result then counts only if the status is already AUTHORIZATION.
     */
    private void startAuthorizationSync(final ICameraController.INormalCallback callback, boolean purChaseOrReset) {
        if (!purChaseOrReset) {
            authorizationCallback = callback;
            changeCameraSyncStatus(BaseCamera.CameraSyncStatus.AUTHORIZATION);
            CameraManager.getInstance().getBaseCameraABTestCallback();
            mainHandler.postDelayed(syncTimeoutRunnable, 30000);
        }
        ICameraController.ICheckAuthorizationCallback checkAuthorizationCallback = new ICameraController.ICheckAuthorizationCallback() {
            @Override
            public void onCheckAuthorizationResult(int errorCode, int authorizationState) {
                mainHandler.removeCallbacks(syncTimeoutRunnable);
                // A reply that arrives after the sync has moved on, for example after the timeout
                // set the status, is dropped.
                if (syncStatus != BaseCamera.CameraSyncStatus.AUTHORIZATION) {
                    return;
                }
                // On BLE with an authorization pending, the sync continues whatever the error code
                // or state.
                if (connectType == BaseCamera.ConnectType.BLE && authorizationCallback != null && authorizationPending) {
                    logger.si("Skip ble check, state = " + authorizationState + ", errorCode = " + errorCode);
                    authorizationCallback.onCallback();
                    return;
                }
                if (errorCode != 0) {
                    ControllerSupport.ErrorLog.log("checkAuthorization error, errorCode: ", errorCode, logger);
                    // -502 is reported as the raw camera code. All other errors go through
                    // toSdkErrorCode first.
                    if (errorCode == -502) {
                        logger.sw("into sync retry experiment");
                        changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, errorCode, "check authorization failed: " + errorCode);
                        return;
                    }
                    changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, CameraErrorCodes.Converter.toSdkErrorCode(errorCode), "check authorization failed: " + errorCode);
                    return;
                }
                switch (authorizationState) {
                    case 0: {
                        if (authorizationCallback != null) {
                            authorizationCallback.onCallback();
                        }
                        break;
                    }
                    // State 1 only reports to cameraChangedCallback and does not advance the sync.
                    // The timeout was already removed above, so something else must move the
                    // status on. States other than 0, 1 and 2 do nothing.
                    case 1: {
                        if (cameraChangedCallback != null) {
                            cameraChangedCallback.onCameraAuthorizationStateChanged(camera, authorizationState, false);
                        }
                        break;
                    }
                    case 2: {
                        //BLE连接蓝牙鉴权设备正在使用时，该情况连接失败
                        changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, 4204, "ble connect fail for auth busy");
                        break;
                    }
                }
            }
        };

        // The camera is asked only when the callback wants a check for this camera type, the link
        // is not USB, the serial is not already authorized, and it is not an AKIKO with an "IBF"
        // or "IBE" serial. Every other case is handled as an immediate success with state 0.
        if (needAuthorizationCallback != null
                && needAuthorizationCallback.needCheckAuthorization(camera.getCameraType())
                && camera.getConnectType() != BaseCamera.ConnectType.USB
                && !(authorizationChecker != null && authorizationChecker.isAuthorized(getSerial()))
                && !(CameraType.getForType(getCameraType()) == CameraType.AKIKO && (getSerial().startsWith("IBF") || getSerial().startsWith("IBE")))) {
            CheckAuthorization checkAuthorization = new CheckAuthorization();
            checkAuthorization.uniqueId = DeviceUtils.getCustomizedDeviceID();
            RequestOptions options = new RequestOptions();
            // Each request waits up to 8 s and is retried up to 2 times. Together with the 30 s
            // sync timeout this bounds the authorization step.
            options.timeoutMs = 8_000;
            options.retryCount = 2;
            long token = instaCamera.checkAuthorization(checkAuthorization, options);
            putOperationCallback(token, checkAuthorizationCallback);
        } else {
            checkAuthorizationCallback.onCheckAuthorizationResult(0, 0);
        }
    }

    /**
     * Applies one capture status report from the camera. Sub status is mapped first, then the main
     * state, then the capture timer, and listeners are told last, so they see the final values.
     */
    private void syncCaptureStatus(CameraCaptureStatus cameraCaptureStatus) {
        BaseCamera.CaptureStatus preCaptureStatus = this.captureStatus;
        BaseCamera.CaptureSubStatus preSubCaptureStatus = this.captureSubStatus;

        // unknown sub states keep the previous sub status
        switch (cameraCaptureStatus.subState) {
            case 0:
                captureSubStatus = BaseCamera.CaptureSubStatus.IDLE;
                break;
            case 1:
                captureSubStatus = BaseCamera.CaptureSubStatus.PAUSE;
                break;
            case 2:
                captureSubStatus = BaseCamera.CaptureSubStatus.RECORD_SAVE;
                break;
            case 3:
                captureSubStatus = BaseCamera.CaptureSubStatus.PHOTO_SAVE;
                break;
            case 4:
                captureSubStatus = BaseCamera.CaptureSubStatus.STARTLAPSE_SYNTHESIS;
                break;
            case 8:
                captureSubStatus = BaseCamera.CaptureSubStatus.PHOTO_CANCEL;
                break;
            case 10:
                captureSubStatus = BaseCamera.CaptureSubStatus.PRE_RECORDING;
                break;
            case 11:
                captureSubStatus = BaseCamera.CaptureSubStatus.RUNNING_STARTED_WITH_PRE_RECORD;
                break;
            case 12:
                captureSubStatus = BaseCamera.CaptureSubStatus.EXPOSURE;
                break;
            default:
                break;
        }
        // The camera value is scaled by 1000, e.g. 5 becomes 5000.
        preRecordMaxTime = cameraCaptureStatus.preRecordMaxTime * 1000;

        logger.d("syncCaptureStatus state value: " + cameraCaptureStatus.state + " subState value: "
                + cameraCaptureStatus.subState + " subState: " + captureSubStatus);

        //记录当前定时拍摄任务的配置
        if (CameraCaptureTriggerSource.fromInt(cameraCaptureStatus.triggerSource) == CameraCaptureTriggerSource.SOURCE_INTERVAL_REC) {
            this.intervalRecInfo = cameraCaptureStatus.intervalRecInfo;
        }
        // recordings report their duration in milliseconds, interval and starlapse shooting pass the raw time
        switch (cameraCaptureStatus.state) {
            case 0:
                // The finish is sent only once. It is skipped when already idle or while a finish
                // is in progress.
                if (captureStatus != BaseCamera.CaptureStatus.IDLE && !captureFinishing) {
                    notifyCaptureFinish();
                }
                break;
            case 1:
                notifyCaptureWorking(BaseCamera.CaptureType.NORMAL_RECORD, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 2:
                notifyCaptureWorking(BaseCamera.CaptureType.TIMELAPSE, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 3:
                notifyCaptureWorking(BaseCamera.CaptureType.INTERVAL_SHOOTING, null, cameraCaptureStatus.capture_time);
                break;
            case 4:
                notifyCaptureWorking(BaseCamera.CaptureType.NORMAL_CAPTURE, null, null);
                break;
            case 5:
                notifyCaptureWorking(BaseCamera.CaptureType.HDR_CAPTURE, null, null);
                break;
            case 7:
                notifyCaptureWorking(BaseCamera.CaptureType.BULLET_TIME, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 9:
                notifyCaptureWorking(BaseCamera.CaptureType.HDR_RECORD, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 10:
                notifyCaptureWorking(BaseCamera.CaptureType.BURST, null, null);
                break;
            case 11:
                notifyCaptureWorking(BaseCamera.CaptureType.STATIC_TIMELAPSE, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 12:
                notifyCaptureWorking(BaseCamera.CaptureType.INTERVAL_RECORD, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 13:
                notifyCaptureWorking(BaseCamera.CaptureType.TIME_SHIFT, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 14:
                notifyCaptureWorking(BaseCamera.CaptureType.NIGHT_SCENE, null, null);
                break;
            case 15:
                notifyCaptureWorking(BaseCamera.CaptureType.NORMAL_PANO_CAPTURE, null, null);
                break;
            case 16:
                notifyCaptureWorking(BaseCamera.CaptureType.HDR_PANO_CAPTURE, null, null);
                break;
            case 17:
                notifyCaptureWorking(BaseCamera.CaptureType.SUPER_RECORD, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 18:
                notifyCaptureWorking(BaseCamera.CaptureType.LOOPER_RECORDING, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 19:
                notifyCaptureWorking(BaseCamera.CaptureType.STARLAPSE_SHOOTING, null, cameraCaptureStatus.capture_time);
                break;
            case 20:
                notifyCaptureWorking(BaseCamera.CaptureType.FPV_RECORD, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 21:
                notifyCaptureWorking(BaseCamera.CaptureType.MOVIE_RECORD, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 22:
                notifyCaptureWorking(BaseCamera.CaptureType.SLOW_MOTION, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 23:
                notifyCaptureWorking(BaseCamera.CaptureType.SELFIE_RECORD, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 24:
                notifyCaptureWorking(BaseCamera.CaptureType.PURE_RECORD, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 29:
                notifyCaptureWorking(BaseCamera.CaptureType.DASH_CAM, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 30:
                notifyCaptureWorking(BaseCamera.CaptureType.PTZ_RECORD, cameraCaptureStatus.capture_time * 1000, null);
                break;
            case 31:
                notifyCaptureWorking(BaseCamera.CaptureType.MOSQUITO, cameraCaptureStatus.capture_time * 1000, null);
                break;
            default:
                break;
        }
        // Leaving PAUSE for IDLE or a pre-record start restarts the timer from now. The pending
        // task is removed first so only one stays queued.
        switch (captureSubStatus) {
            case IDLE:
            case RUNNING_STARTED_WITH_PRE_RECORD: {
                if (preSubCaptureStatus == BaseCamera.CaptureSubStatus.PAUSE) {
                    mainHandler.removeCallbacks(captureCountTask);
                    captureCount = System.currentTimeMillis();
                    mainHandler.postDelayed(captureCountTask, 50);
                }
                break;
            }
            case PAUSE:
            case RECORD_SAVE: {
                mainHandler.removeCallbacks(captureCountTask);
                // -1 marks the timer as stopped.
                captureCount = -1;
                break;
            }
            case EXPOSURE: {
                totalExposureTime = cameraCaptureStatus.getTotalExposureTime();
                currentExposureTime = cameraCaptureStatus.getCurrentExposureTime();
                break;
            }
            default:
                break;
        }

        // Compared with the values saved on entry, so repeated identical reports do not call
        // onCaptureSubStatusChanged again.
        if (captureStatusListener != null && (preCaptureStatus != captureStatus || preSubCaptureStatus != captureSubStatus)) {
            captureStatusListener.onCaptureSubStatusChanged(captureSubStatus, captureExtra);
        }
        captureKeyTimePointDetail = cameraCaptureStatus.keyTimePointDetail;
        // The key time point detail is passed on with every report, even when it has not changed.
        if (captureStatusListener != null) {
            captureStatusListener.onCaptureKeyTimePointDetailChanged(captureKeyTimePointDetail);
        }
    }

    private void onMediaOffsetSet(final String offset, int errorCode) {
        if (errorCode != 0) {
            ControllerSupport.FailureLog.log("setMediaOffset failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("media_offset", offset);
            }
        }
    }
}
