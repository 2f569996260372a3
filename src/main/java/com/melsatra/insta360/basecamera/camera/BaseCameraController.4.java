package com.melsatra.insta360.basecamera.camera;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.stream.StreamGimbalData;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.cameranotification.IntervalRecInfo;
import com.melsatra.onecamera.cameranotification.NotifyDetectFace;
import com.melsatra.onecamera.camerarequest.GetFileList;
import com.melsatra.onecamera.camerarequest.WindowCropInfo;
import com.melsatra.onecamera.cameraresponse.P3ExternParam;
import com.melsatra.onecamera.cameraresponse.RenderVlpActionResp;
import com.melsatra.onecamera.cameraresponse.RenderVlpEuler;
import com.melsatra.onecamera.cameraresponse.RenderVlpRes;
import com.melsatra.onecamera.render.RenderMode;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Controller for one connected camera. Getters answer from locally cached options, and the list
 * and extra requests are sent to instaCamera, with their callbacks stored under the task id the
 * request returns.
 */
public final class BaseCameraController implements ICameraController {

    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    BaseCamera camera;

    InstaCamera instaCamera;

    CameraSupportConfig supportConfig;

    ControllerInternals.OptionsCache cameraOptions;

    private int port;

    BaseCamera.CameraSyncStatus syncStatus;

    /**
     * The chained assignment starts both syncStatus and lastSyncStatus at IDLE, so
     * getLastCameraSyncStatus never returns null before the first status change.
     */
    private BaseCamera.CameraSyncStatus lastSyncStatus = syncStatus = BaseCamera.CameraSyncStatus.IDLE;

    /**
     * Maps a request's task id to the callback waiting for its result. It is a concurrent map, so
     * callbacks can be registered and looked up from different threads.
     */
    private final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap<>();

    BaseCamera.PreviewStatus previewStatus = BaseCamera.PreviewStatus.IDLE;

    /**
     * The value is -1 until a preview count has been set.
     */
    private int previewNum = -1;

    private RenderMode renderMode = null;

    private IntervalRecInfo intervalRecInfo = null;  // 间隔录像信息

    /**
     * This is 0 until a pre-record limit is set. getPreRecordMaxTime returns it without any
     * conversion.
     */
    long preRecordMaxTime = 0;

    private WindowCropInfo halfWindowCrop = null;

    private NotifyDetectFace detectFaceInfo = null;

    /**
     * The value is -1 until an authorization result is recorded. getNotifyWifiCloseType returns
     * this field directly.
     */
    private int authorizationResult = -1;

    /**
     * Gimbal samples are appended at the tail, so the newest one is the last element.
     */
    final ConcurrentLinkedQueue streamGimbalDataQueue = new ConcurrentLinkedQueue<>();

    @Override
    public void getFileExtraAPEI(String fileUri, IGetFileExtraCallback callback) {
        // Cameras without APEI support get 4410 with a null result, and nothing is sent to the
        // camera.
        if (supportConfig.supportGetFileExtraAPEI() == true) {
            // The two 0L arguments are the start time and time offset. Only gyro data uses a time
            // range, so every other extra type passes zeros.
            fetchFileExtra(fileUri, 26, 0L, 0L, callback);
        } else {
            callback.onGetFileExtraResult(4410, null);
        }
    }

    @Override
    public void getFileExtraAutoEditor(String fileUri, IGetFileExtraCallback callback) {
        fetchFileExtra(fileUri, 18, 0L, 0L, callback);
    }

    @Override
    public void getFileExtraHighlight(String fileUri, IGetFileExtraCallback callback) {
        fetchFileExtra(fileUri, 10, 0L, 0L, callback);
    }

    @Override
    public void getFileExtraMetaData(String fileUri, IGetFileExtraCallback callback) {
        fetchFileExtra(fileUri, 1, 0L, 0L, callback);
    }

    @Override
    public void getFileGps(String fileUri, IGetFileExtraCallback callback) {
        fetchFileExtra(fileUri, 7, 0L, 0L, callback);
    }

    @Override
    public void getFileGyroData(String fileUri, long startTime, long timeOffset,
                                IGetFileExtraCallback callback) {
        // This is the only extra request that forwards caller-supplied timing. startTime and
        // timeOffset reach fetchFileExtra unchanged.
        fetchFileExtra(fileUri, 3, startTime, timeOffset, callback);
    }

    @Override
    public synchronized void getFileInfoList(final IGetFileInfoListCallback callback) {
        // The not-ready error 4417 is reported synchronously on the calling thread, while this
        // controller's lock is held.
        if (!isReady()) {
            callback.onGetFileInfoListResult(4417, null);
            return;
        }
        // The callback is registered after the request has been issued, keyed by the id that
        // request returned. Because the method is synchronized, other synchronized calls cannot
        // interleave between the two steps.
        putOperationCallback(Long.valueOf(instaCamera.getFileInfoList()), callback);
    }

    @Override
    public synchronized void getFileList(int mediaType, int start, int limit,
                                         IGetFileListCallback callback) {
        if (!isReady()) {
            callback.onGetFileListResult(4417, null, 0);
            return;
        }
        // Whether a media type is supported depends on the firmware version. An unsupported type
        // is rejected with 4410 and no request is sent.
        if (!supportConfig.isSupportMediaType(mediaType, getFWVersion())) {
            callback.onGetFileListResult(4410, null, 0);
            return;
        }

        // 请求文件列表
        GetFileList request = new GetFileList();
        request.media_type = mediaType;
        request.limit = limit;
        request.start = start;
        Long taskId = instaCamera.getFileList(request);
        putOperationCallback(taskId, callback);
    }

    @Override
    public synchronized void getFileListIncludeRecording(int mediaType, int start, int limit, IGetFileListCallback callback) {
        // Unlike getFileList, this method does no media-type support check, so any mediaType is
        // passed to the camera.
        if (!isReady()) {
            callback.onGetFileListResult(4417, null, 0);
            return;
        }

        // 请求文件列表
        GetFileList request = new GetFileList();
        request.media_type = mediaType;
        request.limit = limit;
        request.start = start;
        long taskId = instaCamera.getFileListIncludeRecording(request);
        // The primitive task id is boxed to Long when it becomes the map key.
        pendingCallbacks.put(taskId, callback);
    }

    @Override
    public void getFileThumbnail(String fileUri, IGetFileExtraCallback callback) {
        fetchFileExtra(fileUri, 2, 0L, 0L, callback);
    }

    @Override
    public void getFileThumbnailExt(String fileUri, IGetFileExtraCallback callback) {
        fetchFileExtra(fileUri, 5, 0L, 0L, callback);
    }

    @Override
    public void getFileTimelapseTimestamp(String fileUri, IGetFileExtraCallback callback) {
        fetchFileExtra(fileUri, 6, 0L, 0L, callback);
    }

    @Override
    public String getFirmwareRevision() {
        // The cast must match the type stored under the key. The default is the empty string, so
        // this never returns null.
        return (String) getOptionOrDefault("firmwarerevision", "");
    }

    @Override
    public String getFirmwareUploadPath() {
        // The firmware upload path is fixed and does not depend on any cached option.
        return "/upload_fw";
    }

    @Override
    public int getFlicker(int optionsId) {
        // Every per-option getter uses the same guard. cameraOptions stays null until options are
        // cached, and photoOptionsMap may have no entry for optionsId. In both cases a fallback is
        // returned instead of throwing.
        if (cameraOptions == null) {
            return -1;
        }
        // Fallbacks are not uniform. Most int getters return -1, but getISO, getMaxRecordTime,
        // getPhotoSelfTimer, getRecordDurationS and getPhotoHdrType return 0. Booleans fall back
        // to false and objects to null.
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getFlicker();
    }

    @Override
    public int getFlowStateLevel(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getFlowStateLevel();
    }

    @Override
    public int getFlowStateLevelByCv5(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getFlowStateLevelByCv5();
    }

    @Override
    public boolean getFlowstateEnable(int optionsId) {
        if (cameraOptions == null) {
            return false;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return false;
        }
        return options.getFlowStateEnable();
    }

    @Override
    public int getFlowstateHorizonEnable(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getFlowstateHorizonEnable();
    }

    @Override
    public boolean getFlowstateVideoEnable(int optionsId) {
        if (cameraOptions == null) {
            return false;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return false;
        }
        return options.getFlowStateVideoEnable();
    }

    @Override
    public double getFocalLengthValue(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getFocalLengthValue();
    }

    @Override
    public int getFocusSensor() {
        // The value is unboxed from Integer, so whatever is stored under "focus_sensor" must be an
        // Integer.
        return (Integer) getOptionOrDefault("focus_sensor", -1);
    }

    @Override
    public int getFovDistortionCorrection(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getRenderDistortionCorrection();
    }

    @Override
    public int getFovType(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getFovType();
    }

    @Override
    public boolean getFreeFrameGridEnable() {
        return (Boolean) getOptionOrDefault("freeframe_grid_enable", false);
    }

    @Override
    public int getGammaMode(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getGammaMode();
    }

    @Override
    public double getGyroTimeStamp() {
        // The default is written 0d so that it boxes to Double. A plain 0 would box to Integer,
        // and the Double cast would throw ClassCastException.
        return (Double) getOptionOrDefault("gyro_time_stamp", 0d);
    }

    @Override
    public WindowCropInfo getHalfWindowCropInfo() {
        return halfWindowCrop;
    }

    @Override
    public boolean getHdrStatus(int optionsId) {
        if (cameraOptions == null) {
            return false;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return false;
        }
        return options.getHdrSwitchStatus();
    }

    @Override
    public int getHeatShellType() {
        return (Integer) getOptionOrDefault("heat_shell_type", -1);
    }

    @Override
    public boolean getILogColorRecoverySwitch(int optionsId) {
        if (cameraOptions == null) {
            return false;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return false;
        }
        return options.getColorRecoverySwitch();
    }

    @Override
    public boolean getILogSwitchStatus(int optionsId) {
        if (cameraOptions == null) {
            return false;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return false;
        }
        return options.getILogSwitchStatus();
    }

    @Override
    public int getISO(int optionsId, boolean isVideo) {
        if (cameraOptions == null) {
            // Here the fallback is 0, not -1, so callers cannot tell "no options" apart from an
            // ISO reported as 0.
            return 0;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return 0;
        }
        // isVideo chooses between the video and still exposure ISO held in the same PhotoOptions.
        return isVideo ? options.getVideoExposureOptionISO() : options.getStillExposureOptionISO();
    }

    @Override
    public int getISOTopLimit(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getVideoISOTopLimit();
    }

    @Override
    public int getImageFlicker() {
        return (Integer) getOptionOrDefault("image_flicker", -1);
    }

    @Override
    public boolean getInternalSplicingEnable() {
        return (Boolean) getOptionOrDefault("enableInternalSplicing", false);
    }

    @Override
    public IntervalRecInfo getIntervalRecInfo() {
        return intervalRecInfo;
    }

    @Override
    public BaseCamera.CameraSyncStatus getLastCameraSyncStatus() {
        return lastSyncStatus;
    }

    public StreamGimbalData getLastStreamGimbalData() {
        // ConcurrentLinkedQueue has no peekLast, so the queue is copied to an array to reach its
        // tail. This costs O(n) per call. The result is null when the queue is empty.
        StreamGimbalData[] array = (StreamGimbalData[]) streamGimbalDataQueue.toArray(new StreamGimbalData[0]);
        return array.length > 0 ? array[array.length - 1] : null;
    }

    @Override
    public int getLivePhotoSwitch(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getLivePhotoMode();
    }

    @Override
    public int getMacroLenSwitch(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getMacroLensSwitch();
    }

    @Override
    public int getMainVideoEncodeType() {
        return (Integer) getOptionOrDefault("main_video_encode_type", -1);
    }

    @Override
    public int getMaxRecordTime(int optionsId) {
        if (cameraOptions == null) {
            // The fallback is 0, which reads the same as a reported maximum record time of 0.
            return 0;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return 0;
        }
        return options.getMaxRecTime();
    }

    @Override
    public String getMediaOffset() {
        // There is no default, so this returns null whenever media_offset has not been stored.
        return (String) getOptionOrDefault("media_offset", null);
    }

    @Override
    public String getMediaOffsetV2() {
        return (String) getOptionOrDefault("media_offset_v2", null);
    }

    @Override
    public String getMediaOffsetV3() {
        return (String) getOptionOrDefault("media_offset_v3", null);
    }

    @Override
    public long getMediaTime() {
        // The default is 0L so that it boxes to Long to match the cast. An int literal would box
        // to Integer and fail the cast.
        return (Long) getOptionOrDefault("media_time", 0L);
    }

    @Override
    public boolean getMeteringEnable(int optionsId) {
        if (cameraOptions == null) {
            return false;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return false;
        }
        return options.getMeteringEnable();
    }

    @Override
    public boolean getMeteringEnableGlobal() {
        return (Boolean) getOptionOrDefault("metering_enable_global", false);
    }

    @Override
    public NotifyDetectFace getNotifyDetectFace() {
        return detectFaceInfo;
    }

    @Override
    public int getNotifyWifiCloseType() {
        return authorizationResult;
    }

    @Override
    public int getOffsetDetectedType() {
        return (Integer) getOptionOrDefault("offset_detected_type", -1);
    }

    @Override
    public int getOffsetState() {
        return (Integer) getOptionOrDefault("offset_states", -1);
    }

    @Override
    public String getOriginalOffset() {
        return (String) getOptionOrDefault("origin_offset", null);
    }

    @Override
    public String getOriginalOffsetV2() {
        // The key is "ofigin_offset_v2", not "origin_offset" as used for V1. A lookup finds only a
        // value stored under that exact spelling.
        return (String) getOptionOrDefault("ofigin_offset_v2", null);
    }

    @Override
    public String getOriginalOffsetV3() {
        // The key is spelled "ofigin_offset_v3", matching V2 rather than V1.
        return (String) getOptionOrDefault("ofigin_offset_v3", null);
    }

    @Override
    public int getP2pTransState() {
        return (Integer) getOptionOrDefault("p2p_trans_status", -1);
    }

    @Override
    public P3ExternParam getP3ExternParam(int optionsId) {
        if (cameraOptions == null) {
            return null;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return null;
        }
        return options.getP3ExternParam();
    }

    @Override
    public int getPanoExposureMode(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getPanoExposureMode();
    }

    @Override
    public boolean getPanoFileSave() {
        return (Boolean) getOptionOrDefault("ptz_pano_save_switch", false);
    }

    @Override
    public int getPhotoHdrType(int optionsId) {
        if (cameraOptions == null) {
            return 0;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return 0;
        }
        return options.getPhotoHdrType();
    }

    @Override
    public int getPhotoResolutionId(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getPhotoResolution();
    }

    @Override
    public int getPhotoSelfTimer(int optionsId) {
        if (cameraOptions == null) {
            return 0;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return 0;
        }
        return options.getPhotoSelfTimer();
    }

    @Override
    public int getPhotoSize(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getPhotoSize();
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public long getPreRecordMaxTime() {
        return preRecordMaxTime;
    }

    @Override
    public int getPreviewNum() {
        return previewNum;
    }

    @Override
    public BaseCamera.PreviewStatus getPreviewStats() {
        return previewStatus;
    }

    @Override
    public boolean getPureVideoEnhanceSwitch(int optionsId) {
        if (cameraOptions == null) {
            return false;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return false;
        }
        return options.getPureVideoEnhanceType();
    }

    @Override
    public boolean getQuickCaptureEnable() {
        return (Boolean) getOptionOrDefault("quick_capture_enable", false);
    }

    @Override
    public Boolean getQuickReaderMovingFlag() {
        // The return type is a boxed Boolean so that null can mean "never reported", which is
        // different from false.
        return (Boolean) getOptionOrDefault("quick_reader_moving_flag", null);
    }

    @Override
    public void getQuickReaderStatus(final IGetQuickReaderStatusCallback callback) {
        // While sync is IDLE no request is sent and the callback is never invoked, so callers must
        // not wait on it in that state.
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        putOperationCallback(Long.valueOf(instaCamera.getQuickReaderStatus()),
                (IGetQuickReaderStatusCallback) (i, status) -> {
            // A non-zero code is only logged here. The callback still receives it together with
            // whatever status came back.
            if (i != 0) {
                ControllerInternals.CameraLogUtil.log("getQuickReaderStatus fail, errorCode: ", i, logger);
            }
            callback.onGetQuickReaderStatusResult(i, status);
        });
    }

    @Override
    public int getRawType(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getRawCaptureType();
    }

    @Override
    public int getRecordDurationS(int optionsId) {
        if (cameraOptions == null) {
            return 0;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return 0;
        }
        return options.getRecordDuration();
    }

    @Override
    public int getRemainingTime(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getRemainingTime();
    }

    @Override
    public RenderMode getRenderMode() {
        return renderMode;
    }

    @Override
    public RenderVlpActionResp getRenderVlpAction(int optionsId) {
        if (cameraOptions == null) {
            return null;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return null;
        }
        return options.getRenderVlpAction();
    }

    @Override
    public RenderVlpEuler getRenderVlpEuler(int optionsId) {
        if (cameraOptions == null) {
            return null;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return null;
        }
        return options.getRenderVlpEuler();
    }

    @Override
    public int getRenderVlpFixedFov(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getRenderVlpFixedFov();
    }

    @Override
    public RenderVlpRes getRenderVlpRes(int optionsId) {
        if (cameraOptions == null) {
            return null;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return null;
        }
        return options.getRenderVlpRes();
    }

    @Override
    public int getRenderVlpSelectFov(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = (PhotoOptions) cameraOptions.photoOptionsMap.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getRenderVlpSelectFov();
    }
}
