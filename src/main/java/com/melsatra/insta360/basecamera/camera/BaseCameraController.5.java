package com.melsatra.insta360.basecamera.camera;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.stream.StreamGimbalData;
import com.melsatra.insta360.basecamera.camera.BaseCamera.CameraSyncStatus;
import com.melsatra.insta360.basecamera.camera.BaseCamera.CaptureStatus;
import com.melsatra.insta360.basecamera.camera.BaseCamera.CaptureSubStatus;
import com.melsatra.insta360.basecamera.camera.BaseCamera.CaptureType;
import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;
import com.melsatra.insta360.basecamera.camera.setting.TimelapseParams;
import com.melsatra.insta360.basecamera.camera.setting.VideoResolution;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.camerarequest.DownloadListResultSync;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;
import com.melsatra.onecamera.camerarequest.WifiInfo;
import com.melsatra.onecamera.camerarequest.WindowCropInfo;
import com.melsatra.onecamera.cameraresponse.ResolutionLimit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class BaseCameraController implements ICameraController {
    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    InstaCamera instaCamera;
    private CameraPreviewListener previewListener;
    private CameraRecordListener recordListener;
    private PhotoOptionsHolder photoOptionsHolder;
    private CallbackHolder callbackHolder;

    BaseCamera.CameraSyncStatus syncStatus;

    BaseCamera camera;
    /**
     * Holds callbacks keyed by camera request id until their response arrives. It is concurrent
     * because requests and responses may come from different threads.
     */
    private final ConcurrentHashMap<Long, Object> pendingCallbacks = new ConcurrentHashMap<>();
    private boolean frozen;

    CameraSupportConfig supportConfig;
    CameraOptionsContainer.OptionsSnapshot cameraOptions;

    /**
     * Starts at -1, which matches none of the sensor mode checks. Until it is set, both
     * isCameraSingleSensorMode and isCameraPowerPanoMode read false.
     */
    int sensorMode = -1;
    private boolean captureActive;
    BaseCamera.CaptureType captureType = BaseCamera.CaptureType.IDLE;
    BaseCamera.CaptureStatus captureStatus = BaseCamera.CaptureStatus.IDLE;
    private BaseCamera.CaptureSubStatus captureSubStatus = BaseCamera.CaptureSubStatus.IDLE;
    private long lastModeTime = -1L;
    private long lastPreviewTime = -1L;
    private int totalExposureTime = 0;

    /**
     * The per-stream getters share one pattern. photoOptions is looked up by stream type, and a
     * null snapshot or a missing entry both yield the default. Here the default is -1.
     */
    @Override
    public int getRenderVlpZoom(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getRenderVlpZoom();
        }
        return -1;
    }

    @Override
    public List<ResolutionLimit> getResRecLimit(int streamType) {
        // A new empty list is returned on every miss, so callers may change it without touching
        // shared state.
        if (cameraOptions == null) {
            return new ArrayList<>();
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getResRecLimit();
        }
        return new ArrayList<>();
    }

    @Override
    public double getRollingShutterTime() {
        // The 0D default boxes to Double, which the cast needs. An int 0 would fail the cast.
        return (Double) getOptionOrDefault("rolling_shutter_time", 0D);
    }

    @Override
    public StreamResolution getSecondStreamResolution() {
        return StreamResolution.getFromCameraValue((Integer) getOptionOrDefault("second_stream_res", -1));
    }

    @Override
    public boolean getSelfPortaitSwitch(int streamType) {
        if (cameraOptions == null) {
            return false;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getFaceOptimizeMode();
        }
        return false;
    }

    @Override
    public SensorRotation.RotateDirection getSensorRotate() {
        CameraType cameraType = CameraType.getForType(getCameraType());
        switch (cameraType) {
            case ONEX2:
                return SensorRotation.RotateDirection.RIGHT_ROTATE_90;
            case GO3:
                return SensorRotation.RotateDirection.LEFT_ROTATE_90;
            case GO2:
                return SensorRotation.RotateDirection.INVERTED;
            default:
                return SensorRotation.RotateDirection.NORMAL;
        }
    }

    @Override
    public String[] getSensorSerials() {
        // A missing option gives an empty array, never null.
        return (String[]) getOptionOrDefault("sensor_serials", new String[]{});
    }

    @Override
    public int getSensorType() {
        return (Integer) getOptionOrDefault("sensor_type", -1);
    }

    @Override
    public String getSerial() {
        // A missing serial gives an empty string, never null.
        return (String) getOptionOrDefault("serial_number", "");
    }

    @Override
    public int getSharpness(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getSharpness();
        }
        return -1;
    }

    @Override
    public double getShutter(int streamType, boolean fromVideoOption) {
        if (cameraOptions == null) {
            return 0D;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            if (fromVideoOption) {
                return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getVideoExposureOptionShutter();
            } else {
                return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getStillExposureOptionShutter();
            }
        }
        return 0D;
    }

    @Override
    public boolean getSportModeEnable(int streamType) {
        if (cameraOptions == null) {
            return false;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getPreviewSportModeModeEnable();
        }
        return false;
    }

    @Override
    public int getSportModeLevel(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getPreviewSportLevel();
        }
        return -1;
    }

    @Override
    public int getStarLapseExportType(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getStarLapseExportType();
        }
        return -1;
    }

    @Override
    public int getStorageCardLocation() {
        return (Integer) getOptionOrDefault("storage_state-card_location", -1);
    }

    @Override
    public int getStorageCardState() {
        return (Integer) getOptionOrDefault("storage_state-card_state", -1);
    }

    /**
     * The default must be a Long literal (-1L) to match the cast. A plain -1 would box to Integer
     * and throw ClassCastException here.
     */
    @Override
    public long getStorageFreeSpace() {
        return (Long) getOptionOrDefault("storage_state-free_space", -1L);
    }

    /**
     * As with free space, the default has to be -1L so the Long cast holds. -1 also serves as the
     * value when the option is missing.
     */
    @Override
    public long getStorageTotalSpace() {
        return (Long) getOptionOrDefault("storage_state-total_space", -1L);
    }

    final ConcurrentLinkedQueue<StreamGimbalData> streamGimbalDataQueue
            = new ConcurrentLinkedQueue<>();

    /**
     * Only an exact timestamp match counts; there is no nearest-frame fallback. The scan is linear
     * and returns the first match. With no match it logs an error and returns null, so callers
     * must handle null.
     */
    @Override
    public StreamGimbalData getStreamGimbalData(long timeStamp) {
        // The concurrent queue lets this loop run while other threads add or remove entries,
        // without throwing ConcurrentModificationException.
        for (StreamGimbalData gimbalData : streamGimbalDataQueue) {
            if (gimbalData.timestamp == timeStamp) {
                return gimbalData;
            }
        }
        logger.e("getStreamGimbalData is null");
        return null;
    }

    @Override
    public int getSubPhotoMode() {
        return (Integer) getOptionOrDefault("photo_sub_mode", -1);
    }

    @Override
    public int getSubVideoMode() {
        return (Integer) getOptionOrDefault("video_sub_mode", -1);
    }

    @Override
    public boolean getTimeWatermarkSwitch() {
        // A missing option reads as watermark off.
        return (Boolean) getOptionOrDefault("time_watermark_switch", false);
    }

    @Override
    public TimelapseParams getTimelapseParams(int streamType) {
        // A null snapshot or no timelapse entry for this stream both give all-zero params, never
        // null.
        if (cameraOptions == null) {
            return new TimelapseParams(0, 0, 0);
        }
        TimelapseOptionsInfo timelapseInfo = (TimelapseOptionsInfo) cameraOptions.timelapseOptions.get(streamType);
        if (timelapseInfo != null) {
            // The params are copied field by field from the camera's info into a new object, in
            // the order duration, lapse time, accelerate frequency.
            return new TimelapseParams(timelapseInfo.durationS,
                    timelapseInfo.lapseTimeMs, timelapseInfo.accelerateFequency);
        }
        return new TimelapseParams(0, 0, 0);
    }

    @Override
    public int getTotalExposureTime() {
        return totalExposureTime;
    }

    @Override
    public String getUUID() {
        return (String) getOptionOrDefault("uuid", "");
    }

    @Override
    public boolean getUnDamageZoomEnable(int streamType) {
        if (cameraOptions == null) {
            return false;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getUnDamageZoomEnable();
        }
        return false;
    }

    @Override
    public String getVR180SenorSerial() {
        return (String) getOptionOrDefault("sensor_serial_vr180", "");
    }

    @Override
    public String getVR360Senor0Serial() {
        return (String) getOptionOrDefault("sensor0_serial_vr360", "");
    }

    @Override
    public String getVR360Senor1Serial() {
        return (String) getOptionOrDefault("sensor1_serial_vr360", "");
    }

    @Override
    public int getVideoBitrate() {
        return (Integer) getOptionOrDefault("video_bitrate", -1);
    }

    @Override
    public int getVideoEncodeType() {
        return (Integer) getOptionOrDefault("video_encode_type", -1);
    }

    @Override
    public VideoResolution getVideoResolution() {
        // Each part is read on its own with a default of 0. A missing option gives a resolution
        // such as 0x0 at 0 fps rather than null.
        int fps = (Integer) getOptionOrDefault("video_resolution-fps", 0);
        int width = (Integer) getOptionOrDefault("video_resolution-width", 0);
        int height = (Integer) getOptionOrDefault("video_resolution-height", 0);
        return new VideoResolution(fps, width, height);
    }

    @Override
    public int getVideoResolutionId(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getVideoResolution();
        }
        return -1;
    }

    @Override
    public int getVideoSelfieMode(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getVideoSelfieMode();
        }
        return -1;
    }

    @Override
    public int getWhiteBalanceId(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getWhiteBalance();
        }
        return -1;
    }

    @Override
    public int getWhiteBalanceValue(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getWhiteBalanceValue();
        }
        return -1;
    }

    @Override
    public String getWifiChannelCountry() {
        return (String) getOptionOrDefault("wifi_channel_country", "");
    }

    @Override
    public void getWifiConnectList(IGetWifiConnectListCallback callback) {
        // The callback is filed under the id returned by the camera and waits there for the
        // response with that id.
        long requestId = instaCamera.getWifiConnectList();
        pendingCallbacks.put(requestId, callback);
    }

    @Override
    public WifiInfo getWifiInfo() {
        // A missing password version becomes -1, while the other missing numeric fields become 0
        // and strings become empty.
        WifiInfo wifiInfo = new WifiInfo();
        wifiInfo.setSsid((String) getOptionOrDefault("wifi_ssid", ""));
        wifiInfo.setPwd((String) getOptionOrDefault("wifi_password", ""));
        wifiInfo.setMode((Integer) getOptionOrDefault("wifi_mode", 0));
        wifiInfo.setChannel((Integer) getOptionOrDefault("wifi_channel", 0));
        wifiInfo.setState((Integer) getOptionOrDefault("wifi_state", 0));
        wifiInfo.setPwdVersion((Integer) getOptionOrDefault("wifi_passwd_version", -1));
        wifiInfo.setBusy((Boolean) getOptionOrDefault("wifi_is_busy", false));
        return wifiInfo;
    }

    @Override
    public long getWifiInterfStatus(INormalResultOperationCallback callback) {
        long requestId = instaCamera.getWifiInterfStatus();
        putOperationCallback(requestId, callback);
        return requestId;
    }

    @Override
    public void getWifiMode(IGetWifiModeCallback callback) {
        long requestId = instaCamera.getWifiMode();
        putOperationCallback(requestId, callback);
    }

    @Override
    public void getWifiScanList(int delayBeforeScanS, int timeOutS, final IWifiScanCallback callback) {
        long requestId = lastModeTime = instaCamera.getWifiScanList(delayBeforeScanS, timeOutS);
        lastPreviewTime = timeOutS;
        putOperationCallback(requestId, callback);
    }

    @Override
    public WindowCropInfo getWindowCropInfo() {
        // Each crop field falls back to 0 on its own, so a partly filled option set gives a partly
        // zero crop.
        WindowCropInfo windowCropInfo = new WindowCropInfo();
        windowCropInfo.setSrcWidth((Integer) getOptionOrDefault("window_crop_src_width", 0));
        windowCropInfo.setSrcHeight((Integer) getOptionOrDefault("window_crop_src_height", 0));
        windowCropInfo.setDstWidth((Integer) getOptionOrDefault("window_crop_dst_width", 0));
        windowCropInfo.setDstHeight((Integer) getOptionOrDefault("window_crop_dst_height", 0));
        windowCropInfo.setOffsetX((Integer) getOptionOrDefault("window_crop_offset_x", 0));
        windowCropInfo.setOffsetY((Integer) getOptionOrDefault("window_crop_offset_y", 0));
        return windowCropInfo;
    }

    @Override
    public double getZoomScale(int streamType) {
        // The fallback is 1.0, not -1 like the other numeric getters, so callers that multiply by
        // it keep the image unscaled.
        if (cameraOptions == null) {
            return 1D;
        }
        if ((PhotoOptions) cameraOptions.photoOptions.get(streamType) != null) {
            return ((PhotoOptions) cameraOptions.photoOptions.get(streamType)).getZoomScale();
        }
        return 1D;
    }

    @Override
    public boolean hasCrash() {
        return (Boolean) getOptionOrDefault("has_crash", false);
    }

    /**
     * The listeners are built before they are registered, and each one is given this controller.
     * instaCamera must already be set, or the first add call throws NullPointerException.
     */
    @Override
    public void init() {
        recordListener = new CameraRecordListener(this);
        photoOptionsHolder = new PhotoOptionsHolder(this);
        callbackHolder = new CallbackHolder(this);
        previewListener = new CameraPreviewListener(this);
        instaCamera.addCameraRecordListener(recordListener);
        instaCamera.addStillImageListener(photoOptionsHolder);
        instaCamera.addTimelapseRecordListener(callbackHolder);
        instaCamera.addCameraPreviewListener(previewListener);
    }

    @Override
    public boolean isBulletTimeRecording() {
        return isCameraWorking() && captureType == CaptureType.BULLET_TIME;
    }

    @Override
    public boolean isBurstCapturing() {
        return isCameraWorking() && captureType == CaptureType.BURST;
    }

    /**
     * Unlike the isXxx capture checks, this looks only at captureType, not at captureStatus. It
     * needs supportConfig to be set before it is called.
     */
    @Override
    public boolean isCameraBusy() {
        return supportConfig.notSupportAccessCameraFileWhenRecording() && captureType.isVideoType();
    }

    @Override
    public boolean isCameraPositiveDirection() {
        // The ternary binds after the ||, so isPositive is false when the sensor type is 3 or the
        // model is GO2, and true otherwise. Selfie then flips it. For example, sensor type 3 with
        // selfie on gives isPositive false and returns true.
        boolean isPositive = getSensorType() == 3 || CameraType.getForType(getCameraType()) == CameraType.GO2 ? false : true;
        return isSelfie() ? !isPositive : isPositive;
    }

    @Override
    public boolean isCameraPowerPanoMode() {
        // Both conditions must hold: sensor mode 3 and a focus sensor of 1 or 2. Any other focus
        // sensor value gives false, even in mode 3.
        int focusSensor = getFocusSensor();
        return sensorMode == 3 && (focusSensor == 1 || focusSensor == 2);
    }

    @Override
    public boolean isCameraPreRecording() {
        // Pre-recording counts only while the capture status is not IDLE.
        return captureSubStatus == CaptureSubStatus.PRE_RECORDING && isCameraWorking();
    }

    @Override
    public boolean isCameraRecordOnPause() {
        return isCameraWorking() && captureSubStatus == CaptureSubStatus.PAUSE;
    }

    @Override
    public boolean isCameraSingleSensorMode() {
        return sensorMode == 1 || sensorMode == 2;
    }

    /**
     * Every capture-kind check below pairs this with a type comparison, so a matching captureType
     * alone never reads as active while the status is IDLE.
     */
    @Override
    public boolean isCameraWorking() {
        return captureStatus != CaptureStatus.IDLE;
    }

    @Override
    public boolean isCaptureByUser() {
        return captureActive;
    }

    @Override
    public boolean isChargeBoxCharging() {
        // Only a power type of exactly 1 counts as charging. Any other value, or a missing option,
        // reads as false.
        return ((Integer) getOptionOrDefault("chargingbox_battery_status-power_type", 0)) == 1;
    }

    @Override
    public boolean isChargeBoxConnected() {
        // Connected only when the stored state is exactly 1. A missing option reads as not
        // connected.
        return ((Integer) getOptionOrDefault("chargebox_connected_state", 0)) == 1;
    }

    @Override
    public boolean isChargeBoxConnectedWhenCaptureStart() {
        return ((Integer) getOptionOrDefault("chargebox_connected_state_when_capture_start", 0)) == 1;
    }

    @Override
    public boolean isCharging() {
        // Same rule as the charge box: power type 1 means charging, and everything else is false.
        return ((Integer) getOptionOrDefault("battery_status-power_type", 0)) == 1;
    }

    @Override
    public boolean isDashCamRecording() {
        return isCameraWorking() && captureType == CaptureType.DASH_CAM;
    }

    @Override
    public boolean isFpvRecording() {
        return isCameraWorking() && captureType == CaptureType.FPV_RECORD;
    }

    @Override
    public boolean isFrozen() {
        return frozen;
    }

    /**
     * This check and isPtzRecordRecording test the same capture type and always agree.
     */
    @Override
    public boolean isGimbalRecording() {
        return isCameraWorking() && captureType == CaptureType.PTZ_RECORD;
    }

    @Override
    public boolean isH265StreamEncode() {
        return instaCamera.isH265StreamEncode();
    }

    @Override
    public boolean isHDRCapturing() {
        return isCameraWorking() && captureType == CaptureType.HDR_CAPTURE;
    }

    @Override
    public boolean isHDRPanoCapturing() {
        return isCameraWorking() && captureType == CaptureType.HDR_PANO_CAPTURE;
    }

    @Override
    public boolean isHDRRecording() {
        return isCameraWorking() && captureType == CaptureType.HDR_RECORD;
    }

    @Override
    public boolean isIntervalRecording() {
        return isCameraWorking() && captureType == CaptureType.INTERVAL_RECORD;
    }

    @Override
    public boolean isIntervalShooting() {
        return isCameraWorking() && captureType == CaptureType.INTERVAL_SHOOTING;
    }

    @Override
    public boolean isLooperRecording() {
        return isCameraWorking() && captureType == CaptureType.LOOPER_RECORDING;
    }

    @Override
    public boolean isMosquitoRecording() {
        return isCameraWorking() && captureType == CaptureType.MOSQUITO;
    }

    @Override
    public boolean isMovieRecording() {
        return isCameraWorking() && captureType == CaptureType.MOVIE_RECORD;
    }

    @Override
    public boolean isMute() {
        return (Boolean) getOptionOrDefault("mute", false);
    }

    @Override
    public boolean isNightSceneCapturing() {
        return isCameraWorking() && captureType == CaptureType.NIGHT_SCENE;
    }

    @Override
    public boolean isNormalCapturing() {
        return isCameraWorking() && captureType == CaptureType.NORMAL_CAPTURE;
    }

    @Override
    public boolean isNormalPanoCapturing() {
        return isCameraWorking() && captureType == CaptureType.NORMAL_PANO_CAPTURE;
    }

    @Override
    public boolean isNormalRecording() {
        return isCameraWorking() && captureType == CaptureType.NORMAL_RECORD;
    }

    public boolean isPtzRecordRecording() {
        return isCameraWorking() && captureType == CaptureType.PTZ_RECORD;
    }

    @Override
    public boolean isPureRecording() {
        return isCameraWorking() && captureType == CaptureType.PURE_RECORD;
    }

    @Override
    public boolean isReady() {
        return syncStatus == CameraSyncStatus.READY;
    }

    @Override
    public boolean isSelfie() {
        return (Boolean) getOptionOrDefault("is_selfie", false);
    }

    @Override
    public boolean isSelfieRecording() {
        return isCameraWorking() && captureType == CaptureType.SELFIE_RECORD;
    }

    private boolean cameraSlowBoot = false;

    @Override
    public boolean isSetWifiModeBusy() {
        return cameraSlowBoot;
    }

    @Override
    public boolean isSlowMotionRecording() {
        return isCameraWorking() && captureType == CaptureType.SLOW_MOTION;
    }

    @Override
    public boolean isStarLapseShooting() {
        return isCameraWorking() && captureType == CaptureType.STARLAPSE_SHOOTING;
    }

    @Override
    public boolean isStaticTimelapseRecording() {
        return isCameraWorking() && captureType == CaptureType.STATIC_TIMELAPSE;
    }

    @Override
    public boolean isStreamProcessing() {
        return instaCamera.isStreamProcessing();
    }

    @Override
    public boolean isSuperRecording() {
        return isCameraWorking() && captureType == CaptureType.SUPER_RECORD;
    }

    @Override
    public boolean isTimeShiftRecording() {
        return isCameraWorking() && captureType == CaptureType.TIME_SHIFT;
    }

    @Override
    public boolean isTimelapseRecording() {
        return isCameraWorking() && captureType == CaptureType.TIMELAPSE;
    }

    @Override
    public synchronized void notifyGetDownloadFileListResult(DownloadListResultSync result,
                                                             INormalResultOperationCallback callback) {
        // If the camera is not READY, the callback gets 4417 at once and no request is sent. The
        // ready check and the send run under this controller's lock.
        if (!isReady()) {
            callback.onResult(4417);
            return;
        }
        long requestId = instaCamera.notifyGetDownloadFileListResult(result);
        putOperationCallback(requestId, callback);
    }

    @Override
    public void notifyOTAError(INotifyOTAErrorCallback callback) {
        // While the sync status is IDLE this returns without sending anything, and the callback is
        // never called.
        if (syncStatus == CameraSyncStatus.IDLE) {
            return;
        }
        long requestId = instaCamera.notifyOTAError();
        putOperationCallback(requestId, callback);
    }
}
