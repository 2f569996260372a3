package com.melsatra.insta360.basecamera.camera;

import android.os.Handler;
import android.os.Looper;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.RequestOptions;
import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.AudioSource;
import com.melsatra.onecamera.Options;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.StartStreamingParam;
import com.melsatra.onecamera.camerarequest.AudioParam;
import com.melsatra.onecamera.camerarequest.GetFile;
import com.melsatra.onecamera.camerarequest.ScanBTPeripheral;
import com.melsatra.onecamera.camerarequest.VideoParam;
import com.melsatra.onecamera.camerarequest.WifiConnectionInfo;
import com.melsatra.onecamera.cameraresponse.CaptureBeautyParam;
import com.melsatra.onecamera.render.RenderMode;
import com.melsatra.onestream.Gyro.GyroType;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements ICameraController by forwarding requests to InstaCamera. Option setters write the new
 * value into the local cameraOptions snapshot at once. Replies arrive asynchronously and are
 * matched to callbacks by the request id each call returns.
 */
public final class BaseCameraController implements ICameraController {
    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    BaseCamera camera;
    InstaCamera instaCamera;
    BaseCamera.CameraSyncStatus syncStatus;
    CameraOptionsContainer.OptionsSnapshot cameraOptions;
    IBaseCameraChangedCallback cameraChangedCallback;
    private ICameraController.IBleRemoteControllerListener bleRemoteListener;
    private ICameraController.IAuthorizationChecker authorizationChecker;
    /**
     * The chained assignment starts both syncStatus and lastSyncStatus at IDLE.
     */
    private BaseCamera.CameraSyncStatus lastSyncStatus = syncStatus = BaseCamera.CameraSyncStatus.IDLE;
    /**
     * Maps request ids returned by instaCamera to the callbacks waiting for their replies.
     */
    private final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    BaseCamera.PreviewStatus previewStatus = BaseCamera.PreviewStatus.IDLE;
    /**
     * While true, photo option setters only update local copies and send nothing to the camera.
     */
    private boolean isPreviewOptionsActive;
    private StreamResolution streamResolution = null;
    private StreamResolution secondPreviewResolution = null;
    private int audioCodec = -1;
    private int previewNum = -1;
    private RenderMode renderMode = null;
    private boolean frozen;
    /**
     * -1 means no capture count is being tracked; pauseCountCaptureCount resets it to this value.
     */
    long captureCount = -1;
    private final HashMap authorizationRequests = new HashMap();
    private long fileRequestId = -1;
    private long lastOptionsTime = -1;
    private boolean cameraReadyFlag = false;
    private final CaptureTimerTask captureCountTask = new CaptureTimerTask(this);
    // Reports a scan timeout to the listener when no BLE remote answered in time
    private final Runnable bleScanTimeoutTask = () -> {
        // The listener is read once into a local, so a concurrent
        // setBleRemoteControllerListener(null) between the check and the call cannot cause a
        // NullPointerException.
        ICameraController.IBleRemoteControllerListener listener = bleRemoteListener;
        if (listener != null) listener.onScanResult(4502, null);
    };

    @Override
    public void openCameraWifi(int i, IOpenCameraWifiCallback callback) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        long requestId = instaCamera.openCameraWifi(i);
        putOperationCallback(requestId, callback);
    }

    @Override
    public void openPreviewStream(StreamResolution mainStream, StreamResolution subStream, int audioCodec, RenderMode renderMode, boolean enableAudio, int previewNum, boolean enableSubStream, String previewKey, boolean enableRotation) {
        logger.sd("startPreviewStream");
        // A preview can only be opened from IDLE. Because OPENING is set at the end, a second call
        // is ignored until the status returns to IDLE.
        if (!isReady() || previewStatus != BaseCamera.PreviewStatus.IDLE) {
            logger.sw("startPreviewStream, but status not match, SyncStatus: " + syncStatus + ", PreviewStatus: " + previewStatus);
            return;
        }
        // The last requested stream settings are kept in fields even if the camera later rejects
        // the stream.
        streamResolution = mainStream;
        secondPreviewResolution = subStream;
        this.audioCodec = audioCodec;
        this.previewNum = previewNum;
        this.renderMode = renderMode;
        if (enableAudio) {
            instaCamera.setAudioSource(AudioSource.AUDIO_CAMERA);
        } else {
            instaCamera.setAudioSource(AudioSource.AUDIO_NONE);
        }
        StartStreamingParam param = new StartStreamingParam();
        VideoParam video1 = new VideoParam();
        video1.bitrate = mainStream.getBitrate();
        video1.fps = mainStream.getFps();
        video1.height = mainStream.getHeight();
        video1.width = mainStream.getWidth();
        video1.enableGyro = true;
        param.setFirstVideoParam(video1);
        VideoParam video2 = new VideoParam();
        // subStream is read unconditionally, so it must be non-null even when enableSubStream is
        // false.
        video2.bitrate = subStream.getBitrate();
        video2.fps = subStream.getFps();
        video2.height = subStream.getHeight();
        video2.width = subStream.getWidth();
        video2.enableGyro = true;
        param.setSecVideoParam(video2);
        param.setDualStream(enableSubStream);
        instaCamera.debug(false);
        param.setRecordOriginH264(false);
        param.setmRecordOriginGyro(false);
        AudioParam audioParam = new AudioParam();
        audioParam.codec = audioCodec;
        if (enableAudio) {
            audioParam.enable = true;
            // With audio on, the stream requests 48000 Hz at 128000 bit/s. With audio off, only
            // enable=false and the codec are set.
            audioParam.sampleRate = 48000;
            audioParam.bitrate = 128000;
        } else {
            audioParam.enable = false;
        }
        param.setAudioParam(audioParam);
        param.setPreviewNum(previewNum);
        param.setGyroType(GyroType.Unknown);
        param.setPreviewNum(previewNum);
        param.setRotateEnabled(enableRotation);
        // Live mode is tied to the audio flag rather than to a separate parameter.
        param.setIsForLive(enableAudio);
        instaCamera.previewStream(param, previewKey);
        // OPENING is set right after the request is sent, not when the stream actually starts.
        updatePreviewStatus(BaseCamera.PreviewStatus.OPENING, 0);
    }

    @Override
    public void packLogFile(int i, IGetCameraFileCallback callback) {
        if (!isReady()) {
            // When the camera is not ready, the callback is answered at once with code 4417, a
            // null file and 0. No request is sent.
            callback.onGetCameraFileResult(4417, null, 0);
            return;
        }
        logger.d("packLogFile fileType:" + i);
        GetFile fileParam = new GetFile();
        fileParam.file_type = i;
        // Only the most recent pack request id is kept in fileRequestId, so an earlier id is
        // overwritten.
        fileRequestId = instaCamera.packFile(fileParam);
        putOperationCallback(fileRequestId, callback);
    }

    /**
     * Sets cameraReadyFlag so resumeCountCaptureCount knows a pause happened. It also stops the
     * pending count task and clears the count.
     */
    public void pauseCountCaptureCount() {
        cameraReadyFlag = true;
        mainHandler.removeCallbacks(captureCountTask);
        captureCount = -1;
    }

    @Override
    public void pauseRecord() {
        if (!isReady()) {
            logger.sw("pauseRecord, but camera is not ready");
            return;
        }
        instaCamera.pauseRecord();
    }

    @Override
    public void prepareCameraLive() {
        if (!isReady()) return;
        instaCamera.prepareCameraLive();
    }

    @Override
    public void refreshScript(IFactoryScriptOperationCallback callback) {
        if (!isReady()) return;
        long requestId = instaCamera.scriptRefersh();
        putOperationCallback(requestId, callback);
    }

    @Override
    public void reopenPreviewStream(StreamResolution mainStream, StreamResolution subStream, int audioCodec, RenderMode renderMode, boolean enableAudio, int previewNum, boolean enableSubStream, String previewKey, boolean enableRotation, boolean reuseExisting) {
        // With reuseExisting, the stream is not closed. Only the status is forced back to IDLE so
        // that the guard in openPreviewStream passes.
        if (reuseExisting) {
            updatePreviewStatus(BaseCamera.PreviewStatus.IDLE, 0);
        } else {
            closePreviewStream();
        }
        openPreviewStream(mainStream, subStream, audioCodec, renderMode, enableAudio, previewNum, enableSubStream, previewKey, enableRotation);
    }

    @Override
    public void requestAuthorization(int authId, IRequestAuthorizationCallback callback) {
        if (!isReady()) return;
        // Keyed by the callback object, so reusing one callback for a second request replaces the
        // earlier authId.
        authorizationRequests.put(callback, authId);
        long requestId = instaCamera.requestAuthorization(authId);
        putOperationCallback(requestId, callback);
    }

    @Override
    public void requestP3StaticStreamData() {
        instaCamera.requestP3StaticStreamData();
    }

    @Override
    public void requestStreamIframe() {
        if (!isReady()) return;
        instaCamera.requestStreamIframe();
    }

    @Override
    public void resetCameraWifi(int i, IResetCameraWifiCallback callback) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        // lastOptionsTime holds the request id returned here, which is also the key for the
        // callback.
        lastOptionsTime = instaCamera.resetCameraWifi(i);
        putOperationCallback(lastOptionsTime, callback);
    }

    @Override
    public void resetRecord() {
        instaCamera.resetRecord();
    }

    public void resumeCountCaptureCount() {
        // Acts only after a matching pauseCountCaptureCount, and never while recording is paused.
        // The flag is cleared before refetching, so repeated calls fetch only once.
        if (!cameraReadyFlag) return;
        if (isCameraRecordOnPause()) return;
        cameraReadyFlag = false;
        if (isCameraWorking()) {
            fetchCaptureState(new RequestOptions(), null);
        }
    }

    @Override
    public void runScript(IFactoryScriptOperationCallback callback) {
        if (!isReady()) return;
        long requestId = instaCamera.scriptRun();
        putOperationCallback(requestId, callback);
    }

    @Override
    public void scanBleRemoteController() {
        if (!isReady()) return;
        ScanBTPeripheral request = new ScanBTPeripheral();
        request.peripheral_type = 1;
        instaCamera.scanBT(request);
        // The timeout fires 5000 ms later on the main thread, reporting 4502 with a null result.
        mainHandler.postDelayed(bleScanTimeoutTask, 5000);
    }

    @Override
    public void setAEBCaptureNum(int index, int fnum) {
        // Photo option setters share one pattern. The old value is captured before the snapshot is
        // overwritten, so the result handler receives the pre-change value.
        if (!isPhotoOptionsAvailable(index)) return;
        Integer oldVal = getAEBCaptureNum(index);
        ((PhotoOptions) cameraOptions.photoOptions.get(index)).setAEBCaptureNum(fnum);
        // In preview-options mode, the value goes only to the preview copy, and no request or
        // result handler is issued.
        if (isPreviewOptionsActive) {
            getPhotoOptions(index).setAEBCaptureNum(fnum);
            return;
        }
        // Only the changed field is set on a fresh PhotoOptions, so the request carries just this
        // one setting.
        PhotoOptions options = new PhotoOptions();
        options.setAEBCaptureNum(fnum);
        putOperationCallback(instaCamera.setPhotoOptionsSync(index, options), (ISetPhotoOptionsCallback) result -> handleAEBCaptureNum(index, oldVal, result));
    }

    @Override
    public void setAESwitch(int index, int i, ISetPhotoOptionsCallback callback) {
        if (!isPhotoOptionsAvailable(index)) {
            // Unavailable options are reported as -9999 without touching any state.
            if (callback != null) callback.onSetPhotoOptionsResult(-9999);
            return;
        }
        int oldVal = getAESwitch(index);
        ((PhotoOptions) cameraOptions.photoOptions.get(index)).setP3Switch(i);
        if (isPreviewOptionsActive) {
            getPhotoOptions(index).setP3Switch(i);
            // In preview-options mode, success (0) is reported immediately because nothing is sent
            // to the camera.
            if (callback != null) callback.onSetPhotoOptionsResult(0);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setP3Switch(i);
            putOperationCallback(instaCamera.setPhotoOptionsSync(index, options), (ISetPhotoOptionsCallback) result -> handleAESwitch(index, oldVal, callback, result));
        }
    }

    @Override
    public void setAccelerateFrequency(int index, int frequency) {
        if (!isPhotoOptionsAvailable(index)) return;
        int oldVal = getAccelerateFrequency(index);
        ((PhotoOptions) cameraOptions.photoOptions.get(index)).setAccelerateFrequency(frequency);
        if (isPreviewOptionsActive) {
            getPhotoOptions(index).setAccelerateFrequency(frequency);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setAccelerateFrequency(frequency);
            putOperationCallback(instaCamera.setPhotoOptionsSync(index, options), (ISetPhotoOptionsCallback) result -> {
                handleAccelerateFrequency(index, oldVal, result);
            });
        }
    }

    @Override
    public void setAccessCameraFileState(int state) {
        if (!isReady()) return;
        instaCamera.setAccessCameraFileState(state);
    }

    @Override
    public synchronized void setActiveTime(long time, ISetOptionsCallback callback) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        long oldVal = getActiveTime();
        cameraOptions.values.put("activate_time", time);
        Options options = new Options();
        options.setActiveTime(time);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> handleActiveTime(oldVal, callback, result));
    }

    @Override
    public void setAdoptionSystem(int adoptionSystem) {
        // No old value is captured and no callback is registered, so the reply to this request is
        // not handled here.
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        Options options = new Options();
        options.setAdoptionSystem(adoptionSystem);
        instaCamera.setOptionAsync(options);
    }

    @Override
    public void setAllOffset(String originOffset, String originOffsetV2, String originOffsetV3, String mediaOffset, String mediaOffsetV2, String mediaOffsetV3) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        // All six offsets are captured before any is overwritten, so one handler receives the
        // whole previous set together.
        String oldOriginOffset = getOriginalOffset();
        String oldOriginOffsetV2 = getOriginalOffsetV2();
        String oldOriginOffsetV3 = getOriginalOffsetV3();
        String oldMediaOffset = getMediaOffset();
        String oldMediaOffsetV2 = getMediaOffsetV2();
        String oldMediaOffsetV3 = getMediaOffsetV3();
        cameraOptions.values.put("origin_offset", originOffset);
        cameraOptions.values.put("ofigin_offset_v2", originOffsetV2);
        cameraOptions.values.put("ofigin_offset_v3", originOffsetV3);
        cameraOptions.values.put("media_offset", mediaOffset);
        cameraOptions.values.put("media_offset_v2", mediaOffsetV2);
        cameraOptions.values.put("media_offset_v3", mediaOffsetV3);
        Options options = new Options();
        options.setOriginOffset(originOffset);
        options.setOriginOffsetv2(originOffsetV2);
        options.setOriginOffsetv3(originOffsetV3);
        options.setMediaOffset(mediaOffset);
        options.setMediaOffsetv2(mediaOffsetV2);
        options.setMediaOffsetv3(mediaOffsetV3);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> handleAllOffsetResult(oldOriginOffset, oldOriginOffsetV2, oldOriginOffsetV3, oldMediaOffset, oldMediaOffsetV2, oldMediaOffsetV3, result));
    }

    @Override
    public void setAppId(String appId, INormalResultOperationCallback callback) {
        // No readiness or sync check is made. The callback goes straight into pendingCallbacks,
        // and only when it is non-null.
        logger.se("setAppId appId: " + appId);
        long requestId = instaCamera.setAppId(appId);
        if (callback != null) {
            pendingCallbacks.put(requestId, callback);
        }
    }

    @Override
    public void setAssistiveGridEnable(boolean enabled) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        boolean oldVal = getAssistiveGridEnable();
        cameraOptions.values.put("assistive_grid_enable", enabled);
        Options options = new Options();
        options.setAssistiveGridEnable(enabled);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> handleAssistiveGridResult(oldVal, result));
    }

    @Override
    public void setAuthorizationChecker(ICameraController.IAuthorizationChecker checker) {
        this.authorizationChecker = checker;
    }

    @Override
    public void setAuthorizationID(String authId) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        // Falls back to an empty string when the snapshot has no authorization id yet.
        String oldVal = (String) getOptionOrDefault("authorization_id", "");
        cameraOptions.values.put("authorization_id", authId);
        Options options = new Options();
        options.setAuthorizationID(authId);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> handleAuthorizationIdResult(oldVal, result));
    }

    @Override
    public void setAvailableWifi(WifiConnectionInfo wifiInfo, ISetAvailableWifiCallback callback) {
        // Sent without any status check, unlike most requests here.
        long requestId = instaCamera.setAvailableWifi(wifiInfo);
        putOperationCallback(requestId, callback);
    }

    @Override
    public void setBaseCamera(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void setBaseCameraChangedCallback(IBaseCameraChangedCallback callback) {
        this.cameraChangedCallback = callback;
    }

    @Override
    public void setBeautyInfo(int index, CaptureBeautyParam val) {
        if (!isPhotoOptionsAvailable(index)) return;
        CaptureBeautyParam oldVal = getBeautyInfo(index);
        ((PhotoOptions) cameraOptions.photoOptions.get(index)).setBeautyInfo(val);
        if (isPreviewOptionsActive) {
            getPhotoOptions(index).setBeautyInfo(val);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setBeautyInfo(val);
            putOperationCallback(instaCamera.setPhotoOptionsSync(index, options), (ISetPhotoOptionsCallback) result -> handleBeautyInfo(index, oldVal, result));
        }
    }

    @Override
    public void setBeautySwitch(int index, boolean enabled, ISetPhotoOptionsCallback callback) {
        if (!isPhotoOptionsAvailable(index)) {
            if (callback != null) callback.onSetPhotoOptionsResult(-9999);
            return;
        }
        boolean oldVal = getBeautySwitch(index);
        ((PhotoOptions) cameraOptions.photoOptions.get(index)).setBeautySwitch(enabled);
        if (isPreviewOptionsActive) {
            getPhotoOptions(index).setBeautySwitch(enabled);
            if (callback != null) callback.onSetPhotoOptionsResult(0);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setBeautySwitch(enabled);
            putOperationCallback(instaCamera.setPhotoOptionsSync(index, options), (ISetPhotoOptionsCallback) result -> handleBeautySwitchResult(index, oldVal, callback, result));
        }
    }

    @Override
    public void setBleRemoteControllerListener(ICameraController.IBleRemoteControllerListener listener) {
        this.bleRemoteListener = listener;
    }

    @Override
    public void setBleRemoteVersion(String version) {
        // Uses isReady() rather than the IDLE check that the other option setters use.
        if (!isReady()) return;
        String oldVal = getBleRemoteVersion();
        cameraOptions.values.put("bt_remote_version", version);
        Options options = new Options();
        options.setRemoteVersion(version);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> handleBleRemoteVersionResult(oldVal, result));
    }

    @Override
    public void setBtWakeupSwState(int state) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        int oldVal = getBtWakeupSwState();
        cameraOptions.values.put("bt_wakeup_sw", state);
        Options options = new Options();
        options.setBtWakeUpSwState(state);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> handleBTWakeupSwState(oldVal, result));
    }

    /**
     * The button-mode setters share one shape. Each returns early when IDLE, captures the old
     * value, writes the snapshot key, sends a single-field Options, and passes the old value with
     * the result to its handler.
     */
    @Override
    public void setBtnClickMode(int val) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        int oldVal = getBtnClickMode();
        cameraOptions.values.put("pressoptions-click", val);
        Options options = new Options();
        options.setClickint(val);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> handleBtnClickMode(oldVal, result));
    }

    @Override
    public void setBtnDoubleClickMode(int val) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        int oldVal = getBtnDoubleClickMode();
        cameraOptions.values.put("pressoptions-doubleclick", val);
        Options options = new Options();
        options.setDoubleint(val);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> handleBtnDoubleClickMode(oldVal, result));
    }

    @Override
    public void setBtnLongPressMode(int val) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        int oldVal = getBtnLongPressMode();
        cameraOptions.values.put("pressoptions-longpress", val);
        Options options = new Options();
        options.setLongPressint(val);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> handleBtnLongPressMode(oldVal, result));
    }

    @Override
    public void setBtnShutdownClickMode(int val) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        int oldVal = getBtnShutdownClickMode();
        cameraOptions.values.put("pressoptions-shutdown_click", val);
        Options options = new Options();
        options.setShutdownClickint(val);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> handleBtnShutdownClickMode(oldVal, result));
    }

    @Override
    public void setBtnShutdownDoubleClickMode(int val) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        int oldVal = getBtnShutdownDoubleClickMode();
        cameraOptions.values.put("pressoptions-shutdown_double_click", val);
        Options options = new Options();
        options.setShutdownDoubleClick(val);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> onBtnShutdownDoubleClickSet(oldVal, result));
    }

    @Override
    public void setBtnShutdownLongPressMode(int val) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        int oldVal = getBtnShutdownLongPressMode();
        cameraOptions.values.put("pressoptions-shutdown_long_press", val);
        Options options = new Options();
        options.setShutdownLongPress(val);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> onBtnShutdownLongPressSet(oldVal, result));
    }

    @Override
    public void setBtnShutdownTripleClickMode(int val) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        int oldVal = getBtnShutdownTripleClickMode();
        cameraOptions.values.put("pressoptions-shutdown_triple_click", val);
        Options options = new Options();
        options.setShutdownTripClick(val);
        long requestId = instaCamera.setOptionAsync(options);
        putOperationCallback(requestId, (ISetOptionsCallback) result -> onBtnShutdownTripleClickSet(oldVal, result));
    }

}
