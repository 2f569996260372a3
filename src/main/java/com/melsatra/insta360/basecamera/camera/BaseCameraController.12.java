package com.melsatra.insta360.basecamera.camera;
import android.os.Handler;
import android.os.Looper;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.InstaCameraConstants;
import com.melsatra.camera.RequestOptions;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.cameranotification.NotifyCameraSubMode;
import com.melsatra.onecamera.camerarequest.GetTimelapseOptions;
import com.melsatra.onecamera.camerarequest.StartTimelapse;
import com.melsatra.onecamera.camerarequest.StopTimelapse;
import com.melsatra.onecamera.camerarequest.TakePicture;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns start and stop requests for each capture kind into camera commands, and tracks sync
 * status, capture status and the callbacks awaiting camera responses.
 */
public final class BaseCameraController implements ICameraController {

    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    CameraSupportConfig supportConfig;
    /**
     * Holds cached option values. Sub-mode notifications write video_sub_mode and photo_sub_mode
     * into it.
     */
    CameraOptionsContainer.OptionsSnapshot cameraOptions;
    BaseCamera camera;
    /**
     * Starts as IDLE. Each start method requires canRecord() before it sends anything.
     */
    BaseCamera.CaptureStatus captureStatus = BaseCamera.CaptureStatus.IDLE;
    InstaCamera instaCamera;
    private BaseCamera.ConnectType connectType;
    private int port;

    /**
     * Set to true by the normal picture and panorama capture starts and by every stop method that
     * sends a command.
     */
    private boolean captureFinishing;
    private List checkItems;
    String[] captureFileNames;

    BaseCamera.CameraSyncStatus syncStatus;

    private ICameraController.INormalCallback authorizationCallback;

    // Operation id -> callback waiting for the camera's response
    private final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * Callbacks posted here run on the main thread, whichever thread posts them.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean stateFlag = false;

    // -1 when switching the camera sensor mode is not supported
    int sensorMode = -1;

    @Override
    public void startNormalCapture(int captureType, byte[] reserved, int selfTimer) {
        // Every start method shares this guard. If it fails, the method logs the current sync and
        // capture status and returns without sending a command or notifying.
        if (!isReady() || !canRecord()) {
            CameraOptionsContainer.StatusLogger.logWithCaptureStatus(
                    new StringBuilder("startNormalCapture, but status not match, SyncStatus: ")
                            .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startNormalCapture");
        TakePicture takePictureCmd = new TakePicture();
        takePictureCmd.mode = 0;
        takePictureCmd.extra_metadata = reserved;
        takePictureCmd.rawCaptureType = captureType;
        takePictureCmd.isPanoEnable = false;
        // A negative selfTimer leaves the command's default self-timer in place. Zero or more is
        // passed through as given.
        if (selfTimer >= 0) {
            takePictureCmd.selfTimer = selfTimer;
        }
        takePictureCmd.focusSensor = 3;
        instaCamera.tackPicture(takePictureCmd);
        // Set only after the picture command has gone out, and before listeners hear that capture
        // is starting.
        captureFinishing = true;
        notifyCaptureStarting(BaseCamera.CaptureType.NORMAL_CAPTURE);
    }

    @Override
    public void startNormalPanoCapture(int focusSensor, int captureType, byte[] reserved) {
        if (!isReady() || !canRecord()) {
            CameraOptionsContainer.StatusLogger.logWithCaptureStatus(
                    new StringBuilder("startNormalPanoCapture, but status not match, SyncStatus: ")
                            .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startNormalPanoCapture");
        TakePicture takePictureCmd = new TakePicture();
        takePictureCmd.mode = 0;
        takePictureCmd.extra_metadata = reserved;
        takePictureCmd.rawCaptureType = captureType;
        takePictureCmd.isPanoEnable = true;
        // The caller chooses the focus sensor here, while the non-panorama capture always sends a
        // fixed value.
        takePictureCmd.focusSensor = focusSensor;
        instaCamera.tackPicture(takePictureCmd);
        captureFinishing = true;
        notifyCaptureStarting(BaseCamera.CaptureType.NORMAL_PANO_CAPTURE);
    }

    @Override
    public void startNormalRecord() {
        if (!isReady() || !canRecord()) {
            CameraOptionsContainer.StatusLogger.logWithCaptureStatus(
                    new StringBuilder("startNormalRecord, but status not match, SyncStatus: ")
                            .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startNormalRecord");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        // The third argument picks the recording kind, and the matching stop method must send the
        // same code: 1 for normal, 13 for PTZ, 11 for pure, 10 for selfie, 9 for slow motion, 5
        // for super and 4 for time shift.
        instaCamera.startRecord(true, false, 1, null);
        notifyCaptureStarting(BaseCamera.CaptureType.NORMAL_RECORD);
    }

    public void startPtzRecordRecord() {
        if (!isReady() || !canRecord()) {
            logger.w("startPtzRecordRecord, but status not match, SyncStatus: " + syncStatus + ", captureStatus: " + captureStatus);
            return;
        }
        logger.d("startPtzRecordRecord");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 13, null);
        notifyCaptureStarting(BaseCamera.CaptureType.PTZ_RECORD);
    }

    @Override
    public void startPureRecord() {
        if (!isReady() || !canRecord()) {
            CameraOptionsContainer.StatusLogger.logWithCaptureStatus(
                    new StringBuilder("startPureRecord, but status not match, SyncStatus: ")
                            .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startPureRecord");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 11, null);
        notifyCaptureStarting(BaseCamera.CaptureType.PURE_RECORD);
    }

    @Override
    public void startReconfirmAuthorization() {
        // Removing any pending timeout before posting a new one keeps a single 30 second timeout
        // armed, however often reconfirmation is started.
        this.mainHandler.removeCallbacks(syncTimeoutRunnable);
        this.mainHandler.postDelayed(syncTimeoutRunnable, 30000L);
        // Reuses the stored authorizationCallback, so it only reaches a caller if one was stored
        // earlier.
        startAuthorizationSync(authorizationCallback, true);
    }

    @Override
    public void startSelfieRecord() {
        if (!isReady() || !canRecord()) {
            CameraOptionsContainer.StatusLogger.logWithCaptureStatus(
                    new StringBuilder("startSelfieRecord, but status not match, SyncStatus: ")
                            .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startSelfieRecord");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 10, null);
        notifyCaptureStarting(BaseCamera.CaptureType.SELFIE_RECORD);
    }

    @Override
    public void startSlowMotionRecord() {
        if (!isReady() || !canRecord()) {
            CameraOptionsContainer.StatusLogger.logWithCaptureStatus(
                    new StringBuilder("startSlowMotionRecord, but status not match, SyncStatus: ")
                            .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startSlowMotionRecord");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 9, null);
        notifyCaptureStarting(BaseCamera.CaptureType.SLOW_MOTION);
    }

    @Override
    public void startStarLapseShooting(byte[] reserved) {
        if (!isReady() || !canRecord()) {
            CameraOptionsContainer.StatusLogger.logWithCaptureStatus(
                    new StringBuilder("startStarLapseShooting, but status not match, SyncStatus: ")
                            .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startStarLapseShooting");
        StartTimelapse startTimelapseCmd = new StartTimelapse();
        // Timelapse start and stop commands share mode numbers for each kind: 1 for timelapse, 3
        // for static timelapse and 5 for starlapse.
        startTimelapseCmd.mode = 5;
        startTimelapseCmd.extraData = reserved;
        instaCamera.startTimelapse(startTimelapseCmd);
        notifyCaptureStarting(BaseCamera.CaptureType.STARLAPSE_SHOOTING);
    }

    @Override
    public void startStaticTimelapse() {
        if (!isReady() || !canRecord()) {
            CameraOptionsContainer.StatusLogger.logWithCaptureStatus(
                    new StringBuilder("startStaticTimelapse, but status not match, SyncStatus: ")
                            .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startStaticTimelapse");
        StartTimelapse startTimelapseCmd = new StartTimelapse();
        startTimelapseCmd.mode = 3;
        instaCamera.startTimelapse(startTimelapseCmd);
        notifyCaptureStarting(BaseCamera.CaptureType.STATIC_TIMELAPSE);
    }

    @Override
    public void startSuperRecord() {
        if (!isReady() || !canRecord()) {
            CameraOptionsContainer.StatusLogger.logWithCaptureStatus(
                    new StringBuilder("startSuperRecord, but status not match, SyncStatus: ")
                            .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startSuperRecord");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 5, null);
        notifyCaptureStarting(BaseCamera.CaptureType.SUPER_RECORD);
    }

    @Override
    public void startSync() {
        // Over USB the port comes from the camera connection. Every other connect type uses the
        // fixed port 80.
        if (connectType == BaseCamera.ConnectType.USB) {
            port = instaCamera.getPort();
        } else {
            port = 80;
        }
        // supportConfig is rebuilt here before syncing starts. Several stop methods and the
        // support checks read it with no null check, so they rely on startSync having run first.
        supportConfig = new CameraSupportConfig(getCameraType(), connectType);
        startCameraSync();
    }

    @Override
    public void startTimeShift() {
        if (!isReady() || !canRecord()) {
            CameraOptionsContainer.StatusLogger.logWithCaptureStatus(
                    new StringBuilder("startTimeShift, but status not match, SyncStatus: ")
                            .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startTimeShift");
        instaCamera.setRecordType(InstaCameraConstants.RecordingType.Camera);
        instaCamera.startRecord(true, false, 4, null);
        notifyCaptureStarting(BaseCamera.CaptureType.TIME_SHIFT);
    }

    @Override
    public void startTimelapse() {
        if (!isReady() || !canRecord()) {
            CameraOptionsContainer.StatusLogger.logWithCaptureStatus(
                    new StringBuilder("startTimelapse, but status not match, SyncStatus: ")
                            .append(syncStatus).append(", captureStatus: "), captureStatus, logger);
            return;
        }
        logger.sd("startTimelapse");
        StartTimelapse startTimelapseCmd = new StartTimelapse();
        startTimelapseCmd.mode = 1;
        instaCamera.startTimelapse(startTimelapseCmd);
        notifyCaptureStarting(BaseCamera.CaptureType.TIMELAPSE);
    }

    @Override
    public void stopBulletTime(byte[] reserved) {
        // Each stop method first checks that its own kind of capture is running. Otherwise it logs
        // and returns without a command or a stopping notification.
        if (!isBulletTimeRecording()) {
            logger.sw("stopBulletTime, but is not bullet time record now");
            return;
        }
        logger.sd("stopBulletTime");
        // Cameras with the new record interface stop bullet time through stopRecord with code 2.
        // Other cameras use the dedicated legacy call.
        if (supportConfig.supportNewRecordInterface()) {
            instaCamera.stopRecord(2, reserved);
        } else {
            instaCamera.stopBulletTime(reserved);
        }
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopCameraLive() {
        // stopCameraLive does nothing unless the camera is ready. stopLive below sends its command
        // with no readiness check.
        if (!isReady()) return;
        instaCamera.stopCameraLive();
    }

    @Override
    public void stopDashCamRecord(byte[] reserved) {
        if (!isDashCamRecording()) {
            logger.w("stopDashCamRecord, but is not dash cam recording now");
            return;
        }
        logger.d("stopDashCamRecord");
        instaCamera.stopRecord(12, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopFpvRecord(byte[] reserved) {
        if (!isFpvRecording()) {
            logger.sw("stopFpvRecord, but is not fpv recording now");
            return;
        }
        logger.sd("stopFpvRecord");
        instaCamera.stopRecord(7, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopGimbalRecord(byte[] reserved) {
        if (!isGimbalRecording()) {
            logger.sw("stopGimbalRecord, but is not pure recording now");
            return;
        }
        logger.sd("stopGimbalRecord");
        // Sends record code 13, the same code stopPtzRecordRecord sends. Only the recording-state
        // check differs.
        instaCamera.stopRecord(13, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopHDRRecord(byte[] reserved) {
        if (!isHDRRecording()) {
            logger.sw("stopHDRRecord, but is not hdr record now");
            return;
        }
        logger.sd("stopHDRRecord");
        // Same split as stopBulletTime, with code 3 on the new interface.
        if (supportConfig.supportNewRecordInterface()) {
            instaCamera.stopRecord(3, reserved);
        } else {
            instaCamera.stopHdrCapture(reserved);
        }
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopIntervalRecord() {
        if (!isIntervalRecording()) {
            logger.sw("stopIntervalRecord, but is not interval record now");
            return;
        }
        logger.sd("stopIntervalRecord");
        StopTimelapse stopTimelapseCmd = new StopTimelapse();
        // Interval recording stops with timelapse mode 4 and interval shooting with mode 2. No
        // start method in this class uses either mode.
        stopTimelapseCmd.mode = 4;
        instaCamera.stopTimelapse(stopTimelapseCmd);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopIntervalShooting() {
        if (!isIntervalShooting()) {
            logger.sw("stopIntervalShooting, but is not interval shooting now");
            return;
        }
        logger.sd("stopIntervalShooting");
        StopTimelapse stopTimelapseCmd = new StopTimelapse();
        stopTimelapseCmd.mode = 2;
        instaCamera.stopTimelapse(stopTimelapseCmd);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopLive() {
        instaCamera.stopLive();
    }

    @Override
    public void stopLooperRecording(byte[] reserved) {
        if (!isLooperRecording()) {
            logger.sw("stopLooperRecording, but is not looper recording now");
            return;
        }
        logger.sd("stopLooperRecording");
        instaCamera.stopRecord(6, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopMosquitoRecord(byte[] reserved) {
        if (!isMosquitoRecording()) {
            logger.w("stopMosquitoRecord, but is not mosquito recording now");
            return;
        }
        logger.d("stopMosquitoRecord");
        instaCamera.stopRecord(14, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopMovieRecord(byte[] reserved) {
        if (!isMovieRecording()) {
            logger.sw("stopMovieRecord, but is not movie recording now");
            return;
        }
        logger.sd("stopMovieRecord");
        instaCamera.stopRecord(8, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    /**
     * Only acts while a normal capture is in progress. Otherwise it logs and returns.
     */
    @Override
    public void stopNormalCapture() {
        if (!isNormalCapturing()) {
            logger.sw("stopNormalCapture, but is not normal capture now");
            return;
        }
        logger.sd("stopNormalCapture");
        instaCamera.stopTackPicture();
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopNormalRecord(byte[] reserved) {
        if (!isNormalRecording()) {
            logger.sw("stopNormalRecord, but is not normal record now");
            return;
        }
        logger.sd("stopNormalRecord");
        instaCamera.stopRecord(1, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    public void stopPtzRecordRecord(byte[] reserved) {
        if (!isPtzRecordRecording()) {
            logger.w("stopPtzRecordRecord, but is not ptz record recording now");
            return;
        }
        logger.d("stopPtzRecordRecord");
        instaCamera.stopRecord(13, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopPureRecord(byte[] reserved) {
        if (!isPureRecording()) {
            logger.sw("stopPureRecord, but is not pure recording now");
            return;
        }
        logger.sd("stopPureRecord");
        instaCamera.stopRecord(11, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopSelfieRecord(byte[] reserved) {
        if (!isSelfieRecording()) {
            logger.sw("stopSelfieRecord, but is not selfie recording now");
            return;
        }
        logger.sd("stopSelfieRecord");
        instaCamera.stopRecord(10, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopSlowMotionRecord(byte[] reserved) {
        if (!isSlowMotionRecording()) {
            logger.sw("stopSlowMotionRecord, but is not slow motion recording now");
            return;
        }
        logger.sd("stopSlowMotionRecord");
        instaCamera.stopRecord(9, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopStarLapseShooting() {
        if (!isStarLapseShooting()) {
            logger.sw("stopStarLapseShooting, but is not starlapse shooting now");
            return;
        }
        logger.sd("stopStarLapseShooting");
        StopTimelapse stopTimelapseCmd = new StopTimelapse();
        stopTimelapseCmd.mode = 5;
        instaCamera.stopTimelapse(stopTimelapseCmd);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopStaticTimelapse(byte[] reserved) {
        if (!isStaticTimelapseRecording()) {
            logger.sw("stopStaticTimelapse, but is not static timelapse now");
            return;
        }
        logger.sd("stopStaticTimelapse");
        StopTimelapse stopTimelapseCmd = new StopTimelapse();
        stopTimelapseCmd.mode = 3;
        stopTimelapseCmd.extraData = reserved;
        instaCamera.stopTimelapse(stopTimelapseCmd);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopSuperRecord(byte[] reserved) {
        if (!isSuperRecording()) {
            logger.sw("stopSuperRecord, but is not super record now");
            return;
        }
        logger.sd("stopSuperRecord");
        instaCamera.stopRecord(5, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopTimeShift(byte[] reserved) {
        if (!isTimeShiftRecording()) {
            logger.sw("stopTimeShift, but is not time shift record now");
            return;
        }
        logger.sd("stopTimeShift");
        instaCamera.stopRecord(4, reserved);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopTimelapse(byte[] reserved) {
        if (!isTimelapseRecording()) {
            logger.sw("stopTimelapse, but is not timelapse now");
            return;
        }
        logger.sd("stopTimelapse");
        StopTimelapse stopTimelapseCmd = new StopTimelapse();
        stopTimelapseCmd.mode = 1;
        stopTimelapseCmd.extraData = reserved;
        instaCamera.stopTimelapse(stopTimelapseCmd);
        captureFinishing = true;
        notifyCaptureStopping();
    }

    @Override
    public void stopUsbCardBackup(ICameraController.INormalBaseOperationCallback callback) {
        // Reads the field once, so the null check and the call use the same reference. If the
        // field is null, the callback is never registered or called.
        InstaCamera cameraRef = instaCamera;
        if (cameraRef != null) {
            // The request id returned by the camera is the key under which the callback waits for
            // the response.
            putOperationCallback(cameraRef.stopUsbcardBackup(), callback);
        }
    }

    @Override
    public boolean supportSwitchCameraSensorMode() {
        // True only after a notification has stored a sensor value other than -1.
        return this.sensorMode != -1;
    }

    @Override
    public boolean supportUploadFileToCamera() {
        // Depends on both the camera type and connect type built into supportConfig and on the
        // current firmware version.
        return supportConfig.supportUploadFileToCamera(getFWVersion());
    }

    @Override
    public long switchWifiChannel(int channel, int band, ICameraController.INormalResultOperationCallback callback) {
        // The request id is returned to the caller as well as used as the callback key.
        long requestId = instaCamera.switchWifiChannel(channel, band);
        putOperationCallback(requestId, callback);
        return requestId;
    }

    @Override
    public void syncAccurateTime(ICameraController.ISyncAccurateTimeCallback callback) {
        long syncId = instaCamera.syncAccurateTime();
        // Stored straight into pendingCallbacks under the id returned by syncAccurateTime, rather
        // than through putOperationCallback.
        pendingCallbacks.put(syncId, callback);
    }

    @Override
    public void syncCameraSensorMode(ICameraController.IGetCameraSensorModeCallback callback) {
        // The caller's callback is wrapped, so the fetched sensor mode passes through this
        // controller before it reaches the caller.
        putOperationCallback(instaCamera.getSensorMode(), new CameraSensorModeFetchCallback(this, callback));
    }

    public void syncNotifyCameraSubMode(NotifyCameraSubMode newMode) {
        // Before options and support config exist, sub-mode notifications are dropped, not queued.
        if (cameraOptions == null) return;
        if (supportConfig == null) return;

        // Cache coming submodes
        cameraOptions.values.put("video_sub_mode", newMode.getVideoSubmode());
        cameraOptions.values.put("photo_sub_mode", newMode.getPhotoSubmode());

        // sensorMode changes only on cameras that support sensor-mode sync. On other cameras it
        // keeps -1 or its last value.
        if (supportConfig.supportSyncCameraSensorMode()) {
            sensorMode = newMode.getSensor();
        }
    }

    @Override
    public void syncPhotoOptions(int mode, List<String> checkItems, ICameraController.IGetPhotoOptionsCallback callback) {
        RequestOptions requestOptions = new RequestOptions();
        int maxItems;
        // Options are requested in batches of at most maxItems keys
        if (connectType == BaseCamera.ConnectType.BLE) {
            maxItems = Math.min(16, Integer.MAX_VALUE);
        } else {
            CameraType type = CameraType.getForType(getCameraType());
            if (type == CameraType.IAC1 || type == CameraType.IAC2 || type == CameraType.TC4) {
                maxItems = Math.min(60, Integer.MAX_VALUE);
            } else {
                maxItems = Math.min(Integer.MAX_VALUE, Integer.MAX_VALUE);
            }
        }
        // The first request covers keys 0 up to min(maxItems, size), so 40 keys over BLE send keys
        // 0 to 15 first. The callback gets the same partRange array, the full list and maxItems,
        // so it can work from the batch already sent. An empty list sends an empty sublist.
        int[] partRange = new int[]{0, Math.min(maxItems, checkItems.size())};
        putOperationCallback(instaCamera.getPhotoOptionsAsync(mode, checkItems.subList(partRange[0], partRange[1]), requestOptions), new PhotoOptionsFetchCallback(this, mode, partRange, checkItems, maxItems, requestOptions, callback));
    }

    @Override
    public void syncSingleSensorOptions(int mode, int sensor, List<String> checkItems, ICameraController.IGetCameraSingleSensorOptionsCallback callback) {
        // All keys go out in one request here, unlike the batched photo-options fetch.
        putOperationCallback(instaCamera.getMultiVideoOptions(mode, sensor, checkItems), new SingleSensorOptionsFetchCallback(this, mode, checkItems, callback));
    }

    @Override
    public void syncTimelapseOptions(int mode, ICameraController.IGetTimelapseOptionsCallback callback) {
        GetTimelapseOptions cmdGetTimelapseOptions = new GetTimelapseOptions();
        cmdGetTimelapseOptions.mode = mode;
        // The lambda captures mode, so the result handler knows which timelapse mode the options
        // belong to.
        putOperationCallback(instaCamera.getTimelapseOptionAsync(cmdGetTimelapseOptions),
                (ICameraController.IGetTimelapseOptionsCallback) (errorCode, options) -> handleTimelapseOptionsResult(mode, callback, errorCode, options));
    }
}
