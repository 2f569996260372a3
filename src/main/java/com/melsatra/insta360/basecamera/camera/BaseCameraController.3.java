package com.melsatra.insta360.basecamera.camera;
import android.text.TextUtils;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.RequestOptions;
import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;
import com.melsatra.insta360.basecamera.camera.setting.VideoResolution;
import com.melsatra.insta360.basecamera.camera.utils.FirmwareHelper;
import com.melsatra.insta360.basecamera.camera.utils.OptionsHelper;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.cameranotification.DashCamInfo;
import com.melsatra.onecamera.camerarequest.ButtonFollowOptions;
import com.melsatra.onecamera.camerarequest.GetFile;
import com.melsatra.onecamera.camerarequest.GetFileList;
import com.melsatra.onecamera.cameraresponse.CaptureBeautyParam;
import com.melsatra.onestream.ImageData;
import java.util.Arrays;
import java.util.List;

/**
 * Controller for one camera connection. Option getters read cached values through
 * getOptionOrDefault and cast them to the default's type. Requests go to InstaCamera, and the
 * returned operation id is registered with its callback through putOperationCallback.
 */
public final class BaseCameraController implements ICameraController {

    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    BaseCamera camera;
    InstaCamera instaCamera;
    CameraSupportConfig supportConfig;
    private boolean frozen;
    /**
     * Token whose flag freeze() clears, so holders of the same FreezeToken see it as inactive.
     * Null once frozen.
     */
    private FreezeHelper.FreezeToken cameraCheckDelegate;
    /*package*/ CameraOptionsContainer.OptionsSnapshot cameraOptions;

    /*package*/ BaseCamera.CameraSyncStatus syncStatus = BaseCamera.CameraSyncStatus.IDLE;
    private BaseCamera.CameraSyncStatus lastSyncStatus = BaseCamera.CameraSyncStatus.IDLE;

    /**
     * 相机的连接类型
     */
    private BaseCamera.ConnectType connectType;

    /**
     * 当前采用的传感器模式
     */
    int sensorMode = -1;

    private StreamResolution streamResolution = null;
    private StreamResolution secondPreviewResolution = null;
    VideoResolution videoResolution = null;
    private int audioCodec = -1;

    private Runnable openWifiTimeoutTask = null;

    private int currentExposureTime = 0;

    /**
     * 抓拍状态相关的接口
     */
    BaseCamera.CaptureType captureType = BaseCamera.CaptureType.IDLE;
    BaseCamera.CaptureStatus captureStatus = BaseCamera.CaptureStatus.IDLE;
    private BaseCamera.CaptureSubStatus captureSubStatus = BaseCamera.CaptureSubStatus.IDLE;
    int captureCount2 = 0;
    private String captureKeyTimePointDetail;
    long captureStartMillis = 0;

    @Override
    public void freeze() {
        if (isFrozen()) return;
        frozen = true;
        if (cameraCheckDelegate != null) {
            if (cameraCheckDelegate.flag.get()) {
                cameraCheckDelegate.flag.set(false);
            }
            cameraCheckDelegate = null;
        }
    }

    ICameraLiveStateListener liveStateListener;

    IBaseCameraChangedCallback cameraChangedCallback;

    @Override
    public IBaseCameraChangedCallback getBaseCameraChangedCallback() {
        return cameraChangedCallback;
    }

    @Override
    public synchronized void getDownloadFileList(int start, int limit, ICameraController.IGetFileListCallback callback) {
        if (!isReady()) {
            callback.onGetFileListResult(4417, null, 0);
            return;
        }
        GetFileList getFileList = new GetFileList();
        getFileList.limit = limit;
        getFileList.start = start;
        putOperationCallback(this.instaCamera.getDownloadFileList(getFileList), callback);
    }

    @Override
    public void getCloudBindStatus(ICameraController.IGetCloudBindStatusCallback callback) {
        putOperationCallback(instaCamera.getCloudStorageBindStatus(), callback);
    }

    @Override
    public void getCloudUploadParams(ICameraController.IGetCloudUploadStatusCallback callback) {
        putOperationCallback(instaCamera.getCloudStorageUploadStatus(), callback);
    }

    @Override
    public void getDarkEisStatus(ICameraController.IGetDarkEisStatusCallback callback) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        putOperationCallback(instaCamera.getDarkEisStatus(),
                (ICameraController.IGetDarkEisStatusCallback) (errorCode, status) -> {
            if (errorCode != 0) {
                CameraOptionsContainer.LogHelper.logWithErrorCode("getDarkEisStatus fail, errorCode: ", errorCode, logger);
            }
            callback.onGetDarkEisStatusResult(errorCode, status);
        });
    }

    @Override
    public synchronized void getEditInfoList(ICameraController.IGetEditInfoListCallback callback) {
        if (!isReady()) {
            callback.onGetEditInfoListResult(4417, null);
            return;
        }
        putOperationCallback(this.instaCamera.getEditInfoList(), callback);
    }

    @Override
    public String getCameraHost() {
        // connectType must be set before this is called, because a switch on null throws
        // NullPointerException.
        switch (connectType) {
            // WIFI and BLE use the camera's fixed network address, and every other type uses
            // loopback. The result ends in a colon so the caller appends the port.
            case WIFI:
            case BLE:
                return "http://192.168.42.1:";
            default:
                return "http://127.0.0.1:";
        }
    }

    @Override
    public BaseCamera.CameraSyncStatus getCurCameraSyncStatus() {
        return syncStatus;
    }

    @Override
    public String getCameraType() {
        String cameraType = (String) getOptionOrDefault("camera_type", "");
        if (TextUtils.isEmpty(cameraType)) {
            cameraType = CameraWifiPrefix.getCameraWifiPrefixByName(getWifiInfo().getSsid()).getCameraType();
        }
        return TextUtils.isEmpty(cameraType) ? CameraType.NANOS.type : cameraType;
    }

    @Override
    public int getCurrentExposureTime() {
        return currentExposureTime;
    }


    @Override
    public String getCameraWifiChannelList() {
        return (String) getOptionOrDefault("wifi_channel_list", "");
    }

    @Override
    public int getCameraWifiChannel() {
        return (int) getOptionOrDefault("wifi_channel", 0);
    }

    @Override
    public int getBleRemoteType() {
        return ((int) getOptionOrDefault("bt_remote_type", -1));
    }

    @Override
    public String getBleRemoteVersion() {
        return ((String) getOptionOrDefault("bt_remote_version", null));
    }

    @Override
    public int getBatteryLevel() {
        return ((int) getOptionOrDefault("battery_status-battery_level", -1));
    }

    @Override
    public int getBatteryType() {
        return ((int) getOptionOrDefault("battery_status-battery_type", -1));
    }

    @Override
    public int getBtnClickMode() {
        return ((int) getOptionOrDefault("pressoptions-click", -1));
    }

    @Override
    public int getBtnDoubleClickMode() {
        return ((int) getOptionOrDefault("pressoptions-doubleclick", -1));
    }

    @Override
    public int getBtnTripleClickMode() {
        return ((int) getOptionOrDefault("pressoptions-tripleclick", -1));
    }

    @Override
    public int getBtnLongPressMode() {
        return ((int) getOptionOrDefault("pressoptions-longpress", -1));
    }

    @Override
    public int getBtnShutdownClickMode() {
        return ((int) getOptionOrDefault("pressoptions-shutdown_click", -1));
    }

    @Override
    public int getBtnShutdownDoubleClickMode() {
        return ((int) getOptionOrDefault("pressoptions-shutdown_double_click", -1));
    }

    @Override
    public int getBtnShutdownTripleClickMode() {
        return ((int) getOptionOrDefault("pressoptions-shutdown_triple_click", -1));
    }

    @Override
    public int getBtnShutdownLongPressMode() {
        return ((int) getOptionOrDefault("pressoptions-shutdown_long_press", -1));
    }

    @Override
    public String getChargeBoxBleVersion() {
        return ((String) getOptionOrDefault("box_bt_version", ""));
    }

    @Override
    public String getChargeBoxFwVersion() {
        return ((String) getOptionOrDefault("box_version", ""));
    }

    @Override
    public int getChargeBoxBatteryLevel() {
        return ((int) getOptionOrDefault("chargingbox_battery_status-battery_level", 0));
    }

    @Override
    public int getChargeBoxUsbConnectedState() {
        return ((int) getOptionOrDefault("chargebox_usb_connected_state", 0));
    }

    @Override
    public CaptureBeautyParam getBeautyInfo(int captureMode) {
        if (cameraOptions == null) {
            return null;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return cameraOptions.photoOptionsMap.get(captureMode).getBeautyInfo();
        }
        return null;
    }

    @Override
    public int getCaptureCount() {
        return captureCount2;
    }

    @Override
    public String getCaptureKeyTimePointDetail() {
        return captureKeyTimePointDetail;
    }

    @Override
    public BaseCamera.CaptureStatus getCaptureStatus() {
        return captureStatus;
    }

    @Override
    public BaseCamera.CaptureSubStatus getCaptureSubStatus() {
        return captureSubStatus;
    }

    @Override
    public long getCaptureTime() {
        return captureStartMillis;
    }

    @Override
    public BaseCamera.CaptureType getCaptureType() {
        return captureType;
    }

    @Override
    public boolean getAssistiveGridEnable() {
        return ((boolean) getOptionOrDefault("assistive_grid_enable", false));
    }

    @Override
    public int getAESwitch(int captureMode) {
        if (cameraOptions == null) {
            return -1;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return cameraOptions.photoOptionsMap.get(captureMode).getP3Switch();
        }
        return -1;
    }

    @Override
    public int getAEBCaptureNum(int captureMode) {
        if (cameraOptions == null) {
            return -1;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return cameraOptions.photoOptionsMap.get(captureMode).getAEBCaptureNum();
        }
        return -1;
    }

    @Override
    public boolean getBeautySwitch(int captureMode) {
        if (cameraOptions == null) {
            return false;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return cameraOptions.photoOptionsMap.get(captureMode).getBeautySwitch();
        }
        return false;
    }

    @Override
    public int getAccelerateFrequency(int captureMode) {
        if (cameraOptions == null) {
            return 0;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return cameraOptions.photoOptionsMap.get(captureMode).getAccelerateFrequency();
        }
        return 0;
    }

    @Override
    public boolean getCacheCaptureEnable(int captureMode) {
        if (cameraOptions == null) {
            return false;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return cameraOptions.photoOptionsMap.get(captureMode).getCacheCaptureEnable();
        }
        return false;
    }

    @Override
    public int getBurstCaptureNum(int captureMode) {
        if (cameraOptions == null) {
            return 0;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return cameraOptions.photoOptionsMap.get(captureMode).getBurstCaptureNum();
        }
        return 0;
    }

    @Override
    public int getBurstCaptureTime(int captureMode) {
        if (cameraOptions == null) {
            return 0;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return cameraOptions.photoOptionsMap.get(captureMode).getBurstCaptureTime();
        }
        return 0;
    }

    @Override
    public int getBurstCacheNum(int captureMode) {
        if (cameraOptions == null) {
            return 0;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return cameraOptions.photoOptionsMap.get(captureMode).getCacheCaptureNum();
        }
        return 0;
    }

    @Override
    public int getExposureMode(int captureMode, boolean isVideo) {
        if (cameraOptions == null) {
            return -1;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return isVideo ? cameraOptions.photoOptionsMap.get(captureMode).getVideoExposureOptionProgram()
                    : cameraOptions.photoOptionsMap.get(captureMode).getStillExposureOptionProgram();
        }
        return -1;
    }

    @Override
    public int getExposureEV(int captureMode) {
        if (cameraOptions == null) {
            return -1;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return cameraOptions.photoOptionsMap.get(captureMode).getExposureBias();
        }
        return -1;
    }

    @Override
    public int getCameraSingleSensorResolutionId(int sensorId) {
        if (cameraOptions == null || cameraOptions.multiPhotoOptionsMap.get(sensorId) == null) {
            return -1;
        }

        return cameraOptions.multiPhotoOptionsMap.get(sensorId).getResolution();
    }

    @Override
    public int getCameraSingleSensorVisionType(int sensorId) {
        if (cameraOptions == null || cameraOptions.multiPhotoOptionsMap.get(sensorId) == null) {
            return -1;
        }

        return cameraOptions.multiPhotoOptionsMap.get(sensorId).getVisionType();
    }

    @Override
    public int getCameraSingleSensorDimensionType(int sensorId) {
        if (cameraOptions == null || cameraOptions.multiPhotoOptionsMap.get(sensorId) == null) {
            return -1;
        }

        return cameraOptions.multiPhotoOptionsMap.get(sensorId).getDimensionType();
    }

    @Override
    public boolean getCameraSingleSensorFlowstateEnable(int sensorId) {
        if (cameraOptions == null || cameraOptions.multiPhotoOptionsMap.get(sensorId) == null) {
            return false;
        }

        return cameraOptions.multiPhotoOptionsMap.get(sensorId).getFlowState();
    }

    @Override
    public int getCameraLanguage() {
        return ((int) getOptionOrDefault("camera_language", -1));
    }

    @Override
    public int getCameraLiveStatus() {
        return (int) getOptionOrDefault("live_broadcast_status", -1);
    }

    @Override
    public int getCameraLiveErrorCode() {
        return (int) getOptionOrDefault("live_broadcast_error_code", -1);
    }

    @Override
    public String getCameraBleVersion() {
        return (String) getOptionOrDefault("camera_ble_version", "");
    }

    @Override
    public int getCameraSensorMode() {
        return sensorMode;
    }

    @Override
    public int getCameraPosture() {
        int posture = (int) getOptionOrDefault("camera_posture", -1);
        return mapBtnModeIndex(posture);
    }

    @Override
    public int getCameraPostureWhenCaptureStart() {
        int posture = (int) getOptionOrDefault("camera_posture_when_capture_start", -1);
        return mapBtnModeIndex(posture);
    }

    @Override
    public VideoResolution getCurRealCameraStreamResolution() {
        return videoResolution;
    }

    @Override
    public StreamResolution getCurFirstStreamResolution() {
        return streamResolution;
    }

    @Override
    public StreamResolution getCurSecondStreamResolution() {
        return secondPreviewResolution;
    }

    @Override
    public int getExpectOutputType() {
        return (int) getOptionOrDefault("expect_output", -1);
    }

    @Override
    public int getBtWakeupSwState() {
        return (int) getOptionOrDefault("bt_wakeup_sw", 1);
    }

    @Override
    public long getActiveTime() {
        return (long) getOptionOrDefault("activate_time", -1L);
    }

    @Override
    public DashCamInfo getDashCamInfo() {
        DashCamInfo info = new DashCamInfo();
        info.setDashCamLoopSpace((long) getOptionOrDefault("dash_cam_loop_space", 0l));
        info.setDashCamFileSpace((long) getOptionOrDefault("dash_cam_file_space", 0l));
        info.setDiskTotalSpace((long) getOptionOrDefault("disk_total_space", 0l));
        info.setDiskFreeSize((long) getOptionOrDefault("disk_free_size", 0l));
        return info;
    }

    @Override
    public int getAudioCodec() {
        return audioCodec;
    }

    @Override
    public ButtonFollowOptions getButtonFollowOptions() {
        ButtonFollowOptions buttonFollowOptions = new ButtonFollowOptions();
        buttonFollowOptions.setClick((int) getOptionOrDefault("button_follow_options-click", 0));
        buttonFollowOptions.setDoubleClick((int) getOptionOrDefault("button_follow_options-double_click", 0));
        buttonFollowOptions.setTripleClick((int) getOptionOrDefault("button_follow_options-double_click", 0));
        buttonFollowOptions.setLongPress((int) getOptionOrDefault("button_follow_options-double_click", 0));
        buttonFollowOptions.setShutdownClick((int) getOptionOrDefault("button_follow_options-shutdown_click", 0));
        buttonFollowOptions.setShutdownDoubleClick((int) getOptionOrDefault("button_follow_options-shutdown_double_click", 0));
        buttonFollowOptions.setShutdownTripleClick((int) getOptionOrDefault("button_follow_options-shutdown_triple_click", 0));
        buttonFollowOptions.setShutdownLongPress((int) getOptionOrDefault("button_follow_options-shutdown_long_press", 0));
        return buttonFollowOptions;
    }

    @Override
    public boolean getDarkEisEnableGlobal() {
        return (boolean) getOptionOrDefault("dark_eis_enable_global", false);
    }

    @Override
    public boolean getDarkEisEnable(int captureMode) {
        if (cameraOptions == null) {
            return false;
        }

        if (cameraOptions.photoOptionsMap.get(captureMode) != null) {
            return cameraOptions.photoOptionsMap.get(captureMode).getDarkEisEnable();
        }
        return false;
    }

    @Override
    public boolean getCloudIsBusyStatus() {
        return (boolean) getOptionOrDefault("cloud_is_busy_status", false);
    }

    // 获取相机版本号
    @Override
    public String getCameraFwVersion() {
        return (String) getOptionOrDefault("camera_device_version", "");
    }

    @Override
    public String getCameraFileUploadPath() {
        return "/upload_camera_file";
    }

    @Override
    public String getFWVersion() {
        String cameraFw = (String) getOptionOrDefault("camera_ota_pkg_version", "");
        String boxFw = (String) getOptionOrDefault("box_ota_pkg_version", "");
        if (!TextUtils.isEmpty(cameraFw) && !TextUtils.isEmpty(boxFw)) {
            return FirmwareHelper.compareVersion(cameraFw, boxFw) <= 0 ? cameraFw : boxFw;
        } else if (TextUtils.isEmpty(cameraFw) && TextUtils.isEmpty(boxFw)) {
            return (String) getOptionOrDefault("firmwarerevision", "");
        } else {
            return !TextUtils.isEmpty(cameraFw) ? cameraFw : boxFw;
        }
    }

    @Override
    public void fetchCaptureState(RequestOptions requestOptions, ICameraController.IGetCameraStatusCallback callback) {
        if (!supportConfig.supportGetCaptureStatus()) {
            callback.onGetCameraStatusResult(-431, null);
        } else {
            putOperationCallback(instaCamera.getCaptureStatus(requestOptions),
                    (ICameraController.IGetCameraStatusCallback) (errorCode, status) -> {
                // Local capture state is updated only on success with a non-null status, and
                // before the caller is told.
                if (errorCode == 0 && status != null) {
                    syncCaptureStatus(status);
                }
                if (callback != null) {
                    callback.onGetCameraStatusResult(errorCode, status);
                }
            });
        }
    }

    @Override
    public void fetchOptions(List<String> options, ICameraController.IFetchOptionsListener callback) {
        if (options == null) {
            options = OptionsHelper.getAllOptions();
        }
        syncOptionsBatch(options, (errorCode, groups) -> {
            if (callback != null) {
                callback.onFetchOptionsResult(errorCode);
            }
        }, new RequestOptions());
    }

    @Override
    public void fetchPhotoOptions(int captureMode, List<String> options, ICameraController.IFetchOptionsListener callback) {
        syncPhotoOptions(captureMode, options, (errorCode, options1) -> {
            if (callback != null) {
                callback.onFetchOptionsResult(errorCode);
            }
        });
    }

    @Override
    public void fetchWifiInfo(ICameraController.IFetchCameraWifiInfoCallback callback) {
        List<String> optionKeys = Arrays.asList(
                "wifi_channel_country",
                "wifi_channel_list",
                "wifi_channel",
                "wifi_passwd_version",
                "wifi_ssid",
                "wifi_password",
                "wifi_is_busy",
                "wifi_state",
                "wifi_status"
        );
        RequestOptions requestOptions = new RequestOptions();
        syncOptionsBatch(optionKeys, (errorCode, options) -> {
            // Country and channel are read from the cache after the batch finishes, even on error.
            // On failure they may be older values or defaults, with the channel as 0.
            String cameraCountryCode = getWifiChannelCountry();
            int cameraChannel = getCameraWifiChannel();
            logger.sd("fetchWifiInfo errorCode: " + errorCode
                    + ", cameraCountryCode: " + cameraCountryCode
                    + ", cameraChannel: " + cameraChannel
            );
            if (callback != null) {
                callback.onFetchResult(errorCode, cameraCountryCode, cameraChannel);
            }
        }, requestOptions);
    }

    @Override
    public void fetchStorageState() {
        updateStorageInfo();
    }

    @Override
    public void forcePutPreviewImage(ImageData[] imageData) {
        if (!isReady()) return;

        instaCamera.forcePutImage(imageData);
    }

    @Override
    public void formatStorage(ICameraController.IFormatStorageCallback callback) {
        if (!isReady()) return;

        FormatStorageCallback endCallback = new FormatStorageCallback(this, callback);
        putOperationCallback(instaCamera.ersaSDcard(), endCallback);
    }

    @Override
    public void getCameraFile(int id, ICameraController.IGetCameraFileCallback callback) {
        // When not ready, the callback gets 4417, null and 0 at once and must not be null. The id
        // is sent as file_type.
        if (!isReady()) {
            callback.onGetCameraFileResult(4417, null, 0);
            return;
        }
        GetFile getFile = new GetFile();
        getFile.file_type = id;
        putOperationCallback(instaCamera.getFile(getFile), callback);
    }

    @Override
    public void getCameraLiveOptions(List<String> options, ICameraController.IGetCameraLiveOptionsCallback callback) {
        if (!isReady()) return;

        // The request is sent even when callback is null. Only the registration of the callback is
        // skipped.
        long id = instaCamera.getCameraLiveOptionsAsync(options);
        if (callback != null) {
            putOperationCallback(id, callback);
        }
    }

    @Override
    public void getFileExposureTimeData(String uri, ICameraController.IGetFileExtraCallback callback) {
        // Fixed arguments: 4, with 0 for both long values.
        getFileExtra(uri, 4, 0L, 0L, callback);
    }
}
