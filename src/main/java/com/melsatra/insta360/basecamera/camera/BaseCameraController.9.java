package com.melsatra.insta360.basecamera.camera;

import com.melsatra.camera.InstaCamera;
import com.melsatra.onecamera.Options;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.cameranotification.IntervalRecInfo;
import com.melsatra.onecamera.camerarequest.GetFileFinish;
import com.melsatra.onecamera.camerarequest.GyroBias;
import com.melsatra.onecamera.camerarequest.KeyTimePoint;
import com.melsatra.onecamera.cameraresponse.P3ExternParam;
import com.melsatra.onecamera.cameraresponse.SetNetworkConfigEnableParams;
import java.util.TimeZone;

/**
 * Controller that keeps a local snapshot of camera options in step with the camera. Most setters
 * first write the new value into cameraOptions, then send it, and register a callback that
 * receives both the value that was in effect before and the camera's result.
 */
public final class BaseCameraController implements ICameraController {

    /**
     * Every sending method dereferences this, so setInstaCamera must be called before any setter
     * that passes its state guard.
     */
    InstaCamera instaCamera;
    BaseCamera camera;

    // 相机操作状态
    private BaseCamera.CameraSyncStatus lastSyncStatus = BaseCamera.CameraSyncStatus.IDLE;
    /**
     * While this is IDLE, the option setters below return at once: nothing is stored, nothing is
     * sent and no listener is called.
     */
    BaseCamera.CameraSyncStatus syncStatus = BaseCamera.CameraSyncStatus.IDLE;

    // 相机参数
    CameraOptionsContainer.OptionsSnapshot cameraOptions;
    /**
     * Receives the setters' values while preview options are active, through
     * getPhotoOptions(fingerprint).
     */
    private PhotoOptionsHolder photoOptionsHolder;
    private CallbackHolder callbackHolder;
    private IntervalRecInfo intervalRecInfo = null;

    private boolean frozen;
    /**
     * When true, photo option setters update only local state and send nothing to the camera.
     */
    private boolean isPreviewOptionsActive;

    private CameraRecordListener recordListener;
    private CameraPreviewListener previewListener;

    private INeedCheckAuthorization needAuthorizationCallback;

    @Override
    public void setInstaCamera(InstaCamera instaCamera) {
        this.instaCamera = instaCamera;
    }

    @Override
    public void setFocusSensor(int value) {
        // A caller in IDLE gets no feedback at all, not even a failure.
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        // Read before the put below, so the handler gets the value from before this call rather
        // than the one just written.
        int oldValue = getFocusSensor();
        cameraOptions.optionMap.put("focus_sensor", value);
        Options options = new Options();
        options.setFocusSensor(value);
        long operationId = instaCamera.setOptionAsync(options);
        // The operation id from setOptionAsync is the key that ties the camera's later reply to
        // this lambda.
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleFocusSensorResult(oldValue, result));
    }

    @Override
    public void setLivePhotoSwitch(int fingerprint, int value) {
        // Per-fingerprint setters are gated by authorization rather than by syncStatus. On refusal
        // the local snapshot is left untouched.
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        // Captured before the snapshot entry is overwritten. The cast below assumes
        // photoOptionsMap already holds an entry for this fingerprint.
        int oldValue = getLivePhotoSwitch(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setLivePhotoMode(value);
        // While preview options are active, the value is only kept in the preview options
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setLivePhotoMode(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setLivePhotoMode(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleLivePhotoSwitch(fingerprint, oldValue, result));
    }

    @Override
    public void setPhotoResolutionId(int fingerprint, int value, ISetPhotoOptionsCallback listener) {
        // Unlike the setters without a listener, this one always answers the caller: -9999 on an
        // authorization refusal, 0 when only preview options change, and otherwise the camera's
        // result through the handler.
        if (!handleAuthorizationState(fingerprint)) {
            if (listener != null) {
                // A null listener is allowed on every path here.
                listener.onSetPhotoOptionsResult(-9999);
            }
            return;
        }
        int oldValue = getPhotoResolutionId(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setPhotoResolution(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setPhotoResolution(value);
            if (listener != null) {
                // Reported as success at once, although the camera has not been asked yet.
                listener.onSetPhotoOptionsResult(0);
            }
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setPhotoResolution(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handlePhotoResolutionId(fingerprint, oldValue, listener, result));
    }

    @Override
    public void setMaxRecordTime(int fingerprint, int value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        int oldValue = getMaxRecordTime(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setMaxRecTime(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setMaxRecTime(value);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setMaxRecTime(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, photoOptions);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleMaxRecordTime(fingerprint, oldValue, result));
    }

    @Override
    public void setPhotoHdrType(int fingerprint, int value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        int oldValue = getPhotoHdrType(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setPhotoHdrType(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setPhotoHdrType(value);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setPhotoHdrType(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, photoOptions);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handlePhotoHdrType(fingerprint, oldValue, result));
    }

    @Override
    public void setPhotoSelfTimer(int fingerprint, int value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        // Boxed here, unlike most other setters, and handed to the handler in that form.
        Integer oldValue = getPhotoSelfTimer(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setPhotoSelfTimer(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setPhotoSelfTimer(value);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setPhotoSelfTimer(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, photoOptions);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handlePhotoSelfTimer(fingerprint, oldValue, result));
    }

    @Override
    public void setMacroLenSwitch(int fingerprint, int value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        int oldValue = getMacroLenSwitch(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setMacroLensSwitch(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setMacroLensSwitch(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setMacroLensSwitch(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleMacroLenSwitch(fingerprint, oldValue, result));
    }

    @Override
    public void setISOTopLimit(int fingerprint, int value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        Integer oldValue = getISOTopLimit(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setVideoISOTopLimit(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setVideoISOTopLimit(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setVideoISOTopLimit(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleISOTopLimit(fingerprint, oldValue, result));
    }

    @Override
    public void setFovType(int fingerprint, int value, ISetPhotoOptionsCallback listener) {
        if (!handleAuthorizationState(fingerprint)) {
            if (listener != null) {
                // Same reporting contract as setPhotoResolutionId: -9999 on refusal, 0 in preview
                // mode, otherwise the camera's result.
                listener.onSetPhotoOptionsResult(-9999);
            }
            return;
        }
        int oldValue = getFovType(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setFovType(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setFovType(value);
            if (listener != null) {
                listener.onSetPhotoOptionsResult(0);
            }
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setFovType(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleFovType(fingerprint, oldValue, listener, result));
    }

    @Override
    public void setGammaMode(int fingerprint, int value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        int oldValue = getGammaMode(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setGammaMode(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setGammaMode(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setGammaMode(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleGammaMode(fingerprint, oldValue, result));
    }

    @Override
    public void setFovDistortionCorrection(int fingerprint, int value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        int oldValue = getFovDistortionCorrection(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setRenderDistortionCorrection(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setRenderDistortionCorrection(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setRenderDistortionCorrection(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleFovDistortionCorrection(fingerprint, oldValue, result));
    }

    @Override
    public void setHdrStatus(int fingerprint, boolean value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        boolean oldValue = getHdrStatus(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setHdrSwitchStatus(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setHdrSwitchStatus(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setHdrSwitchStatus(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleHdrStatus(fingerprint, oldValue, result));
    }

    @Override
    public void setILogSwitchStatus(int fingerprint, boolean value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        boolean oldValue = getILogSwitchStatus(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setILogSwitchStatus(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setILogSwitchStatus(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setILogSwitchStatus(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleILogSwitchStatus(fingerprint, oldValue, result));
    }

    @Override
    public void setILogColorRecoverySwitch(int fingerprint, boolean value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        boolean oldValue = getILogColorRecoverySwitch(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setColorRecoverySwitch(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setColorRecoverySwitch(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setColorRecoverySwitch(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleILogColorRecoverySwitch(fingerprint, oldValue, result));
    }

    @Override
    public void setPanoFileSave(boolean value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        boolean oldValue = getPanoFileSave();
        cameraOptions.optionMap.put("ptz_pano_save_switch", value);
        Options options = new Options();
        options.setPanoSaveSwitch(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handlePanoFileSave(oldValue, result));
    }

    @Override
    public void setPanoExposureMode(int fingerprint, int value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        Integer oldValue = getPanoExposureMode(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setPanoExposureMode(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setPanoExposureMode(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setPanoExposureMode(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handlePanoExposureMode(fingerprint, oldValue, result));
    }

    @Override
    public void setP3ExternParam(int fingerprint, P3ExternParam value) {
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        P3ExternParam oldValue = getP3ExternParam(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setP3ExternParam(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setP3ExternParam(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setP3ExternParam(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleP3ExternParam(fingerprint, oldValue, result));
    }

    @Override
    public void setKeyboardPwd(String pwd, final ISetOptionsCallback listener) {
        // Returns without calling the listener while IDLE, so callers waiting on it get no answer
        // in that state.
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        // No previous password is captured. The handler receives the new password and the listener
        // instead.
        cameraOptions.optionMap.put("usb_storage_passwd", pwd);
        Options options = new Options();
        options.setUSBStoragePasswd(pwd);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleUsbStoragePasswd(pwd, listener, result));
    }

    @Override
    public void setLogFileTransferState(int fileType, int transferStatus, ISetFileTransferStateCallback listener) {
        // The listener is invoked here without a null check, so callers must pass a non-null one.
        if (!isReady()) {
            // 4417 is the code reported when the controller is not ready. Nothing is sent in that
            // case.
            listener.onSetFileTransferStateResult(4417);
            return;
        }
        GetFileFinish param = new GetFileFinish();
        param.file_type = fileType;
        param.transfer_status = transferStatus;
        long operationId = instaCamera.setTransferStatus(param);
        putOperationCallback(operationId, listener);
    }

    @Override
    public void setKeyTimePoint(long timestamp, int pointType, String typeDetail) {
        // Fire-and-forget: no operation id is kept and no callback is registered, so a failure is
        // not reported back.
        if (!isReady()) {
            return;
        }
        KeyTimePoint param = new KeyTimePoint();
        param.timestamp = timestamp;
        param.pointType = pointType;
        // The field name typeDetial is the one the request class declares.
        param.typeDetial = typeDetail;
        instaCamera.setKeyTimePoint(param);
    }

    @Override
    public void setGyroBias(
            boolean needWrite,
            String v6AccBiasX,
            String v6AccBiasY,
            String v6AccBiasZ,
            String v6GyroBiasX,
            String v6GyroBiasY,
            String v6GyroBiasZ,
            final ISetOptionsCallback listener) {
        // As with setKeyboardPwd, the listener is never called while IDLE.
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        // All six bias strings are passed through unchanged, and null values are not checked here.
        GyroBias bias = new GyroBias();
        bias.setNeedWrite(needWrite);
        bias.setV6AccBiasX(v6AccBiasX);
        bias.setV6AccBiasY(v6AccBiasY);
        bias.setV6AccBiasZ(v6AccBiasZ);
        bias.setV6GyroBiasX(v6GyroBiasX);
        bias.setV6GyroBiasY(v6GyroBiasY);
        bias.setV6GyroBiasZ(v6GyroBiasZ);
        Options options = new Options();
        options.setBias(bias);
        long operationId = instaCamera.setOptionAsync(options);
        // Nothing is written to cameraOptions for the bias, so there is no old value to hand to
        // the handler.
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleGyroBiasResult(listener, result));
    }

    @Override
    public void setMediaOffset(String value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        String oldValue = getMediaOffset();
        cameraOptions.optionMap.put("media_offset", value);
        Options options = new Options();
        options.setMediaOffset(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> onMediaOffsetSet(oldValue, result));
    }

    @Override
    public void setOriginalOffset(String value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        String oldValue = getOriginalOffset();
        cameraOptions.optionMap.put("origin_offset", value);
        Options options = new Options();
        options.setOriginOffset(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> onOriginalOffsetSet(oldValue, result));
    }

    @Override
    public void setFreeFrameGridEnable(boolean value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        boolean oldValue = getFreeFrameGridEnable();
        cameraOptions.optionMap.put("freeframe_grid_enable", value);
        Options options = new Options();
        options.setFreeFrameGridEnable(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleFreeFrameGridEnableResult(oldValue, result));
    }

    @Override
    public void setGpsData(byte[] data) {
        // GPS data is also accepted during CHECKING, before the controller counts as ready. In any
        // other non-ready state it is dropped without notice.
        if (!isReady() && syncStatus != BaseCamera.CameraSyncStatus.CHECKING) {
            return;
        }
        instaCamera.setGPSData(data);
    }

    @Override
    public void setImageFlicker(int value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        // Held as a long although the option is an int, so the handler receives a widened copy.
        long oldValue = getImageFlicker();
        cameraOptions.optionMap.put("image_flicker", value);
        Options options = new Options();
        options.setImageFilcker(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleImageFlickerResult(oldValue, result));
    }

    @Override
    public void setInternalSplicingEnable(boolean value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        boolean oldValue = getInternalSplicingEnable();
        cameraOptions.optionMap.put("enableInternalSplicing", value);
        Options options = new Options();
        options.setInternalSplicingEnable(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleInternalSplicingEnableResult(oldValue, result));
    }

    @Override
    public void setIntervalRecInfo(IntervalRecInfo intervalRecInfo) {
        // Only stored. No request is sent to the camera from here.
        this.intervalRecInfo = intervalRecInfo;
    }

    @Override
    public void setLocalTime(long time, TimeZone zone) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        Options options = new Options();
        options.setLocalTime(time);
        // time is in seconds, the zone offset is sent in seconds from GMT
        options.setTimezoneSecodeFromGMT(zone.getOffset(time * 1000L) / 1000);
        // The operation id is discarded and no callback is registered, so the result of setting
        // the time is not observed.
        instaCamera.setOptionAsync(options);
    }

    @Override
    public void setMainVideoEncodeType(int value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        int oldValue = getMainVideoEncodeType();
        cameraOptions.optionMap.put("main_video_encode_type", value);
        Options options = new Options();
        options.setMainVideoEncodeType(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> onMainVideoEncodeTypeSet(oldValue, result));
    }

    @Override
    public void setMeteringEnable(int fingerprint, boolean value) {
        // Follows the same pattern as the other per-fingerprint setters: authorization gate,
        // optimistic local write, then either preview-only storage or a send.
        if (!handleAuthorizationState(fingerprint)) {
            return;
        }
        boolean oldValue = getMeteringEnable(fingerprint);
        ((PhotoOptions) cameraOptions.photoOptionsMap.get(fingerprint)).setMeteringEnable(value);
        if (isPreviewOptionsActive) {
            getPhotoOptions(fingerprint).setMeteringEnable(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setMeteringEnable(value);
        long operationId = instaCamera.setPhotoOptionsSync(fingerprint, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleMeteringEnable(fingerprint, oldValue, result));
    }

    @Override
    public void setMeteringEnableGlobal(boolean value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        boolean oldValue = getMeteringEnableGlobal();
        cameraOptions.optionMap.put("metering_enable_global", value);
        Options options = new Options();
        options.setMeteringEnableGlobal(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleMeteringEnableGlobalResult(oldValue, result));
    }

    @Override
    public void setMute(boolean value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        boolean oldValue = isMute();
        cameraOptions.optionMap.put("mute", value);
        Options options = new Options();
        options.setMute(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleMuteResult(oldValue, result));
    }

    @Override
    public void setNeedCheckAuthorization(INeedCheckAuthorization needAuthorizationCallback) {
        this.needAuthorizationCallback = needAuthorizationCallback;
    }

    @Override
    public void setNetworkConfigEnable(SetNetworkConfigEnableParams params, ISetNetWorkConfigEnableCallback listener) {
        // No syncStatus or readiness guard: the request is sent in any state, and the listener is
        // registered under the returned id.
        long operationId = instaCamera.setNetworkConfigEnable(params);
        putOperationCallback(operationId, listener);
    }

    @Override
    public void setPhoneInfo(String deviceName, String systemVersion, String appVersion, ISetPhoneInfoCallback listener) {
        // No state guard, as with setNetworkConfigEnable.
        long operationId = instaCamera.setPhoneInfo(deviceName, systemVersion, appVersion);
        putOperationCallback(operationId, listener);
    }
}
