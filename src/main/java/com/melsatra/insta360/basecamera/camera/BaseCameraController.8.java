package com.melsatra.insta360.basecamera.camera;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.RequestOptions;
import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.insta360.basecamera.camera.check.ICameraCheck;
import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;
import com.melsatra.insta360.basecamera.camera.setting.VideoResolution;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.CameraLiveOptions;
import com.melsatra.onecamera.InfoUpdateListener;
import com.melsatra.onecamera.MultiPhotoOptions;
import com.melsatra.onecamera.Options;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.camerarequest.ButtonFollowOptions;
import com.melsatra.onecamera.camerarequest.SetFavoriteList;
import com.melsatra.onecamera.camerarequest.SetFileExtra;
import com.melsatra.onecamera.cameraresponse.CloudStorageBindParams;
import com.melsatra.onecamera.cameraresponse.CloudStorageUploadParams;
import java.util.List;

// Setters that update the locally cached camera options and then send them to the camera,
// passing the results on through callbacks.
public final class BaseCameraController implements ICameraController {

    static final CameraLogger LOGGER = CameraLogger.getLogger(BaseCameraController.class);

    private PhotoOptionsHolder photoOptionsHolder;

    BaseCamera camera;
    InstaCamera instaCamera;

    private BaseCamera.ConnectType connectType;

    private CameraRecordListener recordListener;

    InfoUpdateListener infoUpdateListener;
    ICameraLiveStateListener liveStateListener;

    CameraResultHelper.OptionsCache cameraOptions;

    private FreezeHelper.FreezeToken cameraCheckDelegate;

    private List checkItems;

    // While set, option changes are only collected locally instead of being sent to the camera.
    private boolean isPreviewOptionsActive;

    ICameraController.ICaptureStatusChangedListener captureStatusListener;

    BaseCamera.CameraSyncStatus syncStatus;
    /**
     * This chained assignment starts both syncStatus and lastSyncStatus at IDLE. Every setter
     * guarded by the IDLE check does nothing until syncStatus changes.
     */
    private BaseCamera.CameraSyncStatus lastSyncStatus = syncStatus = BaseCamera.CameraSyncStatus.IDLE;

    /**
     * Stays -1 until setCameraSensorMode assigns a mode.
     */
    int sensorMode = -1;
    BaseCamera.PreviewStatus previewStatus = BaseCamera.PreviewStatus.IDLE;

    private StreamResolution streamResolution = null;
    private StreamResolution secondPreviewResolution = null;
    VideoResolution videoResolution = null;

    @Override
    public void setBtnTripleClickMode(int mode) {
        // The global-option setters share this guard. While syncStatus is IDLE the call changes
        // nothing and registers no callback.
        if (this.syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        // Taken before the cache write, so onBtnTripleClickSet receives the mode that was in
        // effect before this call.
        int old = getBtnTripleClickMode();
        this.cameraOptions.values.put("pressoptions-tripleclick", mode);
        Options options = new Options();
        options.setTripleint(mode);
        long requestId = this.instaCamera.setOptionAsync(options);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetOptionsCallback) errorCode ->
                onBtnTripleClickSet(old, errorCode)
        );
    }

    @Override
    public void setBurstCacheNum(int cameraType, int num) {
        // handleAuthorizationState gates all the per-type photo setters. When it returns false,
        // nothing is cached or sent.
        if (!handleAuthorizationState(cameraType)) {
            return;
        }
        // The per-type photo setters share one sequence. Capture old before touching the cache,
        // then write the cache, then either stop in preview mode or send a request and pass old to
        // the result handler. Moving this read after the cache write would hand the handler the
        // new value.
        int old = getBurstCacheNum(cameraType);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(cameraType)).setCacheCaptureNum(num);
        // In preview mode the value also goes into the preview copy from getPhotoOptions. No
        // request is sent, so no result handler runs for this change.
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(cameraType).setCacheCaptureNum(num);
            return;
        }
        // A fresh PhotoOptions carries only this one field rather than the whole cached object.
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setCacheCaptureNum(num);
        long requestId = this.instaCamera.setPhotoOptionsSync(cameraType, photoOptions);
        // The request id returned by the camera call keys the callback. The cast gives the lambda
        // its target interface, because putOperationCallback is called with several callback
        // types.
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleBurstCacheNum(cameraType, old, errorCode)
        );
    }

    @Override
    public void setBurstCaptureNum(int cameraType, int num) {
        if (!handleAuthorizationState(cameraType)) {
            return;
        }
        int old = getBurstCaptureNum(cameraType);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(cameraType)).setBurstCaptureNum(num);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(cameraType).setBurstCaptureNum(num);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setBurstCaptureNum(num);
        long requestId = this.instaCamera.setPhotoOptionsSync(cameraType, photoOptions);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleBurstCaptureNum(cameraType, old, errorCode)
        );
    }

    @Override
    public void setBurstCaptureTime(int cameraType, int millisecond) {
        if (!handleAuthorizationState(cameraType)) {
            return;
        }
        int old = getBurstCaptureTime(cameraType);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(cameraType)).setBurstCaptureTime(millisecond);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(cameraType).setBurstCaptureTime(millisecond);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setBurstCaptureTime(millisecond);
        long requestId = this.instaCamera.setPhotoOptionsSync(cameraType, photoOptions);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleBurstCaptureTime(cameraType, old, errorCode)
        );
    }

    @Override
    public void setButtonFollowOptions(ButtonFollowOptions followOpt, ICameraController.ISetOptionsCallback c) {
        if (this.syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        // Read this before applyButtonFollowOptions. Otherwise old would already hold followOpt,
        // and reapplying it on failure would change nothing.
        ButtonFollowOptions old = getButtonFollowOptions();
        applyButtonFollowOptions(followOpt);
        Options options = new Options();
        options.setButtonFollowOptions(followOpt);
        long requestId = this.instaCamera.setOptionAsync(options);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetOptionsCallback) errorCode -> {
                // On failure the previous follow options are reapplied locally and c is not
                // called. c only hears about success, with errorCode 0.
                if (errorCode != 0) {
                    CameraResultHelper.ResultLog.logError(
                        "setButtonFollowOptions fail errorCode: ", errorCode, LOGGER
                    );
                    applyButtonFollowOptions(old);
                } else if (c != null) {
                    c.onSetOptionsResult(errorCode);
                }
            }
        );
    }

    @Override
    public void setCacheCaptureEnable(int cameraType, boolean cacheCaptureEnable) {
        if (!handleAuthorizationState(cameraType)) {
            return;
        }
        boolean old = getCacheCaptureEnable(cameraType);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(cameraType)).setCacheCaptureEnable(cacheCaptureEnable);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(cameraType).setCacheCaptureEnable(cacheCaptureEnable);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setCacheCaptureEnable(cacheCaptureEnable);
        long requestId = this.instaCamera.setPhotoOptionsSync(cameraType, photoOptions);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleCacheCaptureEnableResult(cameraType, old, errorCode)
        );
    }

    @Override
    public void setCameraLanguage(
        int langKey, ICameraController.ISetOptionsCallback callback, RequestOptions reqOpt
    ) {
        if (this.syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        long old = getCameraLanguage();
        this.cameraOptions.values.put("camera_language", langKey);
        Options options = new Options();
        options.setCameraLanguage(langKey);
        // reqOpt is used only for this request. callback is not registered directly; it is handed
        // to handleCameraLanguage together with old.
        long requestId = this.instaCamera.setOptionAsync(options, reqOpt);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetOptionsCallback) errorCode ->
                handleCameraLanguage(old, callback, errorCode)
        );
    }

    @Override
    public void setCameraLiveListener(ICameraLiveStateListener l, InfoUpdateListener infoL) {
        this.liveStateListener = l;
        this.infoUpdateListener = infoL;
    }

    @Override
    public void setCameraLiveOptions(CameraLiveOptions option, ICameraController.INormalResultOperationCallback callback) {
        if (isReady()) {
            // Nothing is sent while not ready. A null callback just means the result is not
            // tracked.
            long rquestId = this.instaCamera.setCameraLiveOptionAsync(option);
            if (callback != null) {
                putOperationCallback(Long.valueOf(rquestId), callback);
            }
        }
    }

    @Override
    public void setCameraSensorMode(int mode, ICameraController.ISetCameraSensorModeCallback callback) {
        // If the camera is working, capture counting is paused before the sensor switch is
        // requested.
        if (isCameraWorking()) {
            pauseCountCaptureCount();
        }

        // sensorMode changes before the camera answers, and SensorModeCallback receives old along
        // with callback. Unlike the option setters, there is no sync-status guard here.
        int old = this.sensorMode;
        this.sensorMode = mode;
        long requestId = this.instaCamera.activeSensor(this.sensorMode);
        putOperationCallback(Long.valueOf(requestId), new SensorModeCallback(this, old, callback));
    }

    @Override
    public void setCameraSingleSensorDimensionType(
        int cameraType, int sensorType, int dimensionType, ICameraController.ISetCameraSingleSensorOptionsCallback callback
    ) {
        // Without available photo options for cameraType, the call returns silently with no
        // callback. setCameraSingleSensorResolution handles this case differently.
        if (!isPhotoOptionsAvailable(cameraType)) {
            return;
        }
        int old = ((MultiPhotoOptions) this.cameraOptions.multiPhotoOptions.get(cameraType)).getDimensionType();
        ((MultiPhotoOptions) this.cameraOptions.multiPhotoOptions.get(cameraType)).setDimensionType(dimensionType);
        if (this.isPreviewOptionsActive) {
            getMultiPhotoOptions(cameraType).setDimensionType(dimensionType);
            return;
        }
        MultiPhotoOptions multiPhotoOptions = new MultiPhotoOptions();
        multiPhotoOptions.setDimensionType(dimensionType);
        // The multi-photo options travel through setMultiVideoOptions together with sensorType.
        long requestId = this.instaCamera.setMultiVideoOptions(cameraType, sensorType, multiPhotoOptions);
        putOperationCallback(
            Long.valueOf(requestId), new DimensionTypeCallback(this, cameraType, old, callback)
        );
    }

    @Override
    public void setCameraSingleSensorFlowstate(
        int cameraType, int sensorType, boolean enable, ICameraController.ISetCameraSingleSensorOptionsCallback callback
    ) {
        if (!isPhotoOptionsAvailable(cameraType)) {
            return;
        }
        boolean old = ((MultiPhotoOptions) this.cameraOptions.multiPhotoOptions.get(cameraType)).getFlowState();
        ((MultiPhotoOptions) this.cameraOptions.multiPhotoOptions.get(cameraType)).enableFlowState(enable);
        if (this.isPreviewOptionsActive) {
            getMultiPhotoOptions(cameraType).enableFlowState(enable);
            return;
        }
        MultiPhotoOptions multiPhotoOptions = new MultiPhotoOptions();
        multiPhotoOptions.enableFlowState(enable);
        long requestId = this.instaCamera.setMultiVideoOptions(cameraType, sensorType, multiPhotoOptions);
        putOperationCallback(
            Long.valueOf(requestId), new FlowstateCallback(this, cameraType, old, callback)
        );
    }

    @Override
    public void setCameraSingleSensorResolution(
        int cameraType, int sensorType, int resolution, ICameraController.ISetCameraSingleSensorOptionsCallback callback
    ) {
        // Unlike the other single-sensor setters, this one always answers a non-null callback. It
        // gets -9999 when photo options are unavailable, 0 at once in preview mode, and otherwise
        // the camera's result through ResolutionCallback.
        if (!isPhotoOptionsAvailable(cameraType)) {
            if (callback != null) {
                callback.onSetCameraSingleSensorOptionsResult(-9999);
            }
            return;
        }
        // The cache holds one MultiPhotoOptions per cameraType, and sensorType only reaches the
        // request. Settings sent for different sensors of one camera type therefore overwrite the
        // same cached value.
        int old = ((MultiPhotoOptions) this.cameraOptions.multiPhotoOptions.get(cameraType)).getResolution();
        ((MultiPhotoOptions) this.cameraOptions.multiPhotoOptions.get(cameraType)).setResolution(resolution);
        if (this.isPreviewOptionsActive) {
            getMultiPhotoOptions(cameraType).setResolution(resolution);
            if (callback != null) {
                callback.onSetCameraSingleSensorOptionsResult(0);
                return;
            }
            return;
        }
        MultiPhotoOptions multiPhotoOptions = new MultiPhotoOptions();
        multiPhotoOptions.setResolution(resolution);
        long requestId = this.instaCamera
            .setMultiVideoOptions(cameraType, sensorType, multiPhotoOptions);
        putOperationCallback(
            Long.valueOf(requestId), new ResolutionCallback(this, cameraType, old, callback)
        );
    }

    @Override
    public void setCameraSingleSensorVisionType(int cameraType, int sensorType, int visionType) {
        if (!isPhotoOptionsAvailable(cameraType)) {
            return;
        }
        int old = ((MultiPhotoOptions) this.cameraOptions.multiPhotoOptions.get(cameraType)).getVisionType();
        ((MultiPhotoOptions) this.cameraOptions.multiPhotoOptions.get(cameraType)).setVisionType(visionType);
        if (this.isPreviewOptionsActive) {
            getMultiPhotoOptions(cameraType).setVisionType(visionType);
            return;
        }
        MultiPhotoOptions multiPhotoOptions = new MultiPhotoOptions();
        multiPhotoOptions.setVisionType(visionType);
        long requestId = this.instaCamera.setMultiVideoOptions(cameraType, sensorType, multiPhotoOptions);
        // There is no caller callback here; VisionTypeCallback gets only cameraType and old.
        putOperationCallback(Long.valueOf(requestId), new VisionTypeCallback(this, cameraType, old));
    }

    @Override
    public void setCameraWifiSeizable(int seizable, ICameraController.ISetCameraWifiSeizableCallback callback) {
        if (this.syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        // Nothing is cached and no old value is kept, so the result goes straight to callback.
        long requestId = this.instaCamera.setCameraWifiSeizeEnable(seizable);
        putOperationCallback(Long.valueOf(requestId), callback);
    }

    @Override
    public void setCaptureStatusChangeListener(ICameraController.ICaptureStatusChangedListener listener) {
        this.captureStatusListener = listener;
    }

    @Override
    public void setCheckActivationList(List<ICameraCheck> checkItems) {
        // The list is kept by reference, not copied, so later changes made by the caller are
        // visible here.
        this.checkItems = checkItems;
    }

    @Override
    public void setCloudBindStatus(CloudStorageBindParams cloudStorageBindParams, ICameraController.ISetCloudBindStatusCallback callback) {
        // The cloud setters have no readiness or sync guard and always send their request.
        long requestId = this.instaCamera.setCloudStorageBindStatus(cloudStorageBindParams);
        putOperationCallback(Long.valueOf(requestId), callback);
    }

    @Override
    public void setCloudPromptInterval(int interval, ICameraController.ISetCloudPromptIntervalCallback callback) {
        long requestId = this.instaCamera.setCloudPromptInterval(interval);
        putOperationCallback(Long.valueOf(requestId), callback);
    }

    @Override
    public void setCloudUploadParams(CloudStorageUploadParams cloudStorageUploadParams, ICameraController.ISetCloudUploadParamsCallback callback) {
        long requestId = this.instaCamera.setCloudStorageUploadStatus(cloudStorageUploadParams);
        putOperationCallback(Long.valueOf(requestId), callback);
    }

    @Override
    public void setConnectType(BaseCamera.ConnectType connectType) {
        this.connectType = connectType;
    }

    @Override
    public void setDarkEisEnable(int type, boolean enable) {
        if (!handleAuthorizationState(type)) {
            return;
        }
        boolean old = getDarkEisEnable(type);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(type)).setDarkEisEnable(enable);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(type).setDarkEisEnable(enable);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setDarkEisEnable(enable);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, options);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleDarkEisEnable(type, old, errorCode)
        );
    }

    @Override
    public void setDarkEisEnableGlobal(boolean enable) {
        if (this.syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        boolean old = getDarkEisEnableGlobal();
        this.cameraOptions.values.put("dark_eis_enable_global", enable);
        Options options = new Options();
        options.setDarkEisEnableGlobal(enable);
        long requestId = this.instaCamera.setOptionAsync(options);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetOptionsCallback) errorCode ->
                handleDarkEisEnableGlobal(old, errorCode)
        );
    }

    @Override
    public void setExpectOutputType(int type) {
        if (this.syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        int old = getExpectOutputType();
        this.cameraOptions.values.put("expect_output", type);
        Options options = new Options();
        options.setExpectOutputType(type);
        long requestId = this.instaCamera.setOptionAsync(options);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetOptionsCallback) errorCode ->
                handleExpectOutputResult(old, errorCode)
        );
    }

    @Override
    public void setExposureEV(int type, int ev) {
        if (!handleAuthorizationState(type)) {
            return;
        }
        Integer old = getExposureEV(type);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(type)).setExposureBias(ev);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(type).setExposureBias(ev);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setExposureBias(ev);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, options);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleExposureEV(type, old, errorCode)
        );
    }

    @Override
    public void setExposureOptions(int type, int mode, int iso, double shutter, boolean enable) {
        if (!handleAuthorizationState(type)) {
            return;
        }
        // The old values are read with the same enable flag, so they describe the exposure set
        // that is about to change. handleExposureOptions receives them together with enable.
        int oldMode = getExposureMode(type, enable);
        int oldIso = getISO(type, enable);
        double oldShutter = getShutter(type, enable);
        // With enable set, only the video exposure option changes. Otherwise video and still are
        // both set to the same mode, ISO and shutter. The preview branch and the request built
        // below follow the same split, so keep all three in step.
        if (enable) {
            ((PhotoOptions) this.cameraOptions.photoOptions.get(type)).setVideoExposureOption(mode, iso, shutter);
        } else {
            ((PhotoOptions) this.cameraOptions.photoOptions.get(type)).setVideoExposureOption(mode, iso, shutter);
            ((PhotoOptions) this.cameraOptions.photoOptions.get(type)).setStillExposureOption(mode, iso, shutter);
        }
        // In preview mode both the cache and the preview copy take the new values and nothing is
        // sent. This path registers no callback, so no result handler ever sees this change.
        if (this.isPreviewOptionsActive) {
            PhotoOptions opt = getPhotoOptions(type);
            if (enable) {
                opt.setVideoExposureOption(mode, iso, shutter);
                return;
            } else {
                opt.setVideoExposureOption(mode, iso, shutter);
                opt.setStillExposureOption(mode, iso, shutter);
                return;
            }
        }
        PhotoOptions options = new PhotoOptions();
        if (enable) {
            options.setVideoExposureOption(mode, iso, shutter);
        } else {
            options.setVideoExposureOption(mode, iso, shutter);
            options.setStillExposureOption(mode, iso, shutter);
        }
        long requestId = this.instaCamera.setPhotoOptionsSync(type, options);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleExposureOptions(enable, type, oldMode, oldIso, oldShutter, errorCode)
        );
    }

    @Override
    public synchronized void setFavoriteList(
        SetFavoriteList operation, ICameraController.ISetFavoriteListCallback callback
    ) {
        // When not ready, 4417 is reported at once and no request is sent. callback is used here
        // without a null check, so it must not be null.
        if (!isReady()) {
            callback.onSetFavoriteListResult(4417);
        } else {
            long requestId = this.instaCamera.setFavoriteList(operation);
            putOperationCallback(Long.valueOf(requestId), callback);
        }
    }

    @Override
    public synchronized void setFileExtraMetaData(String fileUri, byte[] metaData, ICameraController.ISetFileExtraCallback callback) {
        // When not ready this returns without calling callback, so callers get no answer in that
        // case.
        if (!isReady()) {
            return;
        }
        SetFileExtra fileExtra = new SetFileExtra();
        fileExtra.data = metaData;
        // extra_type is the same fixed value, 1, for every call.
        fileExtra.extra_type = 1;
        fileExtra.uri = fileUri;
        long requestId = this.instaCamera.setFileExtra(fileExtra);
        putOperationCallback(Long.valueOf(requestId), callback);
    }

    @Override
    public void setFlicker(int type, int flicker) {
        if (!handleAuthorizationState(type)) {
            return;
        }
        int old = getFlicker(type);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(type)).setFlicker(flicker);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(type).setFlicker(flicker);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setFlicker(flicker);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, photoOptions);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleFlicker(type, old, errorCode)
        );
    }

    @Override
    public void setFlowStateLevel(int type, int value) {
        if (!handleAuthorizationState(type)) {
            return;
        }
        Integer old = getFlowStateLevel(type);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(type)).setFlowStateLevel(value);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(type).setFlowStateLevel(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setFlowStateLevel(value);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, options);
        putOperationCallback(
            Long.valueOf(requestId), (ISetPhotoOptionsCallback) errorCode ->
                handleFlowStateLevel(type, old, errorCode)
        );
    }

    @Override
    public void setFlowStateLevelByCv5(int type, int level) {
        if (!handleAuthorizationState(type)) {
            return;
        }
        Integer oldLevel = getFlowStateLevelByCv5(type);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(type)).setFlowStateLevelByCv5(level);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(type).setFlowStateLevelByCv5(level);
            return;
        }
        PhotoOptions photoOption = new PhotoOptions();
        photoOption.setFlowStateLevelByCv5(level);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, photoOption);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleFlowStateLevelByCv5(type, oldLevel, errorCode)
        );
    }

    @Override
    public void setFlowstateEnable(int type, boolean enable) {
        if (!handleAuthorizationState(type)) {
            return;
        }
        boolean old = getFlowstateEnable(type);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(type)).setFlowStateEnable(enable);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(type).setFlowStateEnable(enable);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setFlowStateEnable(enable);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, photoOptions);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleFlowStateEnable(type, old, errorCode)
        );
    }

    @Override
    public void setFlowstateHorizonEnable(int type, int enable) {
        if (!handleAuthorizationState(type)) {
            return;
        }
        Integer old = getFlowstateHorizonEnable(type);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(type)).setFlowstateHorizonEnable(enable);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(type).setFlowstateHorizonEnable(enable);
            return;
        }
        PhotoOptions opt = new PhotoOptions();
        opt.setFlowstateHorizonEnable(enable);
        long rquestId = this.instaCamera.setPhotoOptionsSync(type, opt);
        putOperationCallback(
            Long.valueOf(rquestId), (ISetPhotoOptionsCallback) errorCode ->
                handleFlowstateHorizonEnable(type, old, errorCode)
        );
    }

    @Override
    public void setFlowstateVideoEnable(int type, boolean enable) {
        if (!handleAuthorizationState(type)) {
            return;
        }
        boolean old = getFlowstateVideoEnable(type);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(type)).setFlowStateVideoEnable(enable);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(type).setFlowStateVideoEnable(enable);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setFlowStateVideoEnable(enable);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, photoOptions);
        putOperationCallback(
            Long.valueOf(requestId), (ISetPhotoOptionsCallback) errorCode ->
                handleFlowStateVideoEnable(type, old, errorCode)
        );
    }

    @Override
    public void setFocalLengthValue(int cameraType, double focalLength) {
        if (!handleAuthorizationState(cameraType)) {
            return;
        }
        double old = getFocalLengthValue(cameraType);
        ((PhotoOptions) this.cameraOptions.photoOptions.get(cameraType)).setFocalLengthValue(focalLength);
        if (this.isPreviewOptionsActive) {
            getPhotoOptions(cameraType).setFocalLengthValue(focalLength);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setFocalLengthValue(focalLength);
        long requestId = this.instaCamera.setPhotoOptionsSync(cameraType, options);
        putOperationCallback(
            Long.valueOf(requestId), (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleFocalLengthValue(cameraType, old, errorCode)
        );
    }
}
