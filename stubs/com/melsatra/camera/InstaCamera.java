/*
 * Stand-in for a class of the camera connection library, which no registry serves.
 * InstaCamera: one camera, played plainly. It keeps the camera's state: its options (keyed as the
 * controller's option cache: "battery_status-battery_level", "storage_state-free_space", ...),
 * the photo options of each function mode, the single-sensor and timelapse options, the capture
 * in progress and the files on its storage. A request changes that state and hands out a new
 * request id; the answer is posted on the Handler given to setInfoUpdateListener, after the call
 * returns, as (message type, error code, message object carrying the request id). The state
 * changes only through requests and through the world around the camera, which tests play
 * (answerWithError, confirmAuthorization, placeBtRemote, placeWifiNetwork, closeWifiItself);
 * InstaCameraBle.presentCamera gives a camera its identity and starting state.
 */
package com.melsatra.camera;

import android.os.Handler;
import android.os.SystemClock;

import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.camera.stream.PreviewImageNotify;
import com.melsatra.camera.wifiproxy.IWifiProxyData;
import com.melsatra.onecamera.AudioSource;
import com.melsatra.onecamera.CameraLiveOptions;
import com.melsatra.onecamera.InfoUpdateListener;
import com.melsatra.onecamera.MultiPhotoOptions;
import com.melsatra.onecamera.Options;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.StartCaptureWithoutStorage;
import com.melsatra.onecamera.StartStreamingParam;
import com.melsatra.onecamera.cameranotification.BTPeripheral;
import com.melsatra.onecamera.cameranotification.NotificationCaptureStopped;
import com.melsatra.onecamera.cameranotification.NotificatoinConnectedToPeripheral;
import com.melsatra.onecamera.cameranotification.NotificatoinDisconnectedPeripheral;
import com.melsatra.onecamera.cameranotification.NotificatoinDiscoverBTPeripheral;
import com.melsatra.onecamera.cameranotification.NotifyAuthenticateResult;
import com.melsatra.onecamera.cameranotification.NotifyCameraLiveStatus;
import com.melsatra.onecamera.cameranotification.NotifyDarkEisStatus;
import com.melsatra.onecamera.cameranotification.NotifyFilePackStatus;
import com.melsatra.onecamera.cameranotification.NotifyGetWifiInterfStatusResult;
import com.melsatra.onecamera.cameranotification.NotifySwitchWifiChannelResult;
import com.melsatra.onecamera.cameranotification.NotifyWifiCloseInfo;
import com.melsatra.onecamera.cameranotification.NotifyWifiConnectResult;
import com.melsatra.onecamera.cameranotification.NotifyWifiModeResult;
import com.melsatra.onecamera.cameranotification.NotifyWifiScanList;
import com.melsatra.onecamera.cameranotification.QuickReaderStatus;
import com.melsatra.onecamera.camerarequest.CalibrateGyro;
import com.melsatra.onecamera.camerarequest.CheckAuthorization;
import com.melsatra.onecamera.camerarequest.ConnectToBTPeripheral;
import com.melsatra.onecamera.camerarequest.CtrlPreRecord;
import com.melsatra.onecamera.camerarequest.DeleteFiles;
import com.melsatra.onecamera.camerarequest.DisconnectBTPeripheral;
import com.melsatra.onecamera.camerarequest.DownLoadInfo;
import com.melsatra.onecamera.camerarequest.DownloadListResultSync;
import com.melsatra.onecamera.camerarequest.GetFile;
import com.melsatra.onecamera.camerarequest.GetFileExtra;
import com.melsatra.onecamera.camerarequest.GetFileFinish;
import com.melsatra.onecamera.camerarequest.GetFileList;
import com.melsatra.onecamera.camerarequest.GetTimelapseOptions;
import com.melsatra.onecamera.camerarequest.KeyTimePoint;
import com.melsatra.onecamera.camerarequest.ScanBTPeripheral;
import com.melsatra.onecamera.camerarequest.SetFavoriteList;
import com.melsatra.onecamera.camerarequest.SetFileExtra;
import com.melsatra.onecamera.camerarequest.SetTimelapseOptions;
import com.melsatra.onecamera.camerarequest.StartTimelapse;
import com.melsatra.onecamera.camerarequest.StopTimelapse;
import com.melsatra.onecamera.camerarequest.TakePicture;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;
import com.melsatra.onecamera.camerarequest.WifiConnectionInfo;
import com.melsatra.onecamera.cameraresponse.AsyncReqResult;
import com.melsatra.onecamera.cameraresponse.CalibrateGyroResp;
import com.melsatra.onecamera.cameraresponse.CameraCaptureStatus;
import com.melsatra.onecamera.cameraresponse.CheckAuthorizationResp;
import com.melsatra.onecamera.cameraresponse.CloseCameraWifiResp;
import com.melsatra.onecamera.cameraresponse.CloudStorageBindParams;
import com.melsatra.onecamera.cameraresponse.CloudStorageUploadParams;
import com.melsatra.onecamera.cameraresponse.DeleteFilesResp;
import com.melsatra.onecamera.cameraresponse.DeleteWifiHistoryInfoResp;
import com.melsatra.onecamera.cameraresponse.EraseSdcardResp;
import com.melsatra.onecamera.cameraresponse.FileInfo;
import com.melsatra.onecamera.cameraresponse.GetCameraLiveOptionsResp;
import com.melsatra.onecamera.cameraresponse.GetCloudStorageBindStatusResp;
import com.melsatra.onecamera.cameraresponse.GetCloudStorageUploadStatusResp;
import com.melsatra.onecamera.cameraresponse.GetConnectWifiListResp;
import com.melsatra.onecamera.cameraresponse.GetCurrentCaptureStatusResp;
import com.melsatra.onecamera.cameraresponse.GetEditInfoListResp;
import com.melsatra.onecamera.cameraresponse.GetFileExtraResp;
import com.melsatra.onecamera.cameraresponse.GetFileInfoListResp;
import com.melsatra.onecamera.cameraresponse.GetFileListResp;
import com.melsatra.onecamera.cameraresponse.GetFileResp;
import com.melsatra.onecamera.cameraresponse.GetMultiModeResp;
import com.melsatra.onecamera.cameraresponse.GetOptionsResp;
import com.melsatra.onecamera.cameraresponse.GetPhotographyOptionsResp;
import com.melsatra.onecamera.cameraresponse.GetSingleSensorResp;
import com.melsatra.onecamera.cameraresponse.GetTimelapseOptionsResp;
import com.melsatra.onecamera.cameraresponse.GetWifiModeResp;
import com.melsatra.onecamera.cameraresponse.OpenCameraWifiResp;
import com.melsatra.onecamera.cameraresponse.SetCameraLiveOptionsResp;
import com.melsatra.onecamera.cameraresponse.SetCloudPromptIntervalResp;
import com.melsatra.onecamera.cameraresponse.SetCloudStorageUploadStatusResp;
import com.melsatra.onecamera.cameraresponse.SetFavoriteListResp;
import com.melsatra.onecamera.cameraresponse.SetFileExtraResp;
import com.melsatra.onecamera.cameraresponse.SetMultiModeResp;
import com.melsatra.onecamera.cameraresponse.SetNetworkConfigEnableParams;
import com.melsatra.onecamera.cameraresponse.SetNetworkConfigEnableResp;
import com.melsatra.onecamera.cameraresponse.SetOptionsResp;
import com.melsatra.onecamera.cameraresponse.SetPhotographyOptionsResp;
import com.melsatra.onecamera.cameraresponse.SetSingleSensorResp;
import com.melsatra.onecamera.cameraresponse.SetStandbyResp;
import com.melsatra.onecamera.cameraresponse.SetTimelapseOptionsResp;
import com.melsatra.onecamera.cameraresponse.SetWifiSeizeEnableResp;
import com.melsatra.onestream.ImageData;
import com.melsatra.onestream.pipeline.ICameraPreviewPipeline;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class InstaCamera {
    // Message types, as the receiver of InfoUpdateListener dispatches them.
    private static final int RECORD_STOPPED = 8;
    private static final int BT_DISCOVER_PERIPHERAL = 12;
    private static final int BT_CONNECTED_TO_PERIPHERAL = 13;
    private static final int BT_DISCONNECTED_PERIPHERAL = 14;
    private static final int START_LIVE_STREAM = 50;
    private static final int STOP_LIVE_STREAM = 51;
    private static final int SET_OPTIONS = 53;
    private static final int GET_OPTIONS = 54;
    private static final int SET_PHOTOGRAPHY_OPTIONS = 55;
    private static final int GET_PHOTOGRAPHY_OPTIONS = 56;
    private static final int GET_FILE_EXTRA = 57;
    private static final int DELETE_FILES = 58;
    private static final int GET_FILE_LIST = 59;
    private static final int SET_FILE_EXTRA = 60;
    private static final int GET_TIMELAPSE_OPTIONS = 61;
    private static final int SET_TIMELAPSE_OPTIONS = 62;
    private static final int ERASE_SD_CARD = 64;
    private static final int CALIBRATE_GYRO = 65;
    private static final int OPEN_CAMERA_WIFI = 69;
    private static final int CLOSE_CAMERA_WIFI = 70;
    private static final int GET_CURRENT_CAPTURE_STATUS = 72;
    private static final int GET_FILEINFO_LIST = 76;
    private static final int CAMERA_STATUS_NOTIFY = 77;
    private static final int CHECK_AUTHORIZATION = 78;
    private static final int CANCEL_AUTHORIZATION = 79;
    private static final int NOTIFY_AUTHORIZATION = 80;
    private static final int SET_STANDBY_MODE = 95;
    private static final int UPLOAD_SCRIPT_CMD = 114;
    private static final int UPLOAD_SCRIPT_JSON = 115;
    private static final int SCRIPT_RUN = 116;
    private static final int SCRIPT_REFRESH = 117;
    private static final int GET_CLOUD_UPLOAD_STATUS = 123;
    private static final int SET_CLOUD_UPLOAD_STATUS = 124;
    private static final int GET_CLOUD_BIND_STATUS = 125;
    private static final int SET_CLOUD_BIND_STATUS = 126;
    private static final int DELETE_WIFI_HISTORY = 128;
    private static final int SET_NETWORK_CONFIG_ENABLE = 130;
    private static final int SET_MULTI_VIDEO_MODE = 200;
    private static final int GET_MULTI_VIDEO_MODE = 201;
    private static final int SET_SINGLE_SENSOR = 202;
    private static final int GET_SINGLE_SENSOR = 203;
    private static final int CAMERA_WIFI_STARTED = 204;
    private static final int PREPARE_GET_FILE_PACKAGE = 208;
    private static final int SET_CAMERA_WIFI_SEIZE_ENABLE = 210;
    private static final int GET_FILE_LIST_INCLUDE_RECORDING = 211;
    private static final int REQUEST_AUTHORIZATION = 212;
    private static final int CANCEL_REQUEST_AUTHORIZATION = 213;
    private static final int WIFI_CONNECTION_RESULT = 220;
    private static final int SET_APP_ID = 222;
    private static final int FILE_PACK_READY = 226;
    private static final int FILE_PACK_FAILED = 227;
    private static final int SET_FILE_TRANSFER_STATE = 228;
    private static final int GET_DARK_EIS_STATUS = 230;
    private static final int NOTIFY_OTA_ERROR = 234;
    private static final int GET_DOWNLOAD_FILE_LIST = 237;
    private static final int DOWNLOAD_FILE_LIST_RESULT = 238;
    private static final int SET_AVAILABLE_WIFI = 240;
    private static final int STOP_USB_CARD_BACKUP = 243;
    private static final int GET_QUICK_READER_STATUS = 244;
    private static final int GET_EDITINFO_LIST = 247;
    private static final int SET_CAMERA_LIVE_OPTIONS = 248;
    private static final int GET_CAMERA_LIVE_OPTIONS = 249;
    private static final int SET_WIFI_MODE = 250;
    private static final int GET_WIFI_MODE = 251;
    private static final int GET_CONNECT_WIFI_LIST = 253;
    private static final int NOTIFY_WIFI_MODE_CHANGE = 256;
    private static final int WIFI_SCAN_LIST = 258;
    private static final int SET_FAVORITE = 260;
    private static final int SYNC_TIME_ACCURATE = 263;
    private static final int SET_SHOW_CLOUD_TAB = 266;
    private static final int SET_PHONE_INFO = 267;
    private static final int SET_SHUTDOWN = 268;
    private static final int SWITCH_WIFI_CHANNEL = 270;
    private static final int GET_WIFI_INTERF_STATUS = 271;
    private static final int NOTIFY_SWITCH_WIFI_CHANNEL = 272;
    private static final int NOTIFY_GET_WIFI_INTERF_STATUS = 273;
    private static final int NOTIFY_CAMERA_LIVE_STATUS = 276;
    private static final int SET_CLOUD_PROMPT_INTERVAL = 280;
    private static final int NOTIFY_WIFI_CLOSE = 281;
    private static final int RESET_CAMERA_WIFI_FAILED = 301;

    /**
     * The camera records video at 100 Mbit/s and writes photos of 20 MB.
     */
    private static final long VIDEO_BYTES_PER_SECOND = 100_000_000L / 8;
    private static final long PHOTO_BYTES = 20_000_000L;
    /**
     * The port the camera serves its files and stream on.
     */
    private static final int PORT = 80;

    private final Map<String, Object> options = new HashMap<>();
    private final Map<Integer, PhotoOptions> photoOptions = new HashMap<>();
    private final Map<String, MultiPhotoOptions> multiPhotoOptions = new HashMap<>();
    private final Map<Integer, TimelapseOptionsInfo> timelapseOptions = new HashMap<>();
    private final Map<String, Object> liveOptions = new HashMap<>();
    /**
     * The files on the camera's storage, oldest first, keyed by uri.
     */
    private final Map<String, CameraFile> files = new LinkedHashMap<>();
    private final Set<Object> eventListeners = new HashSet<>();
    private final Map<Integer, Integer> errorAnswers = new HashMap<>();

    private Handler handler;
    private InfoUpdateListener infoUpdateListener;
    private int lastRequestId;
    private int fileSequence;
    private boolean poweredOff;

    /**
     * The phones let in, the one the camera asks its user to confirm, and the authorizations
     * requested and not yet granted.
     */
    private final Set<String> authorizedPhones = new HashSet<>();
    private String phoneAwaitingConfirmation;
    private final Set<Integer> requestedAuthorizations = new HashSet<>();

    /**
     * The capture in progress: its state code (0 idle), sub state (1 paused), start time, the uri
     * its file will have and the key point last marked on it.
     */
    private int captureState;
    private int captureSubState;
    private long captureStartRealtime;
    private String captureUri;
    private String keyTimePointDetail;

    /**
     * The Bluetooth remotes switched on near the camera, the one connected, and the Wi-Fi networks
     * in the camera's reach.
     */
    private final List<BTPeripheral> btRemotesNear = new ArrayList<>();
    private BTPeripheral btRemote;
    private final List<String> wifiNetworksNear = new ArrayList<>();

    private InstaCameraConstants.RecordingType recordingType;
    private AudioSource audioSource;
    private int sensorMode;
    private int wifiMode;
    private boolean wifiOpen;
    private boolean previewStreaming;
    private boolean h265StreamEncode;
    private boolean cameraLive;
    private boolean cameraLivePrepared;
    private boolean living;
    private StartCaptureWithoutStorage liveRequest;
    private boolean debug;
    private int accessCameraFileState;
    private int standByMode;
    private int wifiSeizeEnable;
    private int cloudPromptInterval;
    private String appId;
    private String phoneInfo;
    private byte[] gpsData;
    private ICameraPreviewPipeline pipeline;
    private CtrlPreRecord preRecord;
    private PreviewImageNotify previewImageNotify;
    private Handler previewImageHandler;
    private ICameraLiveStateListener liveStateListener;
    private DownLoadInfo downloadInfo;
    private IWifiProxyData wifiProxyData;

    /**
     * The camera's Wi-Fi carries its BLE name.
     */
    InstaCamera(String bleName, String cameraType, String fwVersion, String serial, int batteryLevel,
            boolean charging, long totalSpace, long freeSpace) {
        options.put("camera_type", cameraType);
        options.put("firmwarerevision", fwVersion);
        options.put("camera_device_version", fwVersion);
        options.put("serial_number", serial);
        options.put("battery_status-battery_level", batteryLevel);
        options.put("battery_status-power_type", charging ? 1 : 0);
        options.put("battery_status-battery_scale", 100);
        options.put("storage_state-total_space", totalSpace);
        options.put("storage_state-free_space", freeSpace);
        options.put("storage_state-card_state", 0);
        options.put("storage_state-card_location", 0);
        options.put("wifi_ssid", bleName);
    }

    /**
     * Test hook: from now on the camera answers requests of this message type (the type of the
     * answer on success, e.g. 54 for getOptionsSync) with this error code and changes nothing for
     * them. 0 restores normal answers.
     */
    public synchronized void answerWithError(int type, int errorCode) {
        if (errorCode == 0) {
            errorAnswers.remove(type);
        } else {
            errorAnswers.put(type, errorCode);
        }
    }

    // ---- delivery

    public synchronized void setInfoUpdateListener(Handler handler, InfoUpdateListener listener) {
        this.handler = handler;
        this.infoUpdateListener = listener;
    }

    private int newRequestId() {
        return ++lastRequestId;
    }

    private int errorFor(int type) {
        Integer error = errorAnswers.get(type);
        return error == null ? 0 : error;
    }

    private void send(int type, int errorCode, Object data) {
        sendDelayed(type, errorCode, data, 0);
    }

    private void sendDelayed(int type, int errorCode, Object data, long delayMs) {
        Handler target = handler;
        InfoUpdateListener listener = infoUpdateListener;
        if (poweredOff || target == null || listener == null) {
            return;
        }
        target.postDelayed(() -> listener.onInfoUpdate(type, errorCode, data), delayMs);
    }

    /**
     * Answers a request whose answer carries only its id and result code.
     */
    private long answerResult(int type) {
        int id = newRequestId();
        int error = errorFor(type);
        AsyncReqResult result = new AsyncReqResult();
        result.requestID = id;
        result.result = error;
        send(type, error, result);
        return id;
    }

    // ---- options

    public synchronized long getOptionsSync(List<String> keys, RequestOptions requestOptions) {
        int id = newRequestId();
        int error = errorFor(GET_OPTIONS);
        GetOptionsResp resp = new GetOptionsResp();
        resp.requestID = id;
        resp.result = new Options();
        if (error == 0) {
            copyKeys(options, keys, resp.result.getValues());
        }
        send(GET_OPTIONS, error, resp);
        return id;
    }

    public long setOptionAsync(Options request) {
        return setOptionAsync(request, null);
    }

    public synchronized long setOptionAsync(Options request, RequestOptions requestOptions) {
        int id = newRequestId();
        int error = errorFor(SET_OPTIONS);
        if (error == 0) {
            options.putAll(request.getValues());
        }
        SetOptionsResp resp = new SetOptionsResp();
        resp.requestID = id;
        send(SET_OPTIONS, error, resp);
        return id;
    }

    public synchronized long getPhotoOptionsAsync(int funcMode, List<String> keys, RequestOptions requestOptions) {
        int id = newRequestId();
        int error = errorFor(GET_PHOTOGRAPHY_OPTIONS);
        GetPhotographyOptionsResp resp = new GetPhotographyOptionsResp();
        resp.requestID = id;
        resp.errorCode = error;
        resp.funcMode = funcMode;
        resp.options = new ArrayList<>(keys);
        resp.result = new PhotoOptions();
        if (error == 0) {
            copyKeys(photoOptionsOf(funcMode).getValues(), keys, resp.result.getValues());
            if (keys.contains("remaining_time")) {
                // Seconds of video the free space still holds.
                resp.result.getValues().put("remaining_time", (int) (freeSpace() / VIDEO_BYTES_PER_SECOND));
            }
        }
        send(GET_PHOTOGRAPHY_OPTIONS, error, resp);
        return id;
    }

    public synchronized long setPhotoOptionsSync(int funcMode, PhotoOptions request) {
        int id = newRequestId();
        int error = errorFor(SET_PHOTOGRAPHY_OPTIONS);
        if (error == 0) {
            photoOptionsOf(funcMode).getValues().putAll(request.getValues());
        }
        SetPhotographyOptionsResp resp = new SetPhotographyOptionsResp();
        resp.requestID = id;
        send(SET_PHOTOGRAPHY_OPTIONS, error, resp);
        return id;
    }

    public synchronized long getMultiVideoOptions(int funcMode, int sensor, List<String> keys) {
        int id = newRequestId();
        int error = errorFor(GET_MULTI_VIDEO_MODE);
        GetMultiModeResp resp = new GetMultiModeResp();
        resp.requestID = id;
        resp.errorCode = error;
        resp.result = new MultiPhotoOptions();
        if (error == 0) {
            copyKeys(multiPhotoOptionsOf(funcMode, sensor).getValues(), keys, resp.result.getValues());
        }
        send(GET_MULTI_VIDEO_MODE, error, resp);
        return id;
    }

    public synchronized long setMultiVideoOptions(int funcMode, int sensor, MultiPhotoOptions request) {
        int id = newRequestId();
        int error = errorFor(SET_MULTI_VIDEO_MODE);
        if (error == 0) {
            multiPhotoOptionsOf(funcMode, sensor).getValues().putAll(request.getValues());
        }
        SetMultiModeResp resp = new SetMultiModeResp();
        resp.requestID = id;
        resp.errorCode = error;
        send(SET_MULTI_VIDEO_MODE, error, resp);
        return id;
    }

    public synchronized long getTimelapseOptionAsync(GetTimelapseOptions request) {
        int id = newRequestId();
        int error = errorFor(GET_TIMELAPSE_OPTIONS);
        GetTimelapseOptionsResp resp = new GetTimelapseOptionsResp();
        resp.requestID = id;
        if (error == 0) {
            TimelapseOptionsInfo stored = timelapseOptions.get(request.mode);
            resp.timelapse_options = stored == null ? new TimelapseOptionsInfo() : copyOf(stored);
        }
        send(GET_TIMELAPSE_OPTIONS, error, resp);
        return id;
    }

    public synchronized long setTimelapseOptionsASync(SetTimelapseOptions request) {
        int id = newRequestId();
        int error = errorFor(SET_TIMELAPSE_OPTIONS);
        if (error == 0) {
            timelapseOptions.put(request.mode, copyOf(request.timelapse_options));
        }
        SetTimelapseOptionsResp resp = new SetTimelapseOptionsResp();
        resp.requestID = id;
        send(SET_TIMELAPSE_OPTIONS, error, resp);
        return id;
    }

    public synchronized long getCameraLiveOptionsAsync(List<String> keys) {
        int id = newRequestId();
        int error = errorFor(GET_CAMERA_LIVE_OPTIONS);
        GetCameraLiveOptionsResp resp = new GetCameraLiveOptionsResp();
        resp.requestID = id;
        resp.result = new CameraLiveOptions();
        if (error == 0) {
            copyKeys(liveOptions, keys, resp.result.getValues());
        }
        send(GET_CAMERA_LIVE_OPTIONS, error, resp);
        return id;
    }

    public synchronized long setCameraLiveOptionAsync(CameraLiveOptions request) {
        int id = newRequestId();
        int error = errorFor(SET_CAMERA_LIVE_OPTIONS);
        if (error == 0) {
            liveOptions.putAll(request.getValues());
        }
        SetCameraLiveOptionsResp resp = new SetCameraLiveOptionsResp();
        resp.requestID = id;
        send(SET_CAMERA_LIVE_OPTIONS, error, resp);
        return id;
    }

    public synchronized long activeSensor(int sensor) {
        int id = newRequestId();
        int error = errorFor(SET_SINGLE_SENSOR);
        if (error == 0) {
            sensorMode = sensor;
        }
        SetSingleSensorResp resp = new SetSingleSensorResp();
        resp.requestID = id;
        resp.errorCode = error;
        send(SET_SINGLE_SENSOR, error, resp);
        return id;
    }

    public synchronized long getSensorMode() {
        int id = newRequestId();
        int error = errorFor(GET_SINGLE_SENSOR);
        GetSingleSensorResp resp = new GetSingleSensorResp();
        resp.requestID = id;
        resp.errorCode = error;
        resp.sensor = sensorMode;
        send(GET_SINGLE_SENSOR, error, resp);
        return id;
    }

    public synchronized long setSyncStandByMode(int mode) {
        int id = newRequestId();
        int error = errorFor(SET_STANDBY_MODE);
        if (error == 0) {
            standByMode = mode;
        }
        SetStandbyResp resp = new SetStandbyResp();
        resp.requestID = id;
        resp.errorCode = error;
        send(SET_STANDBY_MODE, error, resp);
        return id;
    }

    public synchronized long calibrateGyro(CalibrateGyro request) {
        int id = newRequestId();
        CalibrateGyroResp resp = new CalibrateGyroResp();
        resp.requestID = id;
        send(CALIBRATE_GYRO, errorFor(CALIBRATE_GYRO), resp);
        return id;
    }

    public synchronized long syncAccurateTime() {
        return answerResult(SYNC_TIME_ACCURATE);
    }

    public synchronized long setAppId(String appId) {
        if (errorFor(SET_APP_ID) == 0) {
            this.appId = appId;
        }
        return answerResult(SET_APP_ID);
    }

    public synchronized long setPhoneInfo(String deviceName, String systemVersion, String appVersion) {
        if (errorFor(SET_PHONE_INFO) == 0) {
            phoneInfo = deviceName + " " + systemVersion + " " + appVersion;
        }
        return answerResult(SET_PHONE_INFO);
    }

    /**
     * After answering, the camera is off: it sends nothing more.
     */
    public synchronized long setShutdown() {
        long id = answerResult(SET_SHUTDOWN);
        if (errorFor(SET_SHUTDOWN) == 0) {
            poweredOff = true;
        }
        return id;
    }

    // ---- authorization: a phone is let in only once someone confirms it on the camera

    /**
     * Answers 0 for a phone already let in; otherwise 1, and the camera asks its user to confirm
     * this phone.
     */
    public synchronized long checkAuthorization(CheckAuthorization request, RequestOptions requestOptions) {
        int id = newRequestId();
        int state = authorizedPhones.contains(request.uniqueId) ? 0 : 1;
        if (state == 1) {
            phoneAwaitingConfirmation = request.uniqueId;
        }
        send(CHECK_AUTHORIZATION, errorFor(CHECK_AUTHORIZATION), new CheckAuthorizationResp(id, state));
        return id;
    }

    public synchronized long cancelAuthorization() {
        phoneAwaitingConfirmation = null;
        return answerResult(CANCEL_AUTHORIZATION);
    }

    /**
     * The camera asks its user to confirm; the grant (notification 80) follows the confirmation.
     */
    public synchronized long requestAuthorization(int authorizationId) {
        long id = answerResult(REQUEST_AUTHORIZATION);
        if (errorFor(REQUEST_AUTHORIZATION) == 0) {
            requestedAuthorizations.add(authorizationId);
        }
        return id;
    }

    public synchronized long cancelRequestAuthorization(int authorizationId) {
        requestedAuthorizations.remove(authorizationId);
        return answerResult(CANCEL_REQUEST_AUTHORIZATION);
    }

    /**
     * The person at the camera confirms what it asks: the phone waiting is let in, and every
     * authorization requested is granted (notification 80). Tests play that person.
     */
    public synchronized void confirmAuthorization() {
        if (phoneAwaitingConfirmation != null) {
            authorizedPhones.add(phoneAwaitingConfirmation);
            phoneAwaitingConfirmation = null;
            send(NOTIFY_AUTHORIZATION, 0, new NotifyAuthenticateResult(0, 0));
        }
        for (int authorizationId : requestedAuthorizations) {
            send(NOTIFY_AUTHORIZATION, 0, new NotifyAuthenticateResult(authorizationId, 0));
        }
        requestedAuthorizations.clear();
    }

    // ---- Wi-Fi

    /**
     * Opening starts the Wi-Fi (notification 204) when it was off.
     */
    public synchronized long openCameraWifi(int type) {
        int id = newRequestId();
        int error = errorFor(OPEN_CAMERA_WIFI);
        send(OPEN_CAMERA_WIFI, error, new OpenCameraWifiResp(id, error));
        if (error == 0 && !wifiOpen) {
            wifiOpen = true;
            send(CAMERA_WIFI_STARTED, 0, null);
        }
        return id;
    }

    public synchronized long closeCameraWifi() {
        int id = newRequestId();
        int error = errorFor(CLOSE_CAMERA_WIFI);
        if (error == 0) {
            wifiOpen = false;
        }
        send(CLOSE_CAMERA_WIFI, error, new CloseCameraWifiResp(id, error));
        return id;
    }

    /**
     * Test hook playing the device world: the camera closes its Wi-Fi on its own (its user, its
     * heat or its idle timer, as the test decides) and tells why (281).
     */
    public synchronized void closeWifiItself(int reason) {
        if (wifiOpen) {
            wifiOpen = false;
            send(NOTIFY_WIFI_CLOSE, 0, new NotifyWifiCloseInfo(reason));
        }
    }

    /**
     * The Wi-Fi restarts: notification 204 on success, 301 with the error otherwise.
     */
    public synchronized long resetCameraWifi(int type) {
        int id = newRequestId();
        int error = errorFor(CAMERA_WIFI_STARTED);
        if (error == 0) {
            wifiOpen = true;
            send(CAMERA_WIFI_STARTED, 0, null);
        } else {
            send(RESET_CAMERA_WIFI_FAILED, error, null);
        }
        return id;
    }

    /**
     * A new mode is announced (256) and the Wi-Fi restarts in it (204).
     */
    public synchronized long setWifiMode(int mode) {
        long id = answerResult(SET_WIFI_MODE);
        if (errorFor(SET_WIFI_MODE) == 0) {
            wifiMode = mode;
            options.put("wifi_mode", mode);
            send(NOTIFY_WIFI_MODE_CHANGE, 0, new NotifyWifiModeResult(mode));
            wifiOpen = true;
            send(CAMERA_WIFI_STARTED, 0, null);
        }
        return id;
    }

    public synchronized long getWifiMode() {
        int id = newRequestId();
        send(GET_WIFI_MODE, errorFor(GET_WIFI_MODE), new GetWifiModeResp(id, wifiMode));
        return id;
    }

    public synchronized long switchWifiChannel(int channel, int band) {
        long id = answerResult(SWITCH_WIFI_CHANNEL);
        if (errorFor(SWITCH_WIFI_CHANNEL) == 0) {
            options.put("wifi_channel", channel);
            send(NOTIFY_SWITCH_WIFI_CHANNEL, 0, new NotifySwitchWifiChannelResult());
        }
        return id;
    }

    public synchronized long getWifiInterfStatus() {
        long id = answerResult(GET_WIFI_INTERF_STATUS);
        if (errorFor(GET_WIFI_INTERF_STATUS) == 0) {
            send(NOTIFY_GET_WIFI_INTERF_STATUS, 0, new NotifyGetWifiInterfStatusResult());
        }
        return id;
    }

    /**
     * Test hook playing the device world: a Wi-Fi network is in reach of the camera.
     */
    public synchronized void placeWifiNetwork(String ssid) {
        wifiNetworksNear.add(ssid);
    }

    /**
     * The camera scans for timeOutS seconds, starting after delayS, and reports once a second the
     * networks in its reach.
     */
    public synchronized long getWifiScanList(int delayS, int timeOutS) {
        int id = newRequestId();
        for (int second = 1; second <= timeOutS; second++) {
            sendDelayed(WIFI_SCAN_LIST, 0, new NotifyWifiScanList(new ArrayList<>(wifiNetworksNear)),
                    (delayS + second) * 1000L);
        }
        return id;
    }

    public synchronized long getWifiConnectList() {
        int id = newRequestId();
        send(GET_CONNECT_WIFI_LIST, errorFor(GET_CONNECT_WIFI_LIST), new GetConnectWifiListResp(id));
        return id;
    }

    public synchronized long setWifiConnectionInfo(WifiConnectionInfo info) {
        int id = newRequestId();
        NotifyWifiConnectResult result = new NotifyWifiConnectResult();
        result.requestID = id;
        result.setResult(errorFor(WIFI_CONNECTION_RESULT));
        result.setWifiConnectionInfo(info);
        send(WIFI_CONNECTION_RESULT, result.result, result);
        return id;
    }

    public synchronized long setAvailableWifi(WifiConnectionInfo info) {
        return answerResult(SET_AVAILABLE_WIFI);
    }

    public synchronized long deleteWifiHistoryInfo(String ssid) {
        int id = newRequestId();
        int error = errorFor(DELETE_WIFI_HISTORY);
        send(DELETE_WIFI_HISTORY, error, new DeleteWifiHistoryInfoResp(id, error));
        return id;
    }

    public synchronized long setCameraWifiSeizeEnable(int enable) {
        int id = newRequestId();
        int error = errorFor(SET_CAMERA_WIFI_SEIZE_ENABLE);
        if (error == 0) {
            wifiSeizeEnable = enable;
        }
        send(SET_CAMERA_WIFI_SEIZE_ENABLE, error, new SetWifiSeizeEnableResp(id, error));
        return id;
    }

    public synchronized long setNetworkConfigEnable(SetNetworkConfigEnableParams params) {
        int id = newRequestId();
        send(SET_NETWORK_CONFIG_ENABLE, errorFor(SET_NETWORK_CONFIG_ENABLE), new SetNetworkConfigEnableResp(id));
        return id;
    }

    public int getPort() {
        return PORT;
    }

    // ---- cloud, scripts and other plain requests

    public synchronized long getCloudStorageBindStatus() {
        int id = newRequestId();
        int error = errorFor(GET_CLOUD_BIND_STATUS);
        send(GET_CLOUD_BIND_STATUS, error, new GetCloudStorageBindStatusResp(id, error));
        return id;
    }

    public synchronized long setCloudStorageBindStatus(CloudStorageBindParams params) {
        return answerResult(SET_CLOUD_BIND_STATUS);
    }

    public synchronized long getCloudStorageUploadStatus() {
        int id = newRequestId();
        int error = errorFor(GET_CLOUD_UPLOAD_STATUS);
        send(GET_CLOUD_UPLOAD_STATUS, error, new GetCloudStorageUploadStatusResp(id, error));
        return id;
    }

    public synchronized long setCloudStorageUploadStatus(CloudStorageUploadParams params) {
        int id = newRequestId();
        send(SET_CLOUD_UPLOAD_STATUS, errorFor(SET_CLOUD_UPLOAD_STATUS), new SetCloudStorageUploadStatusResp(id));
        return id;
    }

    public synchronized long setCloudPromptInterval(int interval) {
        int id = newRequestId();
        int error = errorFor(SET_CLOUD_PROMPT_INTERVAL);
        if (error == 0) {
            cloudPromptInterval = interval;
        }
        send(SET_CLOUD_PROMPT_INTERVAL, error, new SetCloudPromptIntervalResp(id));
        return id;
    }

    public synchronized long setShowCloudTab(boolean show) {
        return answerResult(SET_SHOW_CLOUD_TAB);
    }

    public synchronized long uploadScriptCmd(byte[] data) {
        return answerResult(UPLOAD_SCRIPT_CMD);
    }

    public synchronized long uploadScriptJson(byte[] data) {
        return answerResult(UPLOAD_SCRIPT_JSON);
    }

    public synchronized long scriptRun() {
        return answerResult(SCRIPT_RUN);
    }

    public synchronized long scriptRefersh() {
        return answerResult(SCRIPT_REFRESH);
    }

    public synchronized long notifyOTAError() {
        return answerResult(NOTIFY_OTA_ERROR);
    }

    public synchronized long notifyGetDownloadFileListResult(DownloadListResultSync result) {
        return answerResult(DOWNLOAD_FILE_LIST_RESULT);
    }

    public synchronized long stopUsbcardBackup() {
        return answerResult(STOP_USB_CARD_BACKUP);
    }

    public synchronized long getQuickReaderStatus() {
        int id = newRequestId();
        int error = errorFor(GET_QUICK_READER_STATUS);
        send(GET_QUICK_READER_STATUS, error, new QuickReaderStatus(id, error));
        return id;
    }

    public synchronized long getDarkEisStatus() {
        int id = newRequestId();
        int error = errorFor(GET_DARK_EIS_STATUS);
        int status = Boolean.TRUE.equals(options.get("dark_eis_enable_global")) ? 1 : 0;
        send(GET_DARK_EIS_STATUS, error, new NotifyDarkEisStatus(id, error, status));
        return id;
    }

    public synchronized long getEditInfoList() {
        int id = newRequestId();
        GetEditInfoListResp resp = new GetEditInfoListResp();
        resp.requestID = id;
        resp.mEditInfoList = new ArrayList<>();
        send(GET_EDITINFO_LIST, errorFor(GET_EDITINFO_LIST), resp);
        return id;
    }

    // ---- files

    public synchronized long getFileList(GetFileList request) {
        return answerFileList(GET_FILE_LIST, request, false);
    }

    public synchronized long getFileListIncludeRecording(GetFileList request) {
        return answerFileList(GET_FILE_LIST_INCLUDE_RECORDING, request, true);
    }

    public synchronized long getDownloadFileList(GetFileList request) {
        return answerFileList(GET_DOWNLOAD_FILE_LIST, request, false);
    }

    /**
     * A page (start, limit) of the file uris, oldest first; the media type is not filtered on.
     */
    private long answerFileList(int type, GetFileList request, boolean includeRecording) {
        int id = newRequestId();
        int error = errorFor(type);
        List<String> uris = new ArrayList<>(files.keySet());
        if (includeRecording && captureUri != null && captureState != 0) {
            uris.add(captureUri);
        }
        GetFileListResp resp = new GetFileListResp();
        resp.requestID = id;
        resp.mUriList = new ArrayList<>();
        if (error == 0) {
            int from = Math.min(Math.max(request.start, 0), uris.size());
            int to = Math.min(from + Math.max(request.limit, 0), uris.size());
            resp.mUriList.addAll(uris.subList(from, to));
            resp.totalCount = uris.size();
        }
        send(type, error, resp);
        return id;
    }

    /**
     * Test hook playing the device world: a file is copied onto the camera's storage.
     */
    public synchronized void placeFile(String uri) {
        addFile(uri, 0);
    }

    public synchronized long getFileInfoList() {
        int id = newRequestId();
        int error = errorFor(GET_FILEINFO_LIST);
        GetFileInfoListResp resp = new GetFileInfoListResp();
        resp.requestID = id;
        resp.mFileInfoList = new ArrayList<>();
        if (error == 0) {
            for (String uri : files.keySet()) {
                FileInfo info = new FileInfo();
                info.mUrl = uri;
                resp.mFileInfoList.add(info);
            }
        }
        send(GET_FILEINFO_LIST, error, resp);
        return id;
    }

    public synchronized long deleteFileList(DeleteFiles request) {
        int id = newRequestId();
        int error = errorFor(DELETE_FILES);
        if (error == 0) {
            for (String uri : request.mDeleteUris) {
                CameraFile file = files.remove(uri);
                if (file != null) {
                    setFreeSpace(freeSpace() + file.size);
                }
            }
        }
        DeleteFilesResp resp = new DeleteFilesResp();
        resp.requestID = id;
        send(DELETE_FILES, error, resp);
        return id;
    }

    public synchronized long ersaSDcard() {
        int id = newRequestId();
        int error = errorFor(ERASE_SD_CARD);
        if (error == 0) {
            files.clear();
            setFreeSpace((Long) options.get("storage_state-total_space"));
        }
        EraseSdcardResp resp = new EraseSdcardResp();
        resp.requestID = id;
        send(ERASE_SD_CARD, error, resp);
        return id;
    }

    public synchronized long getFileExtra(GetFileExtra request) {
        int id = newRequestId();
        int error = errorFor(GET_FILE_EXTRA);
        GetFileExtraResp resp = new GetFileExtraResp();
        resp.requestID = id;
        CameraFile file = files.get(request.uri);
        if (error == 0 && file != null) {
            resp.extraData = file.extras.get(request.extra_type);
        }
        send(GET_FILE_EXTRA, error, resp);
        return id;
    }

    public synchronized long setFileExtra(SetFileExtra request) {
        int id = newRequestId();
        int error = errorFor(SET_FILE_EXTRA);
        CameraFile file = files.get(request.uri);
        if (error == 0 && file != null) {
            file.extras.put(request.extra_type, request.data);
        }
        SetFileExtraResp resp = new SetFileExtraResp();
        resp.requestID = id;
        send(SET_FILE_EXTRA, error, resp);
        return id;
    }

    public synchronized long setFavoriteList(SetFavoriteList request) {
        int id = newRequestId();
        SetFavoriteListResp resp = new SetFavoriteListResp();
        resp.requestID = id;
        send(SET_FAVORITE, errorFor(SET_FAVORITE), resp);
        return id;
    }

    /**
     * The camera writes the file of this type (its logs, say) to its storage and answers its uri.
     */
    public synchronized long getFile(GetFile request) {
        int id = newRequestId();
        int error = errorFor(PREPARE_GET_FILE_PACKAGE);
        GetFileResp resp = new GetFileResp();
        resp.requestID = id;
        resp.errorCode = error;
        if (error == 0) {
            resp.uri = packedFileUri(request.file_type);
            resp.version = 1;
        }
        send(PREPARE_GET_FILE_PACKAGE, error, resp);
        return id;
    }

    /**
     * Like getFile, but announced as a pack (226); a failed pack is answered by 227.
     */
    public synchronized long packFile(GetFile request) {
        int id = newRequestId();
        int error = errorFor(FILE_PACK_READY);
        if (error == 0) {
            send(FILE_PACK_READY, 0, new NotifyFilePackStatus(packedFileUri(request.file_type)));
        } else {
            GetFileResp resp = new GetFileResp();
            resp.requestID = id;
            resp.errorCode = error;
            send(FILE_PACK_FAILED, error, resp);
        }
        return id;
    }

    /**
     * Deletes the file of this type that the camera packed, if any.
     */
    public synchronized void getFileFinish(GetFileFinish request) {
        files.remove(packedFileUri(request.file_type));
    }

    public synchronized long setTransferStatus(GetFileFinish request) {
        return answerResult(SET_FILE_TRANSFER_STATE);
    }

    private String packedFileUri(int fileType) {
        String uri = "/DCIM/LOG/FILE_" + fileType + ".tar";
        if (!files.containsKey(uri)) {
            files.put(uri, new CameraFile(0));
        }
        return uri;
    }

    // ---- captures

    public synchronized void setRecordType(InstaCameraConstants.RecordingType recordingType) {
        this.recordingType = recordingType;
    }

    /**
     * Starts a recording of a kind (1 normal, 2 bullet time, 3 HDR, 4 time shift, 5 super,
     * 6 looper, 7 FPV, 8 movie, 9 slow motion, 10 selfie, 11 pure, 12 dash cam, 13 PTZ,
     * 14 mosquito) when the camera is idle.
     */
    public synchronized void startRecord(boolean video, boolean preRecord, int kind, byte[] extra) {
        startCapture(recordState(kind), ".insv");
    }

    public synchronized void stopRecord(int kind, byte[] extra) {
        stopCapture(recordState(kind));
    }

    public synchronized void startBulletTime() {
        startCapture(7, ".insv");
    }

    public synchronized void stopBulletTime(byte[] extra) {
        stopCapture(7);
    }

    public synchronized void startHdrCapture() {
        startCapture(9, ".insv");
    }

    public synchronized void stopHdrCapture(byte[] extra) {
        stopCapture(9);
    }

    public synchronized void startTimelapse(StartTimelapse request) {
        startCapture(timelapseState(request.mode), request.mode == 2 || request.mode == 5 ? ".insp" : ".insv");
    }

    public synchronized void stopTimelapse(StopTimelapse request) {
        stopCapture(timelapseState(request.mode));
    }

    /**
     * Takes a photo (mode 0 normal, 1 HDR, 3 burst, 4 night scene; panorama or not): the capture
     * works, the photo is written and the capture ends. A normal photo while recording is written
     * beside the recording, which goes on.
     */
    public synchronized void tackPicture(TakePicture request) {
        if (captureState != 0) {
            if (request.mode == 0 && isRecording()) {
                addFile(newUri("IMG", ".insp"), PHOTO_BYTES);
            }
            return;
        }
        startCapture(pictureState(request.mode, request.isPanoEnable), ".insp");
        stopCapture(captureState);
    }

    public synchronized void stopTackPicture() {
        if (pictureStates().contains(captureState)) {
            stopCapture(captureState);
        }
    }

    public synchronized void pauseRecord() {
        if (isRecording() && captureSubState == 0) {
            captureSubState = 1;
            send(CAMERA_STATUS_NOTIFY, 0, captureStatus());
        }
    }

    /**
     * Resumes a paused recording.
     */
    public synchronized void resetRecord() {
        if (isRecording() && captureSubState == 1) {
            captureSubState = 0;
            send(CAMERA_STATUS_NOTIFY, 0, captureStatus());
        }
    }

    public synchronized void setKeyTimePoint(KeyTimePoint point) {
        if (captureState != 0) {
            keyTimePointDetail = point.typeDetial;
        }
    }

    public synchronized long getCaptureStatus(RequestOptions requestOptions) {
        int id = newRequestId();
        GetCurrentCaptureStatusResp resp = new GetCurrentCaptureStatusResp();
        resp.requestID = id;
        resp.status = captureStatus();
        send(GET_CURRENT_CAPTURE_STATUS, errorFor(GET_CURRENT_CAPTURE_STATUS), resp);
        return id;
    }

    private void startCapture(int state, String extension) {
        if (captureState != 0 || state == 0) {
            return;
        }
        captureState = state;
        captureSubState = 0;
        captureStartRealtime = SystemClock.elapsedRealtime();
        captureUri = newUri(".insp".equals(extension) ? "IMG" : "VID", extension);
        keyTimePointDetail = null;
        send(CAMERA_STATUS_NOTIFY, 0, captureStatus());
    }

    /**
     * Writes the capture's file, frees the camera and reports the stop (8) with the file.
     */
    private void stopCapture(int state) {
        if (captureState == 0 || captureState != state) {
            return;
        }
        long size = captureUri.endsWith(".insp") ? PHOTO_BYTES
                : (SystemClock.elapsedRealtime() - captureStartRealtime) * VIDEO_BYTES_PER_SECOND / 1000;
        size = Math.min(size, freeSpace());
        addFile(captureUri, size);
        NotificationCaptureStopped stopped = new NotificationCaptureStopped();
        stopped.err_code = 0;
        stopped.mVideo = new NotificationCaptureStopped.Video();
        stopped.mVideo.uri = captureUri;
        stopped.mVideo.file_size = size;
        captureState = 0;
        captureSubState = 0;
        captureUri = null;
        keyTimePointDetail = null;
        send(RECORD_STOPPED, 0, stopped);
    }

    private CameraCaptureStatus captureStatus() {
        CameraCaptureStatus status = new CameraCaptureStatus();
        status.state = captureState;
        status.subState = captureSubState;
        status.capture_time = captureState == 0 ? 0
                : (int) ((SystemClock.elapsedRealtime() - captureStartRealtime) / 1000);
        status.keyTimePointDetail = keyTimePointDetail;
        return status;
    }

    private boolean isRecording() {
        return captureState != 0 && !pictureStates().contains(captureState);
    }

    private static int recordState(int kind) {
        switch (kind) {
            case 1: return 1;
            case 2: return 7;
            case 3: return 9;
            case 4: return 13;
            case 5: return 17;
            case 6: return 18;
            case 7: return 20;
            case 8: return 21;
            case 9: return 22;
            case 10: return 23;
            case 11: return 24;
            case 12: return 29;
            case 13: return 30;
            case 14: return 31;
            default: return 0;
        }
    }

    private static int timelapseState(int mode) {
        switch (mode) {
            case 1: return 2;
            case 2: return 3;
            case 3: return 11;
            case 4: return 12;
            case 5: return 19;
            default: return 0;
        }
    }

    private static int pictureState(int mode, boolean pano) {
        switch (mode) {
            case 0: return pano ? 15 : 4;
            case 1: return pano ? 16 : 5;
            case 3: return 10;
            case 4: return 14;
            default: return 0;
        }
    }

    private static Set<Integer> pictureStates() {
        return Set.of(4, 5, 10, 14, 15, 16);
    }

    private String newUri(String prefix, String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return String.format(Locale.US, "/DCIM/Camera01/%s_%s_00_%03d%s", prefix, time, ++fileSequence, extension);
    }

    private void addFile(String uri, long size) {
        files.put(uri, new CameraFile(size));
        setFreeSpace(freeSpace() - size);
    }

    private long freeSpace() {
        return (Long) options.get("storage_state-free_space");
    }

    private void setFreeSpace(long freeSpace) {
        options.put("storage_state-free_space", Math.max(0L, freeSpace));
    }

    // ---- Bluetooth remotes: those switched on near the camera

    /**
     * Test hook playing the device world: a Bluetooth remote is switched on near the camera.
     */
    public synchronized void placeBtRemote(BTPeripheral remote) {
        btRemotesNear.add(remote);
    }

    public synchronized void scanBT(ScanBTPeripheral request) {
        NotificatoinDiscoverBTPeripheral found = new NotificatoinDiscoverBTPeripheral();
        found.peripherals = new ArrayList<>(btRemotesNear);
        send(BT_DISCOVER_PERIPHERAL, 0, found);
    }

    /**
     * A remote near the camera is connected (13); for one that is not near, no answer comes.
     */
    public synchronized void connectBT(ConnectToBTPeripheral request) {
        if (btRemotesNear.contains(request.peripheral)) {
            btRemote = request.peripheral;
            NotificatoinConnectedToPeripheral connected = new NotificatoinConnectedToPeripheral();
            connected.peripheral = btRemote;
            send(BT_CONNECTED_TO_PERIPHERAL, 0, connected);
        }
    }

    public synchronized void disConnectBT(DisconnectBTPeripheral request) {
        if (btRemote != null && btRemote == request.peripheral) {
            NotificatoinDisconnectedPeripheral disconnected = new NotificatoinDisconnectedPeripheral();
            disconnected.peripheral = btRemote;
            btRemote = null;
            send(BT_DISCONNECTED_PERIPHERAL, 0, disconnected);
        }
    }

    // ---- preview and live streams

    public synchronized void previewStream(StartStreamingParam param, String key) {
        int error = errorFor(START_LIVE_STREAM);
        previewStreaming = error == 0;
        send(START_LIVE_STREAM, error, null);
    }

    public synchronized void closePreviewStream() {
        if (previewStreaming) {
            previewStreaming = false;
            send(STOP_LIVE_STREAM, 0, null);
        }
    }

    public synchronized boolean isStreamProcessing() {
        return previewStreaming;
    }

    public synchronized void setStreamEncode(boolean h265) {
        h265StreamEncode = h265;
    }

    public synchronized boolean isH265StreamEncode() {
        return h265StreamEncode;
    }

    public synchronized void setAudioSource(AudioSource audioSource) {
        this.audioSource = audioSource;
    }

    public synchronized void setPipeline(ICameraPreviewPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public synchronized void setPreviewImageNotify(PreviewImageNotify notify, Handler handler) {
        this.previewImageNotify = notify;
        this.previewImageHandler = handler;
    }

    public synchronized void setPreRecord(CtrlPreRecord preRecord) {
        this.preRecord = preRecord;
    }

    public void forcePutImage(ImageData[] images) {
    }

    public void requestStreamIframe() {
    }

    public void requestP3StaticStreamData() {
    }

    public synchronized void debug(boolean debug) {
        this.debug = debug;
    }

    /**
     * The camera's own live broadcast: prepared, then live; each change is kept in the option
     * "live_broadcast_status" (0 off, 1 prepared, 2 live) and announced (276).
     */
    public synchronized void prepareCameraLive() {
        cameraLivePrepared = true;
        reportCameraLive();
    }

    public synchronized void startCameraLive() {
        cameraLive = true;
        reportCameraLive();
    }

    public synchronized void stopCameraLive() {
        cameraLive = false;
        cameraLivePrepared = false;
        reportCameraLive();
    }

    private void reportCameraLive() {
        options.put("live_broadcast_status", cameraLive ? 2 : cameraLivePrepared ? 1 : 0);
        send(NOTIFY_CAMERA_LIVE_STATUS, 0, new NotifyCameraLiveStatus());
    }

    public synchronized void setCameraLiveStateListener(ICameraLiveStateListener listener) {
        this.liveStateListener = listener;
    }

    /**
     * The phone pushes the camera's stream to the request's server (outside); the live-state
     * listener hears that the push started, and later that it finished.
     */
    public synchronized void startLive(int type, StartCaptureWithoutStorage request) {
        living = true;
        liveRequest = request;
        reportLive(ICameraLiveStateListener::onLivePushStarted);
    }

    public synchronized void stopLive() {
        if (living) {
            living = false;
            liveRequest = null;
            reportLive(ICameraLiveStateListener::onLivePushFinished);
        }
    }

    private void reportLive(Consumer<ICameraLiveStateListener> report) {
        ICameraLiveStateListener listener = liveStateListener;
        if (!poweredOff && handler != null && listener != null) {
            handler.post(() -> report.accept(listener));
        }
    }

    // ---- state the phone hands over without an answer

    public synchronized void setAccessCameraFileState(int state) {
        accessCameraFileState = state;
    }

    public synchronized void setGPSData(byte[] data) {
        gpsData = data;
    }

    public synchronized void updateDownloadInfo(DownLoadInfo info) {
        downloadInfo = info;
    }

    public synchronized void writeWifiProxyData(IWifiProxyData data) {
        wifiProxyData = data;
    }

    // ---- event listeners of the phone side (records, stills, timelapses, preview)

    public synchronized void addCameraRecordListener(Object listener) {
        eventListeners.add(listener);
    }

    public synchronized void removeCameraReocrdListener(Object listener) {
        eventListeners.remove(listener);
    }

    public synchronized void addStillImageListener(Object listener) {
        eventListeners.add(listener);
    }

    public synchronized void removeStillImageListener(Object listener) {
        eventListeners.remove(listener);
    }

    public synchronized void addTimelapseRecordListener(Object listener) {
        eventListeners.add(listener);
    }

    public synchronized void removeTimelapseRecordListener(Object listener) {
        eventListeners.remove(listener);
    }

    public synchronized void addCameraPreviewListener(Object listener) {
        eventListeners.add(listener);
    }

    public synchronized void removeCameraPreviewListener(Object listener) {
        eventListeners.remove(listener);
    }

    // ---- helpers

    private PhotoOptions photoOptionsOf(int funcMode) {
        return photoOptions.computeIfAbsent(funcMode, mode -> new PhotoOptions());
    }

    private MultiPhotoOptions multiPhotoOptionsOf(int funcMode, int sensor) {
        return multiPhotoOptions.computeIfAbsent(funcMode + "-" + sensor, key -> new MultiPhotoOptions());
    }

    private static void copyKeys(Map<String, Object> from, List<String> keys, Map<String, Object> to) {
        for (String key : keys) {
            if (from.containsKey(key)) {
                to.put(key, from.get(key));
            }
        }
    }

    private static TimelapseOptionsInfo copyOf(TimelapseOptionsInfo info) {
        TimelapseOptionsInfo copy = new TimelapseOptionsInfo();
        copy.durationS = info.durationS;
        copy.lapseTimeMs = info.lapseTimeMs;
        copy.accelerateFequency = info.accelerateFequency;
        return copy;
    }

    /**
     * A file on the camera's storage: its size and the extra data written into it, by type.
     */
    private static final class CameraFile {
        final long size;
        final Map<Integer, byte[]> extras = new HashMap<>();

        CameraFile(long size) {
            this.size = size;
        }
    }
}
