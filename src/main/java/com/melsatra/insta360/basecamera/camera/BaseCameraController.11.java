package com.melsatra.insta360.basecamera.camera;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.InstaCameraConstants;
import com.melsatra.insta360.basecamera.camera.setting.VideoResolution;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.InfoUpdateListener;
import com.melsatra.onecamera.Options;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.camerarequest.StartTimelapse;
import com.melsatra.onecamera.camerarequest.TakePicture;
import com.melsatra.onecamera.camerarequest.WifiConnectionInfo;
import com.melsatra.onecamera.camerarequest.WifiInfo;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Controller that keeps a local options cache (cameraOptions) and pushes changes to the camera.
 * Most setters write the cache first, then send the change. The result handler gets the value that
 * was in place before the call.
 */
public final class BaseCameraController implements ICameraController {

    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    BaseCamera camera;
    InstaCamera instaCamera;
    CameraSupportConfig supportConfig;
    private boolean frozen;
    private ControllerExtension controllerExtension;
    InfoUpdateListener infoUpdateListener;
    ControllerSupport.OptionsCache cameraOptions;
    private CameraChecker.CheckTask cameraCheckDelegate;
    private List checkItems;

    private boolean captureFinishing;
    private boolean isPreviewOptionsActive;

    BaseCamera.CameraSyncStatus syncStatus = BaseCamera.CameraSyncStatus.IDLE;
    private BaseCamera.CameraSyncStatus lastSyncStatus = BaseCamera.CameraSyncStatus.IDLE;
    ICaptureWhileRecordingFinishListener captureWhileRecordingListener = null;

    /**
     * Holds callbacks keyed by request id until the camera answers. It is a concurrent map because
     * registration and results may come from different threads.
     */
    private final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();
    private boolean captureStateSynced = false;
    BaseCamera.CaptureStatus captureStatus = BaseCamera.CaptureStatus.IDLE;
    private long mWifiConnectReqId = -1L;
    boolean isLiving = false;

    @Override
    public void setUnDamageZoomEnable(final int photoOptionId, final boolean enable, final boolean pauseCount) {
        // Without photo options for this id the call is dropped silently, and no request goes out.
        if (!hasPhotoOptions(photoOptionId)) {
            return;
        }
        if (pauseCount) {
            pauseCountCaptureCount();
        }
        // Captured before the cache write below, so the handler receives the value that was in
        // place before this call.
        final boolean lastValue = getUnDamageZoomEnable(photoOptionId);
        ((PhotoOptions) cameraOptions.photoOptions.get(photoOptionId)).setUnDamageZoomEnable(enable);
        // While preview options are active, the change only goes into the preview options object.
        // No request is sent and no result handler runs.
        if (isPreviewOptionsActive) {
            getPhotoOptions(photoOptionId).setUnDamageZoomEnable(enable);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setUnDamageZoomEnable(enable);
            // Only the changed field is set on this fresh PhotoOptions, so the request carries
            // just this one setting.
            long reqId = instaCamera.setPhotoOptionsSync(photoOptionId, options);
            putOperationCallback(reqId, new ISetPhotoOptionsCallback() {
                @Override
                public void onSetPhotoOptionsResult(int errCode) {
                    handleUnDamageZoomEnable(photoOptionId, lastValue, errCode);
                }
            });
        }
    }

    @Override
    public void setVideoEncodeType(final int encodeType) {
        // Before the camera has synced, the change is dropped, and no cache write or request
        // happens.
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        final int lastValue = getVideoEncodeType();
        cameraOptions.values.put("video_encode_type", encodeType);
        Options options = new Options();
        options.setVideoEncodeType(encodeType);
        long reqId = instaCamera.setOptionAsync(options);
        putOperationCallback(reqId, new ISetOptionsCallback() {
            @Override
            public void onSetOptionsResult(int errCode) {
                onVideoEncodeTypeSet(lastValue, errCode);
            }
        });
    }

    /**
     * 设置视频分辨率参数
     */
    @Override
    public void setVideoResolution(final VideoResolution newResolution, final ISetOptionsCallback callback) {
        // Before sync, the caller still gets an answer: -9999 instead of a camera error code.
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            if (callback != null) {
                callback.onSetOptionsResult(-9999);
            }
            return;
        }
        // Read before the three cache writes below, so the handler gets the full previous
        // resolution.
        final VideoResolution lastResolution = getVideoResolution();
        // Fps, width and height are cached under three separate keys and are always written
        // together here.
        cameraOptions.values.put("video_resolution-fps", newResolution.mFps);
        cameraOptions.values.put("video_resolution-width", newResolution.mWidth);
        cameraOptions.values.put("video_resolution-height", newResolution.mHeight);
        Options options = new Options();
        options.setVideoResolution(
                newResolution.mFps,
                newResolution.mWidth,
                newResolution.mHeight
        );
        long reqId = instaCamera.setOptionAsync(options);
        putOperationCallback(reqId, new ISetOptionsCallback() {
            @Override
            public void onSetOptionsResult(int errCode) {
                handleVideoResolution(lastResolution, callback, errCode);
            }
        });
    }

    /**
     * 设置视频录制参数
     */
    @Override
    public void setVideoResolutionId(final int photoOptionsId, int videoResolutionId, final ISetPhotoOptionsCallback callback) {
        // A missing options id is reported to the caller as -9999, the same code
        // setVideoResolution uses before sync.
        if (!hasPhotoOptions(photoOptionsId)) {
            if (callback != null) {
                callback.onSetPhotoOptionsResult(-9999);
            }
            return;
        }
        final int lastResolution = getVideoResolutionId(photoOptionsId);
        ((PhotoOptions) cameraOptions.photoOptions.get(photoOptionsId)).setVideoResolution(videoResolutionId);
        // In the preview branch, success (0) is reported at once, because no camera round trip
        // takes place.
        if (isPreviewOptionsActive) {
            getPhotoOptions(photoOptionsId).setVideoResolution(videoResolutionId);
            if (callback != null) {
                callback.onSetPhotoOptionsResult(0);
            }
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setVideoResolution(videoResolutionId);
            long reqId = instaCamera.setPhotoOptionsSync(photoOptionsId, options);
            putOperationCallback(reqId, new ISetPhotoOptionsCallback() {
                @Override
                public void onSetPhotoOptionsResult(int errCode) {
                    handleVideoResolutionId(photoOptionsId, lastResolution, callback, errCode);
                }
            });
        }
    }

    /**
     * 设置自拍杆录制考虑
     */
    @Override
    public void setVideoSelfieMode(final int photoOptionsId, int mode, final ISetPhotoOptionsCallback callback) {
        // Unlike setVideoResolutionId, this returns without calling the callback when the options
        // id is missing.
        if (!hasPhotoOptions(photoOptionsId)) {
            return;
        }
        final int lastMode = getVideoSelfieMode(photoOptionsId);
        ((PhotoOptions) cameraOptions.photoOptions.get(photoOptionsId)).setVideoSelfieMode(mode);
        // In the preview branch the callback is never called.
        if (isPreviewOptionsActive) {
            getPhotoOptions(photoOptionsId).setVideoSelfieMode(mode);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setVideoSelfieMode(mode);
            long reqId = instaCamera.setPhotoOptionsSync(photoOptionsId, options);
            putOperationCallback(reqId, new ISetPhotoOptionsCallback() {
                @Override
                public void onSetPhotoOptionsResult(int errCode) {
                    handleVideoSelfieMode(photoOptionsId, lastMode, callback, errCode);
                }
            });
        }
    }

    @Override
    public void setWhiteBalanceId(final int photoOptionId, final int whiteBalanceId) {
        if (!hasPhotoOptions(photoOptionId)) {
            return;
        }
        final int lastValue = getWhiteBalanceId(photoOptionId);
        ((PhotoOptions) cameraOptions.photoOptions.get(photoOptionId)).setWhiteBalance(whiteBalanceId);
        if (isPreviewOptionsActive) {
            getPhotoOptions(photoOptionId).setWhiteBalance(whiteBalanceId);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setWhiteBalance(whiteBalanceId);
            long reqId = instaCamera.setPhotoOptionsSync(photoOptionId, options);
            putOperationCallback(reqId, new ISetPhotoOptionsCallback() {
                @Override
                public void onSetPhotoOptionsResult(int errCode) {
                    handleWhiteBalance(photoOptionId, lastValue, errCode);
                }
            });
        }
    }

    @Override
    public void setWhiteBalanceValue(final int photoOptionId, final int whiteBalanceValue) {
        if (!hasPhotoOptions(photoOptionId)) {
            return;
        }
        final int lastValue = getWhiteBalanceValue(photoOptionId);
        ((PhotoOptions) cameraOptions.photoOptions.get(photoOptionId)).setWhiteBalanceValue(whiteBalanceValue);
        if (isPreviewOptionsActive) {
            getPhotoOptions(photoOptionId).setWhiteBalanceValue(whiteBalanceValue);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setWhiteBalanceValue(whiteBalanceValue);
            long reqId = instaCamera.setPhotoOptionsSync(photoOptionId, options);
            putOperationCallback(reqId, new ISetPhotoOptionsCallback() {
                @Override
                public void onSetPhotoOptionsResult(int errCode) {
                    handleWhiteBalanceResult(photoOptionId, lastValue, errCode);
                }
            });
        }
    }

    @Override
    public void setWifiChannelCountry(final String country, final ISetOptionsCallback callback) {
        // Before sync, the callback is not called.
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        // Both the previous country code and the channel list are captured, so the handler gets
        // both values from before this call.
        final String lastCountryCode = getWifiChannelCountry();
        cameraOptions.values.put("wifi_channel_country", country);
        final String lastChannelList = getCameraWifiChannelList();
        cameraOptions.values.put("wifi_channel_list", lastChannelList);
        Options options = new Options();
        options.setWifiChannelCounty(country);
        long reqId = instaCamera.setOptionAsync(options);
        putOperationCallback(reqId, new ISetOptionsCallback() {
            @Override
            public void onSetOptionsResult(int errCode) {
                handleWifiChannelCountry(lastCountryCode, lastChannelList, callback, errCode);
            }
        });
    }

    @Override
    public void setWifiConnectionInfo(WifiConnectionInfo info, IWifiConnectCallback callback) {
        // The request id is also kept in a field, so this one connect request can be identified
        // later. Each call overwrites it.
        mWifiConnectReqId = instaCamera.setWifiConnectionInfo(info);
        logger.d("[setWifiConnectionInfo] mWifiConnectReqId: " + mWifiConnectReqId + "; callback: " + callback);
        // The caller's callback is registered as is, with no wrapping handler, so it receives the
        // camera result directly.
        putOperationCallback(mWifiConnectReqId, callback);
    }

    @Override
    public void setWifiMode(int mode, ISetWifiModeCallback callback) {
        // No sync check and no cache update; the request always goes out.
        long reqId = instaCamera.setWifiMode(mode);
        putOperationCallback(reqId, callback);
    }

    @Override
    public void setWifiPwd(final String password, final ISetOptionsCallback callback) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        // Read before the password is cached, so the handler gets the old password together with
        // the old channel and mode.
        final WifiInfo lastWifiInfo = getWifiInfo();
        cameraOptions.values.put("wifi_password", password);
        // Channel and mode are copied from the current info, so the request changes only the
        // password.
        WifiInfo newWifiInfo = new WifiInfo();
        newWifiInfo.setPwd(password);
        newWifiInfo.setChannel(lastWifiInfo.getChannel());
        newWifiInfo.setMode(lastWifiInfo.getMode());
        Options options = new Options();
        options.setWifiInfo(newWifiInfo);
        long reqId = instaCamera.setOptionAsync(options);
        putOperationCallback(reqId, new ISetOptionsCallback() {
            @Override
            public void onSetOptionsResult(int errCode) {
                handleWifiInfo(lastWifiInfo, callback, errCode);
            }
        });
    }

    @Override
    public void setZoomScale(final int photoOptionId, final double zoomRadio) {
        if (!hasPhotoOptions(photoOptionId)) {
            return;
        }
        // The value handed to onZoomScaleSet is taken from getBurstCacheNum.
        final int lastValue = getBurstCacheNum(photoOptionId);
        ((PhotoOptions) cameraOptions.photoOptions.get(photoOptionId)).setZoomScale(zoomRadio);
        if (isPreviewOptionsActive) {
            getPhotoOptions(photoOptionId).setZoomScale(zoomRadio);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setZoomScale(zoomRadio);
            long reqId = instaCamera.setPhotoOptionsSync(photoOptionId, options);
            putOperationCallback(reqId, new ISetPhotoOptionsCallback() {
                @Override
                public void onSetPhotoOptionsResult(int errCode) {
                    onZoomScaleSet(photoOptionId, lastValue, errCode);
                }
            });
        }
    }

    /**
     * 开始拍慢动作
     */
    @Override
    public void startBulletTime() {
        // Every capture and record start below needs both isReady and canRecord. On a mismatch it
        // only logs and returns, with no notification.
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startBulletTime, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startBulletTime");
        // Cameras that support the new record interface use startRecord with record type Camera.
        // The others use the dedicated bullet-time call.
        if (supportConfig.supportNewRecordInterface()) {
            instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
            // The third argument picks the record mode. Each start method passes its own value (2
            // here; 3, 6, 7, 8, 12, 13 and 14 elsewhere).
            instaCamera.startRecord(true, false, 2, null);
        } else {
            instaCamera.startBulletTime();
        }
        // Listeners are notified only after the request has been sent.
        notifyCaptureStarting(BaseCamera.CaptureType.BULLET_TIME);
    }

    @Override
    public void startBurstCapture(int rawCaptureType, byte[] extraMetaData) {
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startBurstCapture, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startBurstCapture");

        TakePicture takePictureRequest = new TakePicture();
        // TakePicture modes used in this class are 0 (capture while recording), 1 (HDR and HDR
        // pano), 3 (burst) and 4 (night scene).
        takePictureRequest.mode = 3;
        takePictureRequest.extra_metadata = extraMetaData;
        takePictureRequest.rawCaptureType = rawCaptureType;
        instaCamera.tackPicture(takePictureRequest);
        // Set for burst, HDR, HDR pano and night scene. The plain capture-while-recording path
        // leaves it unchanged.
        captureFinishing = true;
        notifyCaptureStarting(BaseCamera.CaptureType.BURST);
    }

    @Override
    public void startCameraCheck() {
        final INormalCallback callback = this::startWaitingCameraReady;
        // 停止上一次未完成的检查
        CameraChecker.CheckTask lastTask = cameraCheckDelegate;
        if (lastTask != null) {
            if (lastTask.running.get()) {
                lastTask.running.set(false);
            }
            cameraCheckDelegate = null;
        }
        // The status moves to CHECKING even when frozen. In that case it stays CHECKING with no
        // check task running.
        changeCameraSyncStatus(BaseCamera.CameraSyncStatus.CHECKING);
        if (isFrozen()) {
            logger.sd("startCameraCheckInner, but camera is frozen");
            return;
        }
        // On success, the check task reports back through startWaitingCameraReady.
        cameraCheckDelegate = new CameraChecker.CheckTask(camera, checkItems, new CameraCheckCallback(this, callback));
        cameraCheckDelegate.start();
    }

    /**
     * 进入直播
     */
    @Override
    public void startCameraLive() {
        // Live preview needs only isReady. Unlike startLive, it keeps no isLiving state.
        if (!isReady()) {
            return;
        }
        instaCamera.startCameraLive();
    }

    /**
     * 拍摄照片，同时进行录制
     */
    @Override
    public void startCaptureWhileRecording(
            int rawCaptureType, byte[] extraMetaData, ICaptureWhileRecordingFinishListener listener) {
        // Only isReady is checked here; canRecord is not, unlike the other capture starts.
        if (!isReady()) {
            logger.sw("startCaptureWhileRecording, but camera is not ready");
            return;
        }
        logger.sd("startCaptureWhileRecording");
        TakePicture takePictureRequest = new TakePicture();
        takePictureRequest.mode = 0;
        takePictureRequest.extra_metadata = extraMetaData;
        takePictureRequest.rawCaptureType = rawCaptureType;
        // Pano is off and focusSensor is fixed at 3, the same settings as startHDRCapture.
        takePictureRequest.isPanoEnable = false;
        takePictureRequest.focusSensor = 3;
        instaCamera.tackPicture(takePictureRequest);
        // The listener is stored after the request is sent and replaces any earlier one. No
        // capture-starting notification is sent for this mode.
        captureWhileRecordingListener = listener;
    }

    /**
     * 开始行车记录仪录像
     */
    @Override
    public void startDashCamRecord() {
        if (!isReady() || !canRecord()) {
            // This method and startMosquitoRecord log through logger.w/d directly instead of
            // LogHelper and sd.
            logger.w("startDashCamRecord" + ", but status not match, SyncStatus: " + syncStatus + ", captureStatus: " + captureStatus);
            return;
        }
        logger.d("startDashCamRecord");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 12, null);
        notifyCaptureStarting(BaseCamera.CaptureType.DASH_CAM);
    }

    /**
     * 开始fpv视频录制
     */
    @Override
    public void startFpvRecord() {
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startFpvRecord, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startFpvRecord");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 7, null);
        notifyCaptureStarting(BaseCamera.CaptureType.FPV_RECORD);
    }

    /**
     * 开始云台录像
     */
    @Override
    public void startGimbalRecord() {
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startGimbalRecord, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startGimbalRecord");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 13, null);
        notifyCaptureStarting(BaseCamera.CaptureType.PTZ_RECORD);
    }

    @Override
    public void startHDRCapture(int[] aebEvBias, int rawCaptureType, byte[] extraMetaData) {
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startHDRCapture, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startHDRCapture");

        TakePicture takePictureRequest = new TakePicture();
        // Same TakePicture mode as startHDRPanoCapture. The two differ only in isPanoEnable and in
        // focusSensor, which is fixed at 3 here.
        takePictureRequest.mode = 1;
        takePictureRequest.aeb_ev_bias = aebEvBias;
        takePictureRequest.extra_metadata = extraMetaData;
        takePictureRequest.rawCaptureType = rawCaptureType;
        takePictureRequest.isPanoEnable = false;
        takePictureRequest.focusSensor = 3;
        instaCamera.tackPicture(takePictureRequest);
        captureFinishing = true;
        notifyCaptureStarting(BaseCamera.CaptureType.HDR_CAPTURE);
    }

    /**
     * 开始HDR全景拍照
     */
    @Override
    public void startHDRPanoCapture(int focusSensor, int[] aebEvBias, int rawCaptureType, byte[] extraMetaData) {
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startHDRPanoCapture, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startHDRPanoCapture");

        TakePicture takePictureRequest = new TakePicture();
        takePictureRequest.mode = 1;
        takePictureRequest.aeb_ev_bias = aebEvBias;
        takePictureRequest.extra_metadata = extraMetaData;
        takePictureRequest.rawCaptureType = rawCaptureType;
        takePictureRequest.isPanoEnable = true;
        // Here focusSensor comes from the caller; the non-pano HDR capture fixes it at 3.
        takePictureRequest.focusSensor = focusSensor;
        instaCamera.tackPicture(takePictureRequest);
        captureFinishing = true;
        notifyCaptureStarting(BaseCamera.CaptureType.HDR_PANO_CAPTURE);
    }

    /**
     * 开始HDR录像
     */
    @Override
    public void startHDRRecord() {
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startHDRRecord, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startHDRRecord");
        // Older cameras start HDR recording with startHdrCapture instead of startRecord.
        if (supportConfig.supportNewRecordInterface()) {
            instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
            instaCamera.startRecord(true, false, 3, null);
        } else {
            instaCamera.startHdrCapture();
        }
        notifyCaptureStarting(BaseCamera.CaptureType.HDR_RECORD);
    }

    /**
     * 开始定时录像
     */
    @Override
    public void startIntervalRecord(byte[] extraMetaData) {
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startIntervalRecord, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startIntervalRecord");

        StartTimelapse req = new StartTimelapse();
        // Timelapse mode 4 is used for interval recording and mode 2 for interval shooting. The
        // caller's metadata is attached as extraData.
        req.mode = 4;
        req.extraData = extraMetaData;
        instaCamera.startTimelapse(req);
        notifyCaptureStarting(BaseCamera.CaptureType.INTERVAL_RECORD);
    }

    /**
     * 开始定时拍照
     */
    @Override
    public void startIntervalShooting(byte[] extraMetaData) {
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startIntervalShooting, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startIntervalShooting");

        StartTimelapse req = new StartTimelapse();
        req.mode = 2;
        req.extraData = extraMetaData;
        instaCamera.startTimelapse(req);
        notifyCaptureStarting(BaseCamera.CaptureType.INTERVAL_SHOOTING);
    }

    /**
     * 开始直播
     */
    @Override
    public void startLive(
            int format, int bitRate,
            int width, int height, String dynamicInfo, int frameRate,
            long delayTime, boolean gps, boolean gravity) {

        // isLiving guards against a second start. It is set before startLive2 runs, so a repeat
        // call returns even if the first start has not completed.
        if (isLiving) {
            logger.sw("startLive, but is already in living");
            return;
        }
        isLiving = true;

        // Every parameter is passed through unchanged, plus a trailing false.
        startLive2(format, bitRate, width, height, dynamicInfo, frameRate, delayTime, gps, gravity, false);
    }

    /**
     * 开始环形录像
     */
    @Override
    public void startLooperRecording() {
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startLooperRecording, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startLooperRecording");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 6, null);
        notifyCaptureStarting(BaseCamera.CaptureType.LOOPER_RECORDING);
    }

    /**
     * 开始 Mosquito 模式录像
     */
    @Override
    public void startMosquitoRecord() {
        if (!isReady() || !canRecord()) {
            logger.w("startMosquitoRecord" + ", but status not match, SyncStatus: " + syncStatus + ", captureStatus: " + captureStatus);
            return;
        }
        logger.d("startMosquitoRecord");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 14, null);
        notifyCaptureStarting(BaseCamera.CaptureType.MOSQUITO);
    }

    /**
     * 开始 Movie 模式录像
     */
    @Override
    public void startMovieRecord() {
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startMovieRecord, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startMovieRecord");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 8, null);
        notifyCaptureStarting(BaseCamera.CaptureType.MOVIE_RECORD);
    }

    @Override
    public void startNightScene(int rawCaptureType, byte[] extraMetaData) {
        if (!isReady() || !canRecord()) {
            ControllerSupport.LogHelper.logStatusMismatch(new StringBuilder("startNightScene, but status not match, SyncStatus: ")
                    .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startNightScene");

        TakePicture takePictureRequest = new TakePicture();
        takePictureRequest.mode = 4;
        takePictureRequest.extra_metadata = extraMetaData;
        takePictureRequest.rawCaptureType = rawCaptureType;
        instaCamera.tackPicture(takePictureRequest);
        captureFinishing = true;
        notifyCaptureStarting(BaseCamera.CaptureType.NIGHT_SCENE);
    }
}
