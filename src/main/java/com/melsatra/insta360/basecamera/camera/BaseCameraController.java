package com.melsatra.insta360.basecamera.camera;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.InstaCameraConstants;
import com.melsatra.camera.RequestOptions;
import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.camera.stream.PreviewImageNotify;
import com.melsatra.camera.stream.StreamGimbalData;
import com.melsatra.camera.wifiproxy.IWifiProxyData;
import com.melsatra.insta360.basecamera.camera.BaseCamera.CameraSyncStatus;
import com.melsatra.insta360.basecamera.camera.BaseCamera.CaptureStatus;
import com.melsatra.insta360.basecamera.camera.BaseCamera.CaptureSubStatus;
import com.melsatra.insta360.basecamera.camera.BaseCamera.CaptureType;
import com.melsatra.insta360.basecamera.camera.check.ICameraCheck;
import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;
import com.melsatra.insta360.basecamera.camera.setting.TimelapseParams;
import com.melsatra.insta360.basecamera.camera.setting.VideoResolution;
import com.melsatra.insta360.basecamera.camera.utils.FirmwareHelper;
import com.melsatra.insta360.basecamera.camera.utils.OptionsHelper;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.insta360.basecamera.util.DeviceUtils;
import com.melsatra.onecamera.AudioSource;
import com.melsatra.onecamera.CameraLiveOptions;
import com.melsatra.onecamera.InfoUpdateListener;
import com.melsatra.onecamera.MultiPhotoOptions;
import com.melsatra.onecamera.Options;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.RecordType;
import com.melsatra.onecamera.StartCaptureWithoutStorage;
import com.melsatra.onecamera.StartStreamingParam;
import com.melsatra.onecamera.cameranotification.BTPeripheral;
import com.melsatra.onecamera.cameranotification.ChargeboxConnectedStatus;
import com.melsatra.onecamera.cameranotification.DashCamInfo;
import com.melsatra.onecamera.cameranotification.IntervalRecInfo;
import com.melsatra.onecamera.cameranotification.NotificationCaptureStopped;
import com.melsatra.onecamera.cameranotification.NotificationCardUpdate;
import com.melsatra.onecamera.cameranotification.NotificationCloudUploadStatus;
import com.melsatra.onecamera.cameranotification.NotificatoinConnectedToPeripheral;
import com.melsatra.onecamera.cameranotification.NotificatoinDisconnectedPeripheral;
import com.melsatra.onecamera.cameranotification.NotificatoinDiscoverBTPeripheral;
import com.melsatra.onecamera.cameranotification.NotifyAuthenticateResult;
import com.melsatra.onecamera.cameranotification.NotifyCameraLiveStatus;
import com.melsatra.onecamera.cameranotification.NotifyCameraPostureUpdate;
import com.melsatra.onecamera.cameranotification.NotifyCameraSubMode;
import com.melsatra.onecamera.cameranotification.NotifyDarkEisStatus;
import com.melsatra.onecamera.cameranotification.NotifyDeleteFileOperation;
import com.melsatra.onecamera.cameranotification.NotifyDetectFace;
import com.melsatra.onecamera.cameranotification.NotifyExposureUpdate;
import com.melsatra.onecamera.cameranotification.NotifyFilePackStatus;
import com.melsatra.onecamera.cameranotification.NotifyGetWifiInterfStatusResult;
import com.melsatra.onecamera.cameranotification.NotifyLivePhotoSwitchStatus;
import com.melsatra.onecamera.cameranotification.NotifyLiveStreamParamsUpdate;
import com.melsatra.onecamera.cameranotification.NotifyP2pTransStatus;
import com.melsatra.onecamera.cameranotification.NotifySupportTakePhotoInRec;
import com.melsatra.onecamera.cameranotification.NotifySwitchWifiChannelResult;
import com.melsatra.onecamera.cameranotification.NotifyTimelapseState;
import com.melsatra.onecamera.cameranotification.NotifyWifiCloseInfo;
import com.melsatra.onecamera.cameranotification.NotifyWifiConnectResult;
import com.melsatra.onecamera.cameranotification.NotifyWifiModeResult;
import com.melsatra.onecamera.cameranotification.NotifyWifiScanList;
import com.melsatra.onecamera.cameranotification.QuickReaderStatus;
import com.melsatra.onecamera.cameranotification.TemperatureState;
import com.melsatra.onecamera.cameranotification.UpgradeState;
import com.melsatra.onecamera.camerarequest.AudioParam;
import com.melsatra.onecamera.camerarequest.ButtonFollowOptions;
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
import com.melsatra.onecamera.camerarequest.GyroBias;
import com.melsatra.onecamera.camerarequest.GyroOptionIndexRange;
import com.melsatra.onecamera.camerarequest.GyroOptionTimeRange;
import com.melsatra.onecamera.camerarequest.KeyTimePoint;
import com.melsatra.onecamera.camerarequest.ScanBTPeripheral;
import com.melsatra.onecamera.camerarequest.SetFavoriteList;
import com.melsatra.onecamera.camerarequest.SetFileExtra;
import com.melsatra.onecamera.camerarequest.SetTimelapseOptions;
import com.melsatra.onecamera.camerarequest.StartTimelapse;
import com.melsatra.onecamera.camerarequest.StopTimelapse;
import com.melsatra.onecamera.camerarequest.TakePicture;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;
import com.melsatra.onecamera.camerarequest.VideoParam;
import com.melsatra.onecamera.camerarequest.WifiConnectionInfo;
import com.melsatra.onecamera.camerarequest.WifiInfo;
import com.melsatra.onecamera.camerarequest.WindowCropInfo;
import com.melsatra.onecamera.cameraresponse.AsyncReqResult;
import com.melsatra.onecamera.cameraresponse.CalibrateGyroResp;
import com.melsatra.onecamera.cameraresponse.CameraCaptureStatus;
import com.melsatra.onecamera.cameraresponse.CameraCaptureTriggerSource;
import com.melsatra.onecamera.cameraresponse.CaptureBeautyParam;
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
import com.melsatra.onecamera.cameraresponse.P3ExternParam;
import com.melsatra.onecamera.cameraresponse.RenderVlpActionResp;
import com.melsatra.onecamera.cameraresponse.RenderVlpEuler;
import com.melsatra.onecamera.cameraresponse.RenderVlpQuat;
import com.melsatra.onecamera.cameraresponse.RenderVlpRes;
import com.melsatra.onecamera.cameraresponse.ResolutionLimit;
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
import com.melsatra.onecamera.cameraresponse.WifiConnectionInfoResp;
import com.melsatra.onecamera.render.RenderMethod;
import com.melsatra.onecamera.render.RenderMode;
import com.melsatra.onestream.Gyro.GyroType;
import com.melsatra.onestream.ImageData;
import com.melsatra.onestream.pipeline.ICameraPreviewPipeline;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

/**
 * Controller for one camera connection. Option getters read cached values through
 * getOptionOrDefault and cast them to the default's type. Requests go to InstaCamera, and the
 * returned operation id is registered with its callback through putOperationCallback.
 * <p>
 * Controller for one connected camera. Getters answer from locally cached options, and the list
 * and extra requests are sent to instaCamera, with their callbacks stored under the task id the
 * request returns.
 * <p>
 * Routes every camera notification and response to its listener or pending callback. Each request
 * keeps its callback in pendingCallbacks under a Long request id until the matching response
 * removes it. If no entry is found, remove() returns null and the instanceof check fails, so late,
 * duplicate or unknown responses do nothing. Any key built from an int must be widened to long
 * before boxing; an Integer key never equals a Long key, so the lookup would miss.
 * <p>
 * Implements ICameraController by forwarding requests to InstaCamera. Option setters write the new
 * value into the local cameraOptions snapshot at once. Replies arrive asynchronously and are
 * matched to callbacks by the request id each call returns.
 * <p>
 * Setters that update the locally cached camera options and then send them to the camera,
 * passing the results on through callbacks.
 * <p>
 * Controller that keeps a local snapshot of camera options in step with the camera. Most setters
 * first write the new value into cameraOptions, then send it, and register a callback that
 * receives both the value that was in effect before and the camera's result.
 * <p>
 * This is the camera controller. Its option setters share one pattern. Each checks funcMode or
 * sync status and keeps the prior value. It then updates the local cameraOptions snapshot at once.
 * Finally it either stages the change while preview options are active, or sends it and registers
 * a result callback under the returned operation id.
 * <p>
 * Controller that keeps a local options cache (cameraOptions) and pushes changes to the camera.
 * Most setters write the cache first, then send the change. The result handler gets the value that
 * was in place before the call.
 * <p>
 * Turns start and stop requests for each capture kind into camera commands, and tracks sync
 * status, capture status and the callbacks awaiting camera responses.
 * <p>
 * Holds the cached option state for one camera and keeps it in step with notifications and with
 * the results of set-option requests.
 * <p>
 * Controller that keeps a local cache of camera options in cameraOptions and reports camera-side
 * changes through cameraChangedCallback. The handle* methods take the errorCode returned for a set
 * request, where 0 means success.
 */
public final class BaseCameraController implements ICameraController {
    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);
    public static final int VERSION_VALID_LENGTH_CAMERA = 3;
    public static final int NOTIFY_WIFI_CLOSE_TYPE_UNKNOWN = -1;
    BaseCamera camera;
    CameraSupportConfig supportConfig;
    ICameraLiveStateListener liveStateListener;
    String cameraName;
    /**
     * Holds cached option values. Sub-mode notifications write video_sub_mode and photo_sub_mode
     * into it.
     */
    CameraOptionsContainer.OptionsSnapshot cameraOptions;
    ICameraController.IPreviewStatusChangedListener previewStatusListener;
    ICameraController.ICaptureStatusChangedListener captureStatusListener;
    InfoUpdateListener infoUpdateListener;
    IBaseCameraChangedCallback cameraChangedCallback;
    private ICameraController.IBleRemoteControllerListener bleRemoteListener;
    /**
     * Every sending method dereferences this, so setInstaCamera must be called before any setter
     * that passes its state guard.
     */
    InstaCamera instaCamera;
    Integer captureExtra;
    String[] captureFileNames;
    long captureElapsed;
    /**
     * While this is IDLE, the option setters below return at once: nothing is stored, nothing is
     * sent and no listener is called.
     */
    BaseCamera.CameraSyncStatus syncStatus;
    /**
     * Both lastSyncStatus and syncStatus start at IDLE.
     */
    private BaseCamera.CameraSyncStatus lastSyncStatus = syncStatus = BaseCamera.CameraSyncStatus.IDLE;
    private ICameraController.INormalCallback normalCallback;
    private ICameraController.INormalCallback authorizationCallback;
    private ICameraController.INormalCallback languageCallback;
    private ICameraController.INeedCheckAuthorization needAuthorizationCallback;
    private ICameraController.INormalCallback optionsCallback;
    ICameraController.ICaptureWhileRecordingFinishListener captureWhileRecordingListener = null;
    /**
     * While true, photo option setters only update local copies and send nothing to the camera.
     */
    private boolean isPreviewOptionsActive;
    private PhotoOptionsHolder photoOptionsHolder;
    private ICameraController.IAuthorizationChecker authorizationChecker;
    private CallbackHolder callbackHolder;
    /**
     * Maps a request id returned by instaCamera to the callback waiting for its result.
     */
    private final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap<>();
    /**
     * Timeout runnables run on the main thread, and destroy() removes them from this handler.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ICameraController.ISyncStatusChangedListener syncStatusListener;
    /**
     * Set once the options sync succeeds.
     */
    private boolean optionsSynced = false;
    private boolean captureStateSynced = false;
    private CameraChecker.CheckTask cameraCheckTask;
    private boolean cameraWaitSkipped = false;
    private boolean captureActive;
    /**
     * -1 means the sensor mode has not been read from the camera yet.
     */
    int sensorMode = -1;
    /**
     * Set to true by the normal picture and panorama capture starts and by every stop method that
     * sends a command.
     */
    private boolean captureFinishing;
    private boolean frozen;
    BaseCamera.PreviewStatus previewStatus = BaseCamera.PreviewStatus.IDLE;
    private CameraPreviewListener previewListener;
    private int port;
    private StreamResolution streamResolution = null;
    private StreamResolution secondPreviewResolution = null;
    VideoResolution videoResolution = null;
    private int audioCodec = -1;
    /**
     * The value is -1 until a preview count has been set.
     */
    private int previewNum = -1;
    private RenderMode renderMode = null;
    private Runnable closeWifiTimeoutTask = null;
    private Runnable openWifiTimeoutTask = null;
    private Runnable wifiStartTask = null;
    /**
     * 相机的连接类型
     */
    BaseCamera.ConnectType connectType;
    /**
     * 抓拍状态相关的接口
     */
    BaseCamera.CaptureType captureType = BaseCamera.CaptureType.IDLE;
    /**
     * Starts as IDLE. Each start method requires canRecord() before it sends anything.
     */
    BaseCamera.CaptureStatus captureStatus = BaseCamera.CaptureStatus.IDLE;
    private BaseCamera.CaptureSubStatus captureSubStatus = BaseCamera.CaptureSubStatus.IDLE;
    /**
     * Count reported by the camera when capture starts working, 0 if none was given.
     */
    int captureCount = 0;
    long captureTimeMillis = 0L;
    /**
     * -1 is the reset value restored by both notifyCaptureStopping and notifyCaptureFinish.
     */
    long lastTickMillis = -1L;
    private IntervalRecInfo intervalRecInfo = null;
    /**
     * This is 0 until a pre-record limit is set. getPreRecordMaxTime returns it without any
     * conversion.
     */
    long preRecordMaxTime = 0L;
    private int totalExposureTime = 0;
    private int currentExposureTime = 0;
    private final HashMap photoOptionsMap = new HashMap<>();
    private final HashMap timelapseInfos = new HashMap<>();
    private final HashMap multiPhotoOptionsMap = new HashMap<>();
    private final HashMap authorizationRequests = new HashMap<>();
    /**
     * -1 marks the ids below as unset, and destroy() puts them back to -1.
     */
    private long fileRequestId = -1L;
    private long resetWifiRequestId = -1L;
    /**
     * Holds the request id of the pending wifi-scan callback, or -1 when none is pending.
     */
    private long wifiScanRequestId = -1L;
    /**
     * Counts the scan-list notifications still expected (see type 258); it can go below -1.
     */
    private long wifiScanNotifyRemaining = -1L;
    private WindowCropInfo halfWindowCrop = null;
    private NotifyDetectFace detectFaceInfo = null;
    private List checkItems;
    private boolean cameraSlowBoot = false;
    private boolean captureCountPaused = false;
    private boolean supportBleErrorSkip = false;
    /**
     * The value is -1 until the camera reports why its Wi-Fi closed. getNotifyWifiCloseType returns
     * this field directly.
     */
    private int wifiCloseType = -1;
    /**
     * All entries are lowercase with a leading dot, because the filters lowercase the extension
     * they extract and compare by equals.
     */
    private static final List mediaFileExtensions = Arrays.asList(".insp", ".insv",
            ".jpg", ".jpeg", ".mp4", ".raw", ".dng", ".lrv", ".insdata"
    );
    private String captureKeyTimePointDetail;
    /**
     * Gimbal samples are appended at the tail, so the newest one is the last element.
     */
    final ConcurrentLinkedQueue<StreamGimbalData> streamGimbalDataQueue = new ConcurrentLinkedQueue<>();
    /**
     * Runs 30 s after syncOptions starts unless removed first. It acts only while the controller
     * is not ready, and only for statuses that lie strictly between IDLE and READY.
     */
    final Runnable syncTimeoutRunnable = () -> {
        if (!this.isReady()) {
            logger.sd("SyncTimeout, sync status = " + syncStatus + ", connect type = " + connectType);
            // This test depends on the declaration order of CameraSyncStatus. Reordering the enum
            // changes which statuses can time out.
            if (syncStatus.ordinal() > BaseCamera.CameraSyncStatus.IDLE.ordinal() && syncStatus.ordinal() < BaseCamera.CameraSyncStatus.READY.ordinal()) {
                if (this.syncStatus == BaseCamera.CameraSyncStatus.WAITING_CAMERA_READY) {
                    // cameraSlowBoot picks the error: 4404 ("set wifi mode time out") when it is
                    // true, 4501 when it is false.
                    changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, this.cameraSlowBoot ? 4404 : 4501, this.cameraSlowBoot ? "set wifi mode time out" : "waiting wifi start time out");
                } else {
                    if (this.syncStatus == BaseCamera.CameraSyncStatus.CHECKING) {
                        CameraManager.getInstance().getBaseCameraABTestCallback();
                    }
                    // Every other in-progress status fails with 4103, and the message carries that
                    // status name, e.g. "SYNCING_OPTIONS timeout".
                    changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, 4103, this.syncStatus + " timeout");
                }
            }
        }
    };
    boolean isLiving = false;
    /**
     * One shared task instance, so removeCallbacks can reliably cancel the pending tick.
     */
    private final CaptureTimerTask captureCountTask = new CaptureTimerTask(this);
    /**
     * Reports scan failure 4502 with no peripherals. Types 12 and 73 remove it from mainHandler.
     */
    private final Runnable bleScanTimeoutTask = () -> {
        if (bleRemoteListener != null) {
            bleRemoteListener.onScanResult(4502, null);
        }
    };
    /**
     * Reports connect failure 4503 with no peripheral. Type 13 removes it from mainHandler.
     */
    private final Runnable bleConnectTimeoutTask = () -> {
        if (bleRemoteListener != null) {
            bleRemoteListener.onConnect(4503, null);
        }
    };
    private CameraRecordListener recordListener;
    private int recordState;
    Integer pendingCaptureMode;
    private boolean previewStarted = false;
    private int lastSensorMode = -1;
    private long mWifiConnectReqId = -1L;
    private boolean stateFlag = false;
    private int stateValue;
    private BaseCamera.CaptureType savedCaptureType;
    private BaseCamera.CaptureStatus savedCaptureStatus;
    private BaseCamera.CaptureSubStatus savedCaptureSubStatus;

    /**
     * State 1 with a changed-callback reports state 1 and returns early, so the sync is not
     * failed. Without that callback the sync fails with 4203. State 0 continues through
     * authorizationCallback, and other states are only forwarded.
     */
    private void handleAuthorizationState(int authorizationState) {
        switch (authorizationState) {
            case 0:
                if (this.authorizationCallback != null) {
                    this.authorizationCallback.onCallback();
                }
                break;
            case 1:
                if (this.cameraChangedCallback != null) {
                    this.cameraChangedCallback.onCameraAuthorizationStateChanged(this.camera, 1, true);
                    return;
                }
                changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, 4203, "ble connect fail for unauthorized");
                break;
            case 2:
                changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, 4204, "ble connect fail for auth busy");
                break;
        }
        if (this.cameraChangedCallback != null) {
            this.cameraChangedCallback.onCameraAuthorizationStateChanged(this.camera, authorizationState, true);
        }
    }

    void putOperationCallback(Long operationId, ICameraController.IBaseOperationCallback oCallback) {
        if (oCallback != null) {
            this.pendingCallbacks.put(operationId, oCallback);
        }
    }

    /**
     * With reSync true, the stored callback, the status change and the 30 s timeout are all left
     * alone. A CRC retry therefore keeps the original deadline and does not post a second timeout.
     */
    private void syncOptions(ICameraController.INormalCallback normalCallback, boolean reSync) {
        if (!reSync) {
            this.optionsCallback = normalCallback;
            this.changeCameraSyncStatus(BaseCamera.CameraSyncStatus.SYNCING_OPTIONS);
            this.mainHandler.postDelayed(this.syncTimeoutRunnable, 30000L);
        }

        // Both flags are cleared on every pass, including retries. The options result and the
        // capture-state result are tracked separately through them.
        this.optionsSynced = false;
        this.captureStateSynced = false;
        List optionsList = this.supportConfig.getSupportOptionsList();
        if (!optionsList.isEmpty()) {
            RequestOptions requestOptions = new RequestOptions();
            // Each request may take up to 8 s and is retried twice. The overall 30 s sync timeout
            // still bounds the whole step.
            requestOptions.timeoutMs = 8000;
            requestOptions.retryCount = 2;
            this.syncOptionsBatch(optionsList, (errorCode, options) -> this.handleSyncOptionsResult(normalCallback, errorCode, options), requestOptions);
        } else {
            // An empty options list marks the options half as done, so no batch request is sent.
            this.optionsSynced = true;
            if (this.captureStateSynced) {
                this.mainHandler.removeCallbacks(this.syncTimeoutRunnable);
                if (normalCallback != null) {
                    normalCallback.onCallback();
                }
            }

        }

        // The capture state is fetched on every pass, whether or not any options were requested.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.timeoutMs = 8000;
        requestOptions.retryCount = 2;
        this.fetchCaptureState(requestOptions, (errorCode, state) -> this.handleSyncCaptureStatusResult(normalCallback, errorCode, state));
    }

    /**
     * The listeners receive the finished capture's type, file names, extra and elapsed time before
     * those fields are reset. Moving the reset above the notifications would send IDLE and nulls.
     * If the status is already IDLE, only captureFinishing is cleared.
     */
    final void notifyCaptureFinish() {
        this.captureFinishing = false;
        if (this.captureStatus == BaseCamera.CaptureStatus.IDLE) {
            logger.sw("notifyCaptureFinish, but is already idle");
        } else {
            logger.sd("notifyCaptureFinish, captureType: " + this.captureType);
            if (this.captureStatus != BaseCamera.CaptureStatus.IDLE) {
                this.captureStatus = BaseCamera.CaptureStatus.IDLE;
                if (this.captureStatusListener != null) {
                    this.captureStatusListener.onCaptureStatusChanged(this.captureType, this.captureStatus, this.captureFileNames, this.captureExtra, this.captureElapsed);
                }

                if (this.cameraChangedCallback != null) {
                    this.cameraChangedCallback.onCaptureStatusChanged(this.camera, this.captureType, this.captureStatus, this.captureFileNames, this.captureExtra, this.captureElapsed);
                }
            }

            this.captureType = BaseCamera.CaptureType.IDLE;
            this.captureKeyTimePointDetail = null;
            this.captureFileNames = null;
            this.captureExtra = null;
            this.captureElapsed = 0L;
            this.captureActive = false;
            this.captureTimeMillis = 0L;
            this.captureCount = 0;
            this.mainHandler.removeCallbacks(this.captureCountTask);
            this.lastTickMillis = -1L;
            // This listener is called after the reset, so it always receives CaptureType.IDLE.
            if (this.cameraChangedCallback != null) {
                this.cameraChangedCallback.onCameraCaptureStatusChanged(this.camera, this.captureType);
            }

            this.updateStorageInfo();
        }
    }

    /**
     * STOPPING carries no file names, no extra and 0 elapsed time. The count task stops here, so
     * the counter does not run during the stop.
     */
    private void notifyCaptureStopping() {
        logger.sd("notifyCaptureStopping, captureType: " + captureType);
        this.captureStatus = BaseCamera.CaptureStatus.STOPPING;
        this.mainHandler.removeCallbacks(this.captureCountTask);
        this.lastTickMillis = -1L;
        if (this.captureStatusListener != null) {
            this.captureStatusListener.onCaptureStatusChanged(this.captureType, this.captureStatus, null, null, 0L);
        }

        if (this.cameraChangedCallback != null) {
            this.cameraChangedCallback.onCaptureStatusChanged(this.camera, this.captureType, this.captureStatus, null, null, 0L);
        }

    }

    /**
     * When the request fails, the given value is written into the cached options. When it
     * succeeds, the cache is untouched.
     */
    private void handleExpectOutputResult(int value, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setExpectOutputType failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.values.put("expect_output", value);
            }
        }

    }

    /**
     * Same rule as the expect_output handler, applied to "focus_sensor".
     */
    private void handleFocusSensorResult(int value, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFocusSensor failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.values.put("focus_sensor", value);
            }
        }

    }

    /**
     * Reruns only the sync step that is in progress, with reSync true. Statuses not listed here
     * ignore the notification.
     */
    private void onNotifyCrcInvalid() {
        if (!this.isReady()) {
            logger.sd("onNotifyCrcInvali, sync status = " + this.syncStatus + ", connect type = " + this.connectType);
            switch (this.syncStatus) {
                case AUTHORIZATION:
                    this.startAuthorizationSync(this.authorizationCallback, true);
                    break;
                case SYNC_CAMERA_LANGUAGE:
                    this.syncCameraLanguage(this.languageCallback, true);
                    break;
                case SYNCING_OPTIONS:
                    this.syncOptions(this.optionsCallback, true);
                    break;
            }

        }
    }

    private void beginCameraCheck() {
        this.startAuthorizationSync(this::startCameraCheck, false);
    }

    /**
     * Same rule as the expect_output handler, applied to "quick_capture_enable".
     */
    private void handleQuickCaptureEnableResult(boolean value, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setQuickCaptureEnable failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.values.put("quick_capture_enable", value);
            }
        }

    }

    /**
     * The startup chain runs in this order: language sync, then authorization, then the camera
     * check.
     */
    private void scheduleCameraCheck() {
        this.syncCameraLanguage(this::beginCameraCheck, false);
    }

    private void dispatchAuthorizationResult(int id, int result) {
        // The map is keyed by callback, and its value is the authorization request id.
        this.authorizationRequests.forEach((BiConsumer<ICameraController.IRequestAuthorizationCallback, Integer>) (callback, requestId) -> {
            if (requestId.intValue() == id) {
                callback.onRequestAuthorizationResult(result);
            }
        });
        // Entries are removed after forEach finishes. Removing inside a HashMap forEach would
        // throw ConcurrentModificationException. Several callbacks can share one id, and all of
        // them are notified.
        this.authorizationRequests.values().removeIf(requestId -> ((Integer) requestId).intValue() == id);
    }

    /**
     * Over BLE the local time is not pushed. With no cached SSID, wifi info is fetched first.
     * READY is set whatever the fetch returns.
     */
    private void startWaitingCameraReady() {
        this.waitForCameraReady(() -> {
            if (this.connectType != BaseCamera.ConnectType.BLE) {
                this.setLocalTime(System.currentTimeMillis() / 1000L, TimeZone.getDefault());
            }

            String wifiSsid = (String) this.getOptionOrDefault("wifi_ssid", "");
            logger.sd("startWaitingCameraReady, wifiSsid = " + wifiSsid);
            if (this.connectType == BaseCamera.ConnectType.BLE && TextUtils.isEmpty(wifiSsid)) {
                this.fetchWifiInfo((errorCode, ssid, state) -> {
                    this.changeCameraSyncStatus(BaseCamera.CameraSyncStatus.READY);
                });
            } else {
                this.changeCameraSyncStatus(BaseCamera.CameraSyncStatus.READY);
            }

        });
    }

    /**
     * Ignored when not ready. Any options staged by an earlier open transaction are discarded.
     */
    @Override
    public final void beginOptionsTransaction() {
        if (!this.isReady()) {
            return;
        }

        this.isPreviewOptionsActive = true;
        this.photoOptionsMap.clear();
        this.timelapseInfos.clear();
        this.multiPhotoOptionsMap.clear();
    }

    @Override
    public final void calibrateGyro(ICameraController.ICalibrateGyroCallback oCallback) {
        if (!this.isReady()) {
            return;
        }
        // Not ready: nothing is sent and the callback is never invoked.
        CalibrateGyro calibrateGyro = new CalibrateGyro();
        calibrateGyro.gyro_count = 100;
        long requestId = this.instaCamera.calibrateGyro(calibrateGyro);
        if (oCallback != null) {
            this.pendingCallbacks.put(requestId, oCallback);
        }
    }

    @Override
    public final boolean canRecord() {
        // Recording is allowed when the camera is idle, or when it is only pre-recording.
        return !this.isCameraWorking() || this.captureSubStatus == BaseCamera.CaptureSubStatus.PRE_RECORDING;
    }

    @Override
    public final void cancelAuthorization(ICameraController.ICancelAuthorizationCallback oCallback) {
        // Cleared first, so a later state-0 result no longer continues the sync chain.
        this.authorizationCallback = null;
        long requestId = this.instaCamera.cancelAuthorization();
        if (oCallback != null) {
            this.pendingCallbacks.put(requestId, oCallback);
        }
    }

    @Override
    public final void cancelReconfirmAuthorization() {
        this.changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, 4203, "ble connect fail for unauthorized");
    }

    @Override
    public final void cancelRequestAuthorization(final int authorizationRequest, final ICameraController.ICancelAuthorizationCallback oCallback) {
        if (!this.isReady()) {
            return;
        }

        // Local entries are dropped before the request is sent, so no result is dispatched for
        // this id afterwards.
        this.authorizationRequests.values().removeIf(requestId -> ((Integer) requestId).intValue() == authorizationRequest);
        long requestId = this.instaCamera.cancelRequestAuthorization(authorizationRequest);
        if (oCallback != null) {
            this.pendingCallbacks.put(requestId, oCallback);
        }

    }

    @Override
    public final void changeCameraSyncStatus(BaseCamera.CameraSyncStatus status) {
        // Status changes made through this method always report code 0 with "ok".
        this.changeSyncStatus(status, 0, "ok");
    }

    @Override
    public final boolean checkGyroBiasCorrected() {
        return (Boolean) this.getOptionOrDefault("check_bias_corrected", false);
    }

    @Override
    public final void closeCameraWifi(ICameraController.ICloseCameraWifiCallback oCallback) {
        // In IDLE nothing is sent and the callback is never invoked.
        if (this.syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        long id = this.instaCamera.closeCameraWifi();
        if (oCallback != null) {
            this.pendingCallbacks.put(id, oCallback);
        }

    }

    @Override
    public final void closePreviewStream() {
        logger.sd("closePreviewStream");
        if (this.previewStatus == BaseCamera.PreviewStatus.IDLE) {
            logger.sw("closePreviewStream, but status not match, SyncStatus: " + this.syncStatus + ", PreviewStatus: " + this.previewStatus);
        } else {
            this.instaCamera.closePreviewStream();
            // The status becomes IDLE immediately, without waiting for the camera's reply.
            this.updatePreviewStatus(BaseCamera.PreviewStatus.IDLE, 0);
        }
    }

    /**
     * Slot 0 is always true. Slot 1 is set by the photo group, slot 2 by the timelapse group and
     * slot 3 by the multi-photo group. A group's slot turns true only when its last callback
     * arrives, and an empty group's slot is preset. Example: 2 photo modes, no timelapse and 1
     * multi mode. Slot 2 starts true, slot 1 flips on the second photo callback and slot 3 on the
     * single multi callback.
     */
    @Override
    public final void commitOptionsTransaction(final ICameraController.INormalResultCallback oCallback) {
        if (this.isReady() && this.isPreviewOptionsActive) {
            final boolean[] finished = new boolean[4];
            finished[0] = true;
            // Shared across all three groups. One non-zero errorCode from any request marks the
            // whole transaction failed.
            final boolean[] failed = new boolean[]{false};
            if (!this.photoOptionsMap.isEmpty()) {
                final int total = this.photoOptionsMap.size();
                final int[] index = new int[]{0};
                for (Object o : this.photoOptionsMap.keySet()) {
                    final Integer funcMode = (Integer) o;

                    final PhotoOptions photoOptions = (PhotoOptions) this.photoOptionsMap.get(funcMode);
                    long id = this.instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
                    this.putOperationCallback(id, (ICameraController.ISetPhotoOptionsCallback) errorCode -> {
                        logger.sd("set transaction photo options result, errorCode: " + errorCode + ", funcMode: " + funcMode);
                        if (++index[0] == total) {
                            finished[1] = true;
                        }

                        if (errorCode != 0) {
                            failed[0] = true;
                        }

                        this.notifyResultWhenAllTrue(oCallback, finished, failed[0]);
                    });
                }
            } else {
                finished[1] = true;
            }

            if (!this.timelapseInfos.isEmpty()) {
                final int total = this.timelapseInfos.size();
                final int[] index = new int[]{0};
                for (Object o : this.timelapseInfos.keySet()) {
                    final Integer timelapseMode = (Integer) o;

                    final TimelapseOptionsInfo timelapseInfo = (TimelapseOptionsInfo) this.timelapseInfos.get(timelapseMode);
                    SetTimelapseOptions setTimelapseOptions = new SetTimelapseOptions();
                    setTimelapseOptions.mode = timelapseMode;
                    setTimelapseOptions.timelapse_options = timelapseInfo;
                    long id = this.instaCamera.setTimelapseOptionsASync(setTimelapseOptions);
                    this.putOperationCallback(id, (ICameraController.ISetTimelapseOptionsCallback) errorCode -> {
                        logger.sd("set transaction timelapse options result, errorCode: " + errorCode + ", timelapseMode: " + timelapseMode);
                        if (++index[0] == total) {
                            finished[2] = true;
                        }

                        if (errorCode != 0) {
                            failed[0] = true;
                        }

                        this.notifyResultWhenAllTrue(oCallback, finished, failed[0]);
                    });
                }
            } else {
                finished[2] = true;
            }

            if (!this.multiPhotoOptionsMap.isEmpty()) {
                final int total = this.multiPhotoOptionsMap.size();
                final int[] index = new int[]{0};
                for (Object o : this.multiPhotoOptionsMap.keySet()) {
                    final Integer funcMode = (Integer) o;

                    // The sensor mode is read at commit time, not when the multi-photo options
                    // were staged.
                    final int cameraSensorMode = this.getCameraSensorMode();
                    final MultiPhotoOptions multiPhotoOptions = (MultiPhotoOptions) this.multiPhotoOptionsMap.get(funcMode);
                    long id = this.instaCamera.setMultiVideoOptions(funcMode, cameraSensorMode, multiPhotoOptions);
                    this.putOperationCallback(id, (ICameraController.ISetCameraSingleSensorOptionsCallback) errorCode -> {
                        logger.sd("set transaction single sensor options result, errorCode: " + errorCode + ", funcMode: " + funcMode + ", sensorMode: " + cameraSensorMode);
                        if (++index[0] == total) {
                            finished[3] = true;
                        }

                        if (errorCode != 0) {
                            failed[0] = true;
                        }

                        this.notifyResultWhenAllTrue(oCallback, finished, failed[0]);
                    });
                }
            } else {
                finished[3] = true;
            }

            // The maps are cleared right after the requests are issued. The callbacks already hold
            // their own funcMode and options values.
            this.isPreviewOptionsActive = false;
            this.photoOptionsMap.clear();
            this.timelapseInfos.clear();
            this.multiPhotoOptionsMap.clear();
            // This covers the case where every group was empty, so no request callback will ever
            // arrive.
            this.notifyResultWhenAllTrue(oCallback, finished, failed[0]);
        } else if (oCallback != null) {
            // -9999 means the controller is not ready or no transaction was begun.
            oCallback.onResult(-9999);
        }

    }

    @Override
    public final void connectBleRemoteControl(BTPeripheral peripheral) {
        if (!this.isReady()) {
            return;
        }

        ConnectToBTPeripheral connectToBTPeripheral = new ConnectToBTPeripheral();
        connectToBTPeripheral.peripheral = peripheral;
        this.instaCamera.connectBT(connectToBTPeripheral);
        // After 19 s, bleConnectTimeoutTask reports 4503 to the BLE listener.
        this.mainHandler.postDelayed(this.bleConnectTimeoutTask, 19000L);
    }

    @Override
    public final void continueCameraCheck() {
        // Acts only in CHECKING and only when a check delegate exists. Otherwise it just logs.
        if (this.syncStatus != BaseCamera.CameraSyncStatus.CHECKING) {
            logger.sd("continueCameraCheck, but status not match, syncStatus: " + this.syncStatus);
        } else if (this.cameraCheckTask != null) {
            this.cameraCheckTask.proceed();
        } else {
            logger.sd("continueCameraCheck, but CameraCheckDelegate is null");
        }
    }

    @Override
    public final synchronized void deleteFileList(ICameraController.IDeleteFileCallback oCallback, List<String> fileURLList) {
        if (!this.isReady()) {
            // Not ready: 4417 is reported at once and no request is sent.
            if (oCallback != null) {
                oCallback.onDeleteFileResult(4417);
            }
        } else {
            DeleteFiles deleteFiles = new DeleteFiles();
            deleteFiles.mDeleteUris = fileURLList;
            long requestId = this.instaCamera.deleteFileList(deleteFiles);
            if (oCallback != null) {
                this.pendingCallbacks.put(requestId, oCallback);
            }
        }

    }

    /**
     * This tears down a session in a fixed order. It is a no-op while IDLE or already CLOSING, and
     * it is synchronized so two callers cannot both get past that check.
     */
    @Override
    public synchronized void destroy() {
        logger.sd("destroy");
        if (this.syncStatus == BaseCamera.CameraSyncStatus.IDLE || this.syncStatus == BaseCamera.CameraSyncStatus.CLOSING) {
            logger.sd("destroy, but syncStatus has already been " + this.syncStatus);
            return;
        }
        // CLOSING is set before any teardown, so a nested destroy() triggered by a callback below
        // returns early.
        changeCameraSyncStatus(BaseCamera.CameraSyncStatus.CLOSING);
        this.frozen = false;
        this.captureFinishing = false;
        this.intervalRecInfo = null;
        if (this.cameraCheckTask != null) {
            AtomicBoolean flag = this.cameraCheckTask.running;
            // Clearing the running flag tells the pending camera check task to stop. The reference
            // is dropped afterwards so a later session starts without it.
            if (flag.get()) flag.set(false);
            this.cameraCheckTask = null;
        }
        this.mainHandler.removeCallbacks(this.syncTimeoutRunnable);
        if(closeWifiTimeoutTask != null){
            mainHandler.removeCallbacks(closeWifiTimeoutTask);
            closeWifiTimeoutTask = null;
        }
        if(openWifiTimeoutTask != null){
            mainHandler.removeCallbacks(openWifiTimeoutTask);
            openWifiTimeoutTask = null;
        }
        if (wifiStartTask != null) {
            mainHandler.removeCallbacks(wifiStartTask);
            wifiStartTask = null;
        }
        // The pipeline and all listeners are detached before the capture is finished below, so the
        // controller's own record, still-image, timelapse and preview listeners get no further
        // camera events.
        this.instaCamera.setPipeline(null);
        this.instaCamera.removeCameraReocrdListener(this.recordListener);
        this.instaCamera.removeStillImageListener(this.photoOptionsHolder);
        this.instaCamera.removeTimelapseRecordListener(this.callbackHolder);
        this.instaCamera.removeCameraPreviewListener(this.previewListener);
        closePreviewStream();
        // A capture still in progress is reported as finished so its callers are not left waiting
        // on a camera that is going away.
        if (isCameraWorking()) {
            logger.sd("when destroy, camera is working, treat as finish directly");
            notifyCaptureFinish();
        }
        // Every request still waiting for an answer is failed with 4417. A callback that
        // implements several of these interfaces is notified once per interface.
        if (!pendingCallbacks.values().isEmpty()) {
            // 复制一份用于遍历
            List<IBaseOperationCallback> callbacksCopy = new ArrayList<>(pendingCallbacks.values());
            for (IBaseOperationCallback callback : callbacksCopy) {
                if (callback instanceof IGetCameraStatusCallback) {
                    ((IGetCameraStatusCallback) callback).onGetCameraStatusResult(4417, null);
                }
                if (callback instanceof IGetOptionsCallback) {
                    ((IGetOptionsCallback) callback).onGetOptionsResult(4417, null);
                }
                if (callback instanceof ISetOptionsCallback) {
                    ((ISetOptionsCallback) callback).onSetOptionsResult(4417);
                }
                if (callback instanceof IGetPhotoOptionsCallback) {
                    ((IGetPhotoOptionsCallback) callback).onGetPhotoOptionsResult(4417, null);
                }
                if (callback instanceof ISetPhotoOptionsCallback) {
                    ((ISetPhotoOptionsCallback) callback).onSetPhotoOptionsResult(4417);
                }
                if (callback instanceof IGetTimelapseOptionsCallback) {
                    ((IGetTimelapseOptionsCallback) callback).onGetTimelapseOptionsResult(4417, null);
                }
                if (callback instanceof ISetTimelapseOptionsCallback) {
                    ((ISetTimelapseOptionsCallback) callback).onSetTimelapseOptionsResult(4417);
                }
                if (callback instanceof ICalibrateGyroCallback) {
                    ((ICalibrateGyroCallback) callback).onCalibrateGyroResult(4417);
                }
                if (callback instanceof IFormatStorageCallback) {
                    ((IFormatStorageCallback) callback).onFormatStorageResult(4417);
                }
                if (callback instanceof IGetFileListCallback) {
                    ((IGetFileListCallback) callback).onGetFileListResult(4417, null, 0);
                }
                if (callback instanceof IGetFileInfoListCallback) {
                    ((IGetFileInfoListCallback) callback).onGetFileInfoListResult(4417, null);
                }
                if (callback instanceof IGetEditInfoListCallback) {
                    ((IGetEditInfoListCallback) callback).onGetEditInfoListResult(4417, null);
                }
                if (callback instanceof ISetFavoriteListCallback) {
                    ((ISetFavoriteListCallback) callback).onSetFavoriteListResult(4417);
                }
                if (callback instanceof IDeleteFileCallback) {
                    ((IDeleteFileCallback) callback).onDeleteFileResult(4417);
                }
                if (callback instanceof IGetFileExtraCallback) {
                    ((IGetFileExtraCallback) callback).onGetFileExtraResult(4417, null);
                }
                if (callback instanceof ISetFileExtraCallback) {
                    ((ISetFileExtraCallback) callback).onSetFileExtraResult(4417);
                }
                if (callback instanceof ICheckAuthorizationCallback) {
                    ((ICheckAuthorizationCallback) callback).onCheckAuthorizationResult(4417, -1);
                }
                // Cancel and request authorization callbacks have no result code, so they get
                // their own cancel or error call.
                if (callback instanceof ICancelAuthorizationCallback) {
                    ((ICancelAuthorizationCallback) callback).onAuthorizationCanceled();
                }
                if (callback instanceof IRequestAuthorizationCallback) {
                    ((IRequestAuthorizationCallback) callback).onRequestError();
                }
                if (callback instanceof ISetStandByModeCallback) {
                    ((ISetStandByModeCallback) callback).onSetStandByModeResult(4417);
                }
                if (callback instanceof IOpenCameraWifiCallback) {
                    ((IOpenCameraWifiCallback) callback).onOpenCameraWifiResult(4417);
                }
                if (callback instanceof ICloseCameraWifiCallback) {
                    ((ICloseCameraWifiCallback) callback).onCloseCameraWifiResult(4417);
                }

                if (callback instanceof ISetCameraWifiSeizableCallback) {
                    ((ISetCameraWifiSeizableCallback) callback).onSetCameraWifiSeizableResult(4417);
                }
                if (callback instanceof IGetCameraSingleSensorOptionsCallback) {
                    ((IGetCameraSingleSensorOptionsCallback) callback).onGetCameraSingleSensorOptionsResult(4417, null);
                }
                if (callback instanceof ISetCameraSingleSensorOptionsCallback) {
                    ((ISetCameraSingleSensorOptionsCallback) callback).onSetCameraSingleSensorOptionsResult(4417);
                }
                if (callback instanceof IGetCameraSensorModeCallback) {
                    ((IGetCameraSensorModeCallback) callback).onGetCameraSensorModeResult(4417, -1);
                }
                if (callback instanceof ISetCameraSensorModeCallback) {
                    ((ISetCameraSensorModeCallback) callback).onSetCameraSensorModeResult(4417);
                }

                if (callback instanceof IFactoryScriptOperationCallback) {
                    ((IFactoryScriptOperationCallback) callback).onScriptResult(4417);
                }
                if (callback instanceof ISetFileTransferStateCallback) {
                    ((ISetFileTransferStateCallback)callback).onSetFileTransferStateResult(4417);
                }
                if (callback instanceof IResetCameraWifiCallback){
                    ((IResetCameraWifiCallback)callback).onResetCameraWifiResult(4417);
                }

                if (callback instanceof IGetCloudBindStatusCallback) {
                    ((IGetCloudBindStatusCallback) callback).onResult(4417, null);
                }

                if (callback instanceof ISetCloudBindStatusCallback) {
                    ((ISetCloudBindStatusCallback) callback).onResult(4417);
                }

                if (callback instanceof IGetCloudUploadStatusCallback) {
                    ((IGetCloudUploadStatusCallback) callback).onResult(4417,null);
                }
                if (callback instanceof ISetCloudUploadParamsCallback) {
                    ((ISetCloudUploadParamsCallback) callback).onResult(4417,null);
                }
                if (callback instanceof IGetWifiConnectListCallback) {
                    ((IGetWifiConnectListCallback) callback).onResult(4417,null);
                }
                if (callback instanceof IDeleteHistoryWifiCallback) {
                    ((IDeleteHistoryWifiCallback) callback).onResult(4417,-1);
                }
                if (callback instanceof ISetWifiModeCallback) {
                    ((ISetWifiModeCallback) callback).onResult(4417);
                }
                if (callback instanceof IGetWifiModeCallback) {
                    ((IGetWifiModeCallback) callback).onResult(4417,-1);
                }
                if (callback instanceof ISetWifiConnectInfoCallback) {
                    ((ISetWifiConnectInfoCallback) callback).onResult(4417,null);
                }

                if (callback instanceof INotifyOTAErrorCallback) {
                    ((INotifyOTAErrorCallback) callback).onNotifyOTAErrorResult(4417);
                }
                if(callback instanceof ISyncAccurateTimeCallback){
                    ((ISyncAccurateTimeCallback) callback).onResult(4417);
                }
                if(callback instanceof ISetShowCloudTabsCallback){
                    ((ISetShowCloudTabsCallback) callback).onResult(4417);
                }
                if(callback instanceof ISetNetWorkConfigEnableCallback){
                    ((ISetNetWorkConfigEnableCallback) callback).onResult(4417,null);
                }

                if(callback instanceof ISetPhoneInfoCallback){
                    ((ISetPhoneInfoCallback) callback).onResult(4417);
                }
            }
        }
        // The map is cleared only after all callbacks have been notified, so answers arriving
        // later find no callback.
        pendingCallbacks.clear();
        authorizationRequests.clear();
        this.mainHandler.removeCallbacks(this.bleScanTimeoutTask);
        this.mainHandler.removeCallbacks(this.bleConnectTimeoutTask);
        this.cameraWaitSkipped = false;
        // This releases this controller's reference in the shared session counter. The counter is
        // created lazily if no session registered one.
        if (this.cameraName != null) {
            if (CameraHelper.SessionCounter.instance == null) {
                CameraHelper.SessionCounter.instance = new CameraHelper.SessionCounter();
            }
            CameraHelper.SessionCounter counter = CameraHelper.SessionCounter.instance;
            String name = this.cameraName;
            // release one reference; the entry goes away when nobody holds it any more
            CameraHelper.SessionEntry entry = (CameraHelper.SessionEntry) counter.entries.get(name);
            // The entry is removed only when its count reaches 0. A missing entry is skipped, and
            // other controllers using the same camera name keep theirs.
            if (entry != null && --entry.refCount == 0) {
                counter.entries.remove(name);
            }
        }
        this.cameraChangedCallback = null;
        this.fileRequestId = -1L;
        this.resetWifiRequestId = -1L;
        this.wifiScanRequestId = -1L;
        this.mWifiConnectReqId = -1L;
        this.captureActive = false;
        this.detectFaceInfo = null;
        this.cameraSlowBoot = false;
        // IDLE is set last, so until a new sync starts, another destroy() returns at the first
        // check.
        changeCameraSyncStatus(BaseCamera.CameraSyncStatus.IDLE);
    }

    /**
     * 取消绑定，取消连接
     */
    @Override
    public void disconnectBle(BTPeripheral peripheral) {
        // When the camera is not ready this does nothing and reports nothing.
        if (!isReady()) return;
        DisconnectBTPeripheral disconnectBTPeripheral = new DisconnectBTPeripheral();
        disconnectBTPeripheral.peripheral = peripheral;
        instaCamera.disConnectBT(disconnectBTPeripheral);

    }

    /**
     * 删除log文件
     */
    @Override
    public void deleteLogFile(int file_type) {
        if (!isReady()) return;
        // Deletion is requested through a file-finish request that carries only the file type.
        // There is no callback.
        GetFileFinish getFileFinish = new GetFileFinish();
        getFileFinish.file_type=file_type;
        instaCamera.getFileFinish(getFileFinish);
    }

    @Override
    public void deleteHistoryWifi(String ssid, IDeleteHistoryWifiCallback callback) {
        // The request id returned by the camera keys the callback until the answer arrives.
        // destroy() fails it with 4417 if none comes.
        long id = instaCamera.deleteWifiHistoryInfo(ssid);
        pendingCallbacks.put(id,callback);
    }

    @Override
    public void fetchAllOptions(IFetchOptionsListener listener) {
        // One-element arrays act as mutable flags shared by the callbacks. Each marks its own part
        // done and reads the others to decide when the whole fetch is complete.
        final boolean[] baseOptionsFetched = new boolean[]{false};
        final boolean[] photoOptionsFetched = new boolean[]{false};
        final boolean[] timelapseOptionsFetched = new boolean[]{false};
        final boolean[] multiPhotoOptionsFetched = new boolean[]{false};
        final boolean[] multiPhotoSensorModeFetched = new boolean[]{false};

        final List<String> baseOptionTags = this.supportConfig.getSupportOptionsList();
        IGetOptionsCallback optionsCallback = new AllOptionsBaseCallback(baseOptionsFetched, photoOptionsFetched, timelapseOptionsFetched, multiPhotoOptionsFetched, listener, multiPhotoSensorModeFetched);

        // With nothing to ask, the callback is invoked at once with code 0 and empty options. Its
        // flag still gets set, so completion can still be reached.
        if (!baseOptionTags.isEmpty()) {
            this.syncOptionsBatch(baseOptionTags, optionsCallback, new RequestOptions());
        } else {
            optionsCallback.onGetOptionsResult(0, new Options());
        }

        // Only the first mode is requested here. The same index array is handed to the callback so
        // that it continues from the same position.
        int[] currentModeIndex = new int[]{0};
        final int[] photoModes = this.supportConfig.getSupportFunctionModes();
        final List<String> photoOptionsOrder = this.supportConfig.getSupportPhotoOptionsList();
        IGetPhotoOptionsCallback photoOptionsCallback = new AllOptionsPhotoCallback(this, currentModeIndex, photoModes, photoOptionsOrder, photoOptionsFetched, baseOptionsFetched, timelapseOptionsFetched, multiPhotoOptionsFetched, listener, multiPhotoSensorModeFetched);

        // Photo options are fetched only if there is at least one mode and one option tag.
        // Otherwise the part completes immediately with empty PhotoOptions.
        if (photoModes.length > 0 && !photoOptionsOrder.isEmpty()) {
            this.syncPhotoOptions(photoModes[currentModeIndex[0]], photoOptionsOrder, photoOptionsCallback);
        } else {
            photoOptionsCallback.onGetPhotoOptionsResult(0, new PhotoOptions());
        }

        int[] timelapseModeIndex = new int[]{0};
        // The timelapse modes depend on the firmware version, so the list can differ between
        // cameras of the same type.
        final int[] timelapseModes = this.supportConfig.getSupportTimelapseModes(getFWVersion());
        IGetTimelapseOptionsCallback timelapseOptionsCallback = new AllOptionsTimelapseCallback(this, timelapseModeIndex, timelapseModes, timelapseOptionsFetched, baseOptionsFetched, photoOptionsFetched, multiPhotoOptionsFetched, listener, multiPhotoSensorModeFetched);

        if (timelapseModes.length > 0) {
            this.syncTimelapseOptions(timelapseModes[timelapseModeIndex[0]], timelapseOptionsCallback);
        } else {
            timelapseOptionsCallback.onGetTimelapseOptionsResult(0, new TimelapseOptionsInfo());
        }

        IGetCameraSensorModeCallback sensorModeCallback = new AllOptionsSensorModeCallback(this, multiPhotoOptionsFetched, baseOptionsFetched, photoOptionsFetched, timelapseOptionsFetched, listener, multiPhotoSensorModeFetched);
        if (this.supportConfig.supportSyncCameraSensorMode()) {
            this.syncCameraSensorMode(sensorModeCallback);
        } else {
            // When sensor-mode sync is not supported, the part completes with code 0 and sensor
            // mode -1.
            sensorModeCallback.onGetCameraSensorModeResult(0, -1);
        }
    }

    /**
     * 获取所有模式下的options
     */
    @Override
    public void fetchAllTypeOptions(int[] photoModes, int[] timelapseModes, int[] multiPhotoModes, IFetchOptionsListener listener) {
        final boolean[] baseOptionsFetched = new boolean[]{false};
        final boolean[] photoOptionsFetched = new boolean[]{false};
        final boolean[] timelapseOptionsFetched = new boolean[]{false};
        final boolean[] multiPhotoOptionsFetched = new boolean[]{false};
        final boolean[] multiPhotoSensorModeFetched = new boolean[]{false};

        final List<String> baseOptionTags = this.supportConfig.getSupportOptionsList();
        IGetOptionsCallback optionsCallback = new AllOptionsBaseCallback(baseOptionsFetched, photoOptionsFetched, timelapseOptionsFetched, multiPhotoOptionsFetched, listener, multiPhotoSensorModeFetched);

        if (!baseOptionTags.isEmpty()) {
            this.syncOptionsBatch(baseOptionTags, optionsCallback, new RequestOptions());
        } else {
            optionsCallback.onGetOptionsResult(0, new Options());
        }

        int[] currentModeIndex = new int[]{0};
        final List<String> photoOptionsOrder = this.supportConfig.getSupportPhotoOptionsList();
        IGetPhotoOptionsCallback photoOptionsCallback = new AllOptionsPhotoCallback(this, currentModeIndex, photoModes, photoOptionsOrder, photoOptionsFetched, baseOptionsFetched, timelapseOptionsFetched, multiPhotoOptionsFetched, listener, multiPhotoSensorModeFetched);

        if (photoModes.length > 0 && !photoOptionsOrder.isEmpty()) {
            this.syncPhotoOptions(photoModes[currentModeIndex[0]], photoOptionsOrder, photoOptionsCallback);
        } else {
            photoOptionsCallback.onGetPhotoOptionsResult(0, new PhotoOptions());
        }

        int[] timelapseModeIndex = new int[]{0};
        IGetTimelapseOptionsCallback timelapseOptionsCallback = new AllOptionsTimelapseCallback(this, timelapseModeIndex, timelapseModes, timelapseOptionsFetched, baseOptionsFetched, photoOptionsFetched, multiPhotoOptionsFetched, listener, multiPhotoSensorModeFetched);
        if (timelapseModes.length > 0) {
            this.syncTimelapseOptions(timelapseModes[timelapseModeIndex[0]], timelapseOptionsCallback);
        } else {
            timelapseOptionsCallback.onGetTimelapseOptionsResult(0, new TimelapseOptionsInfo());
        }

        // Single-sensor options are fetched only in single-sensor mode, using the sensor mode read
        // here.
        if (this.isCameraSingleSensorMode()) {
            int sensorMode = this.getCameraSensorMode();
            int[] sensorModeIndex = new int[]{0};
            final List<String> multiPhotoOptionTags = this.supportConfig.getSupportSingleSensorOptionsList();
            IGetCameraSingleSensorOptionsCallback multiPhotoOptionsCallback = new TypeOptionsSingleSensorCallback(this, sensorModeIndex, multiPhotoModes, sensorMode, multiPhotoOptionTags, multiPhotoOptionsFetched, baseOptionsFetched, photoOptionsFetched, timelapseOptionsFetched, listener, multiPhotoSensorModeFetched);
            if (multiPhotoModes.length > 0 && !multiPhotoOptionTags.isEmpty()) {
                this.syncSingleSensorOptions(multiPhotoModes[sensorModeIndex[0]], sensorMode, multiPhotoOptionTags, multiPhotoOptionsCallback);
            } else {
                multiPhotoOptionsCallback.onGetCameraSingleSensorOptionsResult(0, new MultiPhotoOptions());
            }
        } else {
            // Outside single-sensor mode this part is done at once. The listener is told here if
            // the other three parts already finished synchronously.
            multiPhotoOptionsFetched[0] = true;
            if (baseOptionsFetched[0] && photoOptionsFetched[0] && timelapseOptionsFetched[0] && listener != null) {
                listener.onFetchOptionsResult(0);
            }
        }

    }

    @Override
    public void fetchBatteryState() {
        this.queryBatteryStatus();
    }

    @Override
    public void fetchCameraSensorMode(IFetchOptionsListener listener) {

        SensorModeFetchCallback callback = new SensorModeFetchCallback(listener);

        // Without sensor-mode sync the listener is told 0 at once and no request is sent.
        if (this.supportConfig.supportSyncCameraSensorMode()) {
            this.syncCameraSensorMode(callback);
        } else if (listener != null) {
            listener.onFetchOptionsResult(0);
        }
    }

    @Override
    public void fetchCameraSingleSensorOptions(int[] modeArray, List<String> options, IFetchOptionsListener listener) {
        if (isCameraSingleSensorMode()) {
            List<String> tags = options;
            // A null option list means every single-sensor option in the support config.
            if (options == null) {
                tags = this.supportConfig.getSupportSingleSensorOptionsList();
            }
            // An empty modeArray sends no request, and the listener is not called.
            if (modeArray.length != 0) {
                int[] index = new int[]{0};
                this.syncSingleSensorOptions(modeArray[index[0]], this.sensorMode, tags, new SingleSensorFetchCallback(this, index, modeArray, tags, listener));
            }

        } else if (listener != null) {
            listener.onFetchOptionsResult(0);
        }
    }

    @Override
    public void fetchCameraType(IFetchCameraTypeCallback callback) {
        // Entries with a "-" name a field inside a group.
        List<String> options = Arrays.asList(
                "camera_type",
                "serial_number",
                "wifi_ssid",
                "wifi_password",
                "wifi_channel",
                "wifi_mode",
                "wifi_state",
                "wifi_passwd_version",
                "battery_status-battery_level",
                "battery_status-battery_scale"
        );
        RequestOptions requestOptions = new RequestOptions();
        // The timeout is 8 s, with 2 retries on top of the first attempt.
        requestOptions.timeoutMs = 8 * 1000;
        requestOptions.retryCount = 2;
        syncOptionsBatch(options, (code, output) -> {
            // The batch output is ignored. The callback gets the request code and whatever
            // getCameraType() returns at that moment, even on failure.
            if (callback != null) {
                callback.onFetchResult(code, getCameraType());
            }
        }, requestOptions);
    }

    @Override
    public void freeze() {
        if (isFrozen()) return;
        frozen = true;
        if (cameraCheckTask != null) {
            if (cameraCheckTask.running.get()) {
                cameraCheckTask.running.set(false);
            }
            cameraCheckTask = null;
        }
    }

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
                CameraResultHelper.ErrorLogUtil.logError("getDarkEisStatus fail, errorCode: ", errorCode, logger);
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

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return cameraOptions.photoOptions.get(captureMode).getBeautyInfo();
        }
        return null;
    }

    @Override
    public int getCaptureCount() {
        return captureCount;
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
        return captureTimeMillis;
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

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return cameraOptions.photoOptions.get(captureMode).getP3Switch();
        }
        return -1;
    }

    @Override
    public int getAEBCaptureNum(int captureMode) {
        if (cameraOptions == null) {
            return -1;
        }

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return cameraOptions.photoOptions.get(captureMode).getAEBCaptureNum();
        }
        return -1;
    }

    @Override
    public boolean getBeautySwitch(int captureMode) {
        if (cameraOptions == null) {
            return false;
        }

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return cameraOptions.photoOptions.get(captureMode).getBeautySwitch();
        }
        return false;
    }

    @Override
    public int getAccelerateFrequency(int captureMode) {
        if (cameraOptions == null) {
            return 0;
        }

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return cameraOptions.photoOptions.get(captureMode).getAccelerateFrequency();
        }
        return 0;
    }

    @Override
    public boolean getCacheCaptureEnable(int captureMode) {
        if (cameraOptions == null) {
            return false;
        }

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return cameraOptions.photoOptions.get(captureMode).getCacheCaptureEnable();
        }
        return false;
    }

    @Override
    public int getBurstCaptureNum(int captureMode) {
        if (cameraOptions == null) {
            return 0;
        }

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return cameraOptions.photoOptions.get(captureMode).getBurstCaptureNum();
        }
        return 0;
    }

    @Override
    public int getBurstCaptureTime(int captureMode) {
        if (cameraOptions == null) {
            return 0;
        }

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return cameraOptions.photoOptions.get(captureMode).getBurstCaptureTime();
        }
        return 0;
    }

    @Override
    public int getBurstCacheNum(int captureMode) {
        if (cameraOptions == null) {
            return 0;
        }

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return cameraOptions.photoOptions.get(captureMode).getCacheCaptureNum();
        }
        return 0;
    }

    @Override
    public int getExposureMode(int captureMode, boolean isVideo) {
        if (cameraOptions == null) {
            return -1;
        }

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return isVideo ? cameraOptions.photoOptions.get(captureMode).getVideoExposureOptionProgram()
                    : cameraOptions.photoOptions.get(captureMode).getStillExposureOptionProgram();
        }
        return -1;
    }

    @Override
    public int getExposureEV(int captureMode) {
        if (cameraOptions == null) {
            return -1;
        }

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return cameraOptions.photoOptions.get(captureMode).getExposureBias();
        }
        return -1;
    }

    @Override
    public int getCameraSingleSensorResolutionId(int sensorId) {
        if (cameraOptions == null || cameraOptions.multiPhotoOptions.get(sensorId) == null) {
            return -1;
        }

        return cameraOptions.multiPhotoOptions.get(sensorId).getResolution();
    }

    @Override
    public int getCameraSingleSensorVisionType(int sensorId) {
        if (cameraOptions == null || cameraOptions.multiPhotoOptions.get(sensorId) == null) {
            return -1;
        }

        return cameraOptions.multiPhotoOptions.get(sensorId).getVisionType();
    }

    @Override
    public int getCameraSingleSensorDimensionType(int sensorId) {
        if (cameraOptions == null || cameraOptions.multiPhotoOptions.get(sensorId) == null) {
            return -1;
        }

        return cameraOptions.multiPhotoOptions.get(sensorId).getDimensionType();
    }

    @Override
    public boolean getCameraSingleSensorFlowstateEnable(int sensorId) {
        if (cameraOptions == null || cameraOptions.multiPhotoOptions.get(sensorId) == null) {
            return false;
        }

        return cameraOptions.multiPhotoOptions.get(sensorId).getFlowState();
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
        return mapCameraPosture(posture);
    }

    @Override
    public int getCameraPostureWhenCaptureStart() {
        int posture = (int) getOptionOrDefault("camera_posture_when_capture_start", -1);
        return mapCameraPosture(posture);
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
        buttonFollowOptions.setTripleClick((int) getOptionOrDefault("button_follow_options-triple_click", 0));
        buttonFollowOptions.setLongPress((int) getOptionOrDefault("button_follow_options-long_press", 0));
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

        if (cameraOptions.photoOptions.get(captureMode) != null) {
            return cameraOptions.photoOptions.get(captureMode).getDarkEisEnable();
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
        syncPhotoOptions(captureMode, options, (errorCode, photoOptions) -> {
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
        requestFileExtra(uri, 4, 0L, 0L, callback);
    }

    @Override
    public void getFileExtraAPEI(String fileUri, IGetFileExtraCallback callback) {
        // Cameras without APEI support get 4410 with a null result, and nothing is sent to the
        // camera.
        if (supportConfig.supportGetFileExtraAPEI() == true) {
            // The two 0L arguments are the start time and time offset. Only gyro data uses a time
            // range, so every other extra type passes zeros.
            requestFileExtra(fileUri, 26, 0L, 0L, callback);
        } else {
            callback.onGetFileExtraResult(4410, null);
        }
    }

    @Override
    public void getFileExtraAutoEditor(String fileUri, IGetFileExtraCallback callback) {
        requestFileExtra(fileUri, 18, 0L, 0L, callback);
    }

    @Override
    public void getFileExtraHighlight(String fileUri, IGetFileExtraCallback callback) {
        requestFileExtra(fileUri, 10, 0L, 0L, callback);
    }

    @Override
    public void getFileExtraMetaData(String fileUri, IGetFileExtraCallback callback) {
        requestFileExtra(fileUri, 1, 0L, 0L, callback);
    }

    @Override
    public void getFileGps(String fileUri, IGetFileExtraCallback callback) {
        requestFileExtra(fileUri, 7, 0L, 0L, callback);
    }

    @Override
    public void getFileGyroData(String fileUri, long startTime, long timeOffset,
                                IGetFileExtraCallback callback) {
        // This is the only extra request that forwards caller-supplied timing. startTime and
        // timeOffset reach requestFileExtra unchanged.
        requestFileExtra(fileUri, 3, startTime, timeOffset, callback);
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
        putOperationCallback(instaCamera.getFileInfoList(), callback);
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
        requestFileExtra(fileUri, 2, 0L, 0L, callback);
    }

    @Override
    public void getFileThumbnailExt(String fileUri, IGetFileExtraCallback callback) {
        requestFileExtra(fileUri, 5, 0L, 0L, callback);
    }

    @Override
    public void getFileTimelapseTimestamp(String fileUri, IGetFileExtraCallback callback) {
        requestFileExtra(fileUri, 6, 0L, 0L, callback);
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
        // cached, and cameraOptions.photoOptions may have no entry for optionsId. In both cases a fallback is
        // returned instead of throwing.
        if (cameraOptions == null) {
            return -1;
        }
        // Fallbacks are not uniform. Most int getters return -1, but getISO, getMaxRecordTime,
        // getPhotoSelfTimer, getRecordDurationS and getPhotoHdrType return 0. Booleans fall back
        // to false and objects to null.
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        StreamGimbalData[] array = streamGimbalDataQueue.toArray(new StreamGimbalData[0]);
        return array.length > 0 ? array[array.length - 1] : null;
    }

    @Override
    public int getLivePhotoSwitch(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        return wifiCloseType;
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        putOperationCallback(instaCamera.getQuickReaderStatus(),
                (IGetQuickReaderStatusCallback) (errorCode, status) -> {
            // A non-zero code is only logged here. The callback still receives it together with
            // whatever status came back.
            if (errorCode != 0) {
                CameraResultHelper.ErrorLogUtil.logError("getQuickReaderStatus fail, errorCode: ", errorCode, logger);
            }
            callback.onGetQuickReaderStatusResult(errorCode, status);
        });
    }

    @Override
    public int getRawType(int optionsId) {
        if (cameraOptions == null) {
            return -1;
        }
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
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
        PhotoOptions options = cameraOptions.photoOptions.get(optionsId);
        if (options == null) {
            return -1;
        }
        return options.getRenderVlpSelectFov();
    }

    /**
     * The per-stream getters share one pattern. photoOptions is looked up by stream type, and a
     * null snapshot or a missing entry both yield the default. Here the default is -1.
     */
    @Override
    public int getRenderVlpZoom(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getRenderVlpZoom();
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
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getResRecLimit();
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
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getFaceOptimizeMode();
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
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getSharpness();
        }
        return -1;
    }

    @Override
    public double getShutter(int streamType, boolean fromVideoOption) {
        if (cameraOptions == null) {
            return 0D;
        }
        if (cameraOptions.photoOptions.get(streamType) != null) {
            if (fromVideoOption) {
                return cameraOptions.photoOptions.get(streamType).getVideoExposureOptionShutter();
            } else {
                return cameraOptions.photoOptions.get(streamType).getStillExposureOptionShutter();
            }
        }
        return 0D;
    }

    @Override
    public boolean getSportModeEnable(int streamType) {
        if (cameraOptions == null) {
            return false;
        }
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getPreviewSportModeModeEnable();
        }
        return false;
    }

    @Override
    public int getSportModeLevel(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getPreviewSportLevel();
        }
        return -1;
    }

    @Override
    public int getStarLapseExportType(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getStarLapseExportType();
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
        TimelapseOptionsInfo timelapseInfo = cameraOptions.timelapseOptions.get(streamType);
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
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getUnDamageZoomEnable();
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
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getVideoResolution();
        }
        return -1;
    }

    @Override
    public int getVideoSelfieMode(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getVideoSelfieMode();
        }
        return -1;
    }

    @Override
    public int getWhiteBalanceId(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getWhiteBalance();
        }
        return -1;
    }

    @Override
    public int getWhiteBalanceValue(int streamType) {
        if (cameraOptions == null) {
            return -1;
        }
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getWhiteBalanceValue();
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
        long requestId = wifiScanRequestId = instaCamera.getWifiScanList(delayBeforeScanS, timeOutS);
        wifiScanNotifyRemaining = timeOutS;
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
        if (cameraOptions.photoOptions.get(streamType) != null) {
            return cameraOptions.photoOptions.get(streamType).getZoomScale();
        }
        return 1D;
    }

    @Override
    public boolean hasCrash() {
        return (Boolean) getOptionOrDefault("has_crash", false);
    }

    /**
     * The listeners are built before they are registered, and each one is given this controller.
     * instaCamera must already be set, or the first add call throws NullPointerException. The
     * camera's answers and notifications reach onCameraInfoNotify on the main thread.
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
        instaCamera.setInfoUpdateListener(mainHandler, new InfoUpdateForwarder(this));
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

    /**
     * Cases that read a request id or a field from obj expect obj to be non-null and of the class
     * cast to. A null obj throws NullPointerException and a different class throws
     * ClassCastException. Types not listed reach the default branch and are ignored. Most
     * callbacks run on the thread that delivers the notification; only the delayed wifi tasks run
     * on the main looper.
     */
    @Override
    public void onCameraInfoNotify(int type, int error, Object obj) {
        logger.sd("onCameraInfoNotify, type: " + type + ", error: " + error + ", obj: " + obj);

        switch (type) {

            case 2:
                logger.sd("response: BATTERY_UPDATE");
                queryBatteryStatus();
                break;

            case 3:
                logger.sd("response: BATTERY_LOW");
                queryBatteryLow();
                break;

            case 5: {
                logger.sd("response: STORAGE_UPDATE");
                // Storage is refreshed even when obj is null; only the callback needs a non-null
                // notification.
                updateStorageInfo();
                NotificationCardUpdate notify = (NotificationCardUpdate) obj;
                if (cameraChangedCallback != null && notify != null) {
                    cameraChangedCallback.onStorageUpdateNotify(camera, notify);
                }
                break;
            }

            case 6:
                logger.sd("response: STORAGE_FULL");
                updateStorageInfo();
                break;

            case 50:
                logger.sd("response: START_LIVE_STREAM");
                if (error == 0) {
                    if (previewStatus == BaseCamera.PreviewStatus.OPENING) {
                        updatePreviewStatus(BaseCamera.PreviewStatus.OPENED, error);
                    }
                } else {
                    if (previewStatus != BaseCamera.PreviewStatus.IDLE) {
                        updatePreviewStatus(BaseCamera.PreviewStatus.IDLE, error);
                    }
                }
                break;

            case 51:
                logger.sd("response: STOP_LIVE_STREAM");
                break;

            //SDCARD擦除返回
            case 64: {
                logger.sd("response: ERASE_SD_CARD");
                EraseSdcardResp response = (EraseSdcardResp) obj;
                // The callback is removed first, then storage is refreshed whether or not a
                // callback was found, and then the format result is reported.
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                updateStorageInfo();
                if (callback instanceof IFormatStorageCallback) {
                    ((IFormatStorageCallback) callback).onFormatStorageResult(error);
                }
                break;
            }

            case 65: {
                logger.sd("response: CALIBRATE_GYRO");
                CalibrateGyroResp calibrateGyroResp = (CalibrateGyroResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) calibrateGyroResp.requestID);
                if (callback instanceof ICalibrateGyroCallback) {
                    ((ICalibrateGyroCallback) callback).onCalibrateGyroResult(error);
                }
                break;
            }

            case 69: {
                logger.sd("response: OPEN_CAMERA_WIFI");
                // The task captures obj and the request id, so a delayed run still completes the
                // request that produced this response.
                Runnable task = () -> {
                    OpenCameraWifiResp openCameraWifiResp = (OpenCameraWifiResp) obj;
                    IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) openCameraWifiResp.getRequestID());
                    if (callback instanceof IOpenCameraWifiCallback) {
                        ((IOpenCameraWifiCallback) callback).onOpenCameraWifiResult(openCameraWifiResp.getErrorCode());
                    }
                    openWifiTimeoutTask = null;
                };
                // GO3 and GO3S report the result with a delay
                if (CameraType.getForType(getCameraType()) == CameraType.GO3 || CameraType.getForType(getCameraType()) == CameraType.GO3S) {
                    // For GO3 and GO3S the result is delivered 10 s later on the main looper.
                    // Meanwhile the task sits in openWifiTimeoutTask, and it clears that field
                    // when it runs. Other cameras get the result at once on the calling thread.
                    openWifiTimeoutTask = task;
                    mainHandler.postDelayed(task, 10000);
                } else {
                    task.run();
                }
                break;
            }

            case 70: {
                logger.sd("response: CLOSE_CAMERA_WIFI");
                Runnable task = () -> {
                    CloseCameraWifiResp closeCameraWifiResp = (CloseCameraWifiResp) obj;
                    IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) closeCameraWifiResp.getRequestID());
                    if (callback instanceof ICloseCameraWifiCallback) {
                        ((ICloseCameraWifiCallback) callback).onCloseCameraWifiResult(closeCameraWifiResp.getErrorCode());
                    }
                    closeWifiTimeoutTask = null;
                };
                // Same deferral as the open case but with an 8 s delay; closeWifiTimeoutTask holds
                // the task until it runs.
                if (CameraType.getForType(getCameraType()) == CameraType.GO3 || CameraType.getForType(getCameraType()) == CameraType.GO3S) {
                    closeWifiTimeoutTask = task;
                    mainHandler.postDelayed(task, 8000);
                } else {
                    task.run();
                }
                break;
            }

            case 72: {
                logger.sd("response: GET_CURRENT_CAPTURE_STATUS");
                GetCurrentCaptureStatusResp getCurrentCaptureStatusResp = (GetCurrentCaptureStatusResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) getCurrentCaptureStatusResp.requestID);
                if (callback instanceof IGetCameraStatusCallback) {
                    ((IGetCameraStatusCallback) callback).onGetCameraStatusResult(error, getCurrentCaptureStatusResp.status);
                }
                break;
            }

            case 73:
                logger.sd("response: SCAN_BT");
                if (error != 0) {
                    if (bleRemoteListener != null) {
                        bleRemoteListener.onScanResult(error, null);
                    }
                    // Only a failed scan is handled here; its error is reported with a null list
                    // and the timeout cancelled. A successful scan is finished by type 12, which
                    // cancels the same timeout.
                    mainHandler.removeCallbacks(bleScanTimeoutTask);
                }
                break;

            case 95: {
                logger.sd("response: SET_STANDBY_MODE");
                SetStandbyResp response = (SetStandbyResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof ISetStandByModeCallback) {
                    ((ISetStandByModeCallback) callback).onSetStandByModeResult(response.errorCode);
                }
                break;
            }

            case 96: {
                logger.sd("response: CAM_TEMPERATURE_VALUE");
                TemperatureState temperatureState = (TemperatureState) obj;
                notifyTemperatureChanged(temperatureState.tempState);
                break;
            }

            case 8: {
                logger.sd("response: RECORD_STOPPED");
                NotificationCaptureStopped notificationCaptureStopped = (NotificationCaptureStopped) obj;
                // Stop notifications are ignored unless isCameraWorking(), so nothing is set and
                // no capture-finish event fires.
                if (isCameraWorking()) {
                    captureFileNames = splitVideoPaths(notificationCaptureStopped.mVideo.uri);
                    // captureElapsed takes mVideo.file_size as is.
                    captureElapsed = notificationCaptureStopped.mVideo.file_size;
                    // err_code 2 and any unlisted code fall to the default value. The 0 case
                    // depends on supportConfig, so one camera can report a plain 0 while another
                    // reports a nonzero value for a normal stop.
                    switch (notificationCaptureStopped.err_code) {
                        case 0:
                            captureExtra = supportConfig.needNotifyWhenCameraRecordOverTimeLimit() ? -14162 : 0;
                            break;
                        case 1:
                            captureExtra = -14163;
                            break;
                        case 3:
                            captureExtra = -14165;
                            break;
                        case 4:
                            captureExtra = -14166;
                            break;
                        case 5:
                            captureExtra = -14167;
                            break;
                        case 6:
                            captureExtra = -14168;
                            break;
                        case 7:
                            captureExtra = -14161;
                            break;
                        case 8:
                            captureExtra = -14180;
                            break;
                        case 9:
                            captureExtra = -14181;
                            break;
                        case 10:
                            captureExtra = -14182;
                            break;
                        case 11:
                            captureExtra = -14183;
                            break;
                        case 12:
                            captureExtra = -14184;
                            break;
                        default:
                            captureExtra = -14164;
                            break;
                    }
                    // captureFileNames, captureElapsed and captureExtra are all assigned before
                    // notifyCaptureFinish() runs.
                    notifyCaptureFinish();
                }
                break;
            }

            case 17: {
                logger.sd("response: NOTIFICATION_BT_REMOTE_VER_UPDATED");
                break;
            }

            //设置配置返回
            case 53: {
                logger.sd("response: SET_OPTIONS");
                SetOptionsResp response = (SetOptionsResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof ISetOptionsCallback) {
                    ((ISetOptionsCallback) callback).onSetOptionsResult(error);
                }
                break;
            }

            //获取配置返回
            case 54: {
                logger.sd("response: GET_OPTIONS");
                GetOptionsResp response = (GetOptionsResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof IGetOptionsCallback) {
                    ((IGetOptionsCallback) callback).onGetOptionsResult(error, response.result);
                }
                break;
            }

            case 55: {
                logger.sd("response: SET_PHOTOGRAPHY_OPTIONS");
                SetPhotographyOptionsResp rsp = (SetPhotographyOptionsResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) rsp.requestID);
                if (callback instanceof ISetPhotoOptionsCallback) {
                    ((ISetPhotoOptionsCallback) callback).onSetPhotoOptionsResult(error);
                }
                break;
            }

            case 56: {
                logger.sd("response: GET_PHOTOGRAPHY_OPTIONS");
                GetPhotographyOptionsResp response = (GetPhotographyOptionsResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof IGetPhotoOptionsCallback) {
                    ((IGetPhotoOptionsCallback) callback).onGetPhotoOptionsResult(error, response.result);
                }
                break;
            }

            case 57: {
                logger.sd("response: GET_FILE_EXTRA");
                GetFileExtraResp response = (GetFileExtraResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof IGetFileExtraCallback) {
                    ((IGetFileExtraCallback) callback).onGetFileExtraResult(error, response.extraData);
                }
                break;
            }

            case 58: {
                logger.sd("response: DELETE_FILES");
                DeleteFilesResp response = (DeleteFilesResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof IDeleteFileCallback) {
                    ((IDeleteFileCallback) callback).onDeleteFileResult(error);
                }
                break;
            }

            case 59:
            // Types 59, 211 and 237 share one response class and one filter; only the log line
            // differs.
            case 211:
            case 237: {
                if (type == 59) {
                    logger.sd("response: GET_FILE_LIST");
                } else if (type == 237) {
                    logger.sd("response: GET_DOWNLOAD_FILE_LIST");
                } else {
                    logger.sd("response: GET_FILE_LIST_INCLUDE_RECORDING");
                }

                GetFileListResp response = (GetFileListResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                // The list is filtered in place only when a file-list callback is waiting.
                // totalCount is passed through unchanged, so it can be larger than the filtered
                // list's size.
                if (callback instanceof IGetFileListCallback) {
                    // keep only uris with a known media extension
                    Iterator<String> iterator = response.mUriList.iterator();
                    while (iterator.hasNext()) {
                        String path = iterator.next();
                        // The extension is the text from the last '.' onward, lowercased, and it
                        // must exactly match an entry in mediaFileExtensions. "/DCIM/VID_1.INSV"
                        // gives ".insv" and is kept. "a.tar.gz" gives ".gz", and "/dir.d/file"
                        // gives ".d/file"; both are dropped. A path with no '.' gives "", which is
                        // in no list, so it is dropped too, as are null paths.
                        if (path == null || !mediaFileExtensions.contains(path.lastIndexOf(".") == -1 ? "" : path.substring(path.lastIndexOf(".")).toLowerCase(Locale.ROOT))) {
                            iterator.remove();
                        }
                    }
                    ((IGetFileListCallback) callback).onGetFileListResult(error, response.mUriList, response.totalCount);
                }
                break;
            }

            case 60: {
                logger.sd("response: SET_FILE_EXTRA");
                SetFileExtraResp setFileExtraResp = (SetFileExtraResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) setFileExtraResp.requestID);
                if (callback instanceof ISetFileExtraCallback) {
                    ((ISetFileExtraCallback) callback).onSetFileExtraResult(error);
                }
                break;
            }

            case 61: {
                logger.sd("response: GET_TIMELAPSE_OPTIONS");
                GetTimelapseOptionsResp timelapseOptionsResp = (GetTimelapseOptionsResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) timelapseOptionsResp.requestID);
                if (callback instanceof IGetTimelapseOptionsCallback) {
                    ((IGetTimelapseOptionsCallback) callback).onGetTimelapseOptionsResult(error, timelapseOptionsResp.timelapse_options);
                }
                break;
            }

            case 62: {
                logger.sd("response: SET_TIMELAPSE_OPTIONS");
                SetTimelapseOptionsResp setTimelapseOptionsResp = (SetTimelapseOptionsResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) setTimelapseOptionsResp.requestID);
                if (callback instanceof ISetTimelapseOptionsCallback) {
                    ((ISetTimelapseOptionsCallback) callback).onSetTimelapseOptionsResult(error);
                }
                break;
            }

            case 114:
            case 115:
            case 116:
            // Types 114 to 117 share a single handler; the script callback receives the async
            // result, not the error argument.
            case 117: {
                AsyncReqResult resultReq = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) resultReq.requestID);
                if (callback instanceof IFactoryScriptOperationCallback) {
                    ((IFactoryScriptOperationCallback) callback).onScriptResult(resultReq.result);
                }
                break;
            }

            case 123: {
                GetCloudStorageUploadStatusResp getCloudStorageUploadStatusResp = (GetCloudStorageUploadStatusResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) getCloudStorageUploadStatusResp.getRequestID());
                if (callback instanceof IGetCloudUploadStatusCallback) {
                    ((IGetCloudUploadStatusCallback) callback).onResult(getCloudStorageUploadStatusResp.getErrorCode(), getCloudStorageUploadStatusResp);
                }
                break;
            }

            case 124: {
                // An error of -505 marks the camera as slow booting and clears cameraWaitSkipped
                // before the callback runs. Types 218 and 250 do the same, and type 256 clears
                // cameraSlowBoot.
                if (error == -505) {
                    logger.sd("isSetWifiModeBusy true");
                    cameraSlowBoot = true;
                    cameraWaitSkipped = false;
                }
                SetCloudStorageUploadStatusResp resp = (SetCloudStorageUploadStatusResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) resp.getRequestID());
                if (callback instanceof ISetCloudUploadParamsCallback) {
                    ((ISetCloudUploadParamsCallback) callback).onResult(error, resp);
                }
                break;
            }

            case 125: {
                GetCloudStorageBindStatusResp getCloudStorageBindStatusResp = (GetCloudStorageBindStatusResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) getCloudStorageBindStatusResp.getRequestID());
                if (callback instanceof IGetCloudBindStatusCallback) {
                    ((IGetCloudBindStatusCallback) callback).onResult(getCloudStorageBindStatusResp.getErrorCode(), getCloudStorageBindStatusResp);
                }
                break;
            }

            case 126: {
                AsyncReqResult asyncReqResult = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) asyncReqResult.requestID);
                if (callback instanceof ISetCloudBindStatusCallback) {
                    ((ISetCloudBindStatusCallback) callback).onResult(asyncReqResult.result);
                }
                break;
            }

            case 128: {
                DeleteWifiHistoryInfoResp deleteWifiHistoryInfoResp = (DeleteWifiHistoryInfoResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) deleteWifiHistoryInfoResp.getRequestID());
                if (callback instanceof IDeleteHistoryWifiCallback) {
                    ((IDeleteHistoryWifiCallback) callback).onResult(error, deleteWifiHistoryInfoResp.getRes());
                }
                break;
            }

            case 129: {
                logger.sd("response: NOTIFICATION_APP_CLOUD_UPLOAD_INTERRUPT");
                NotificationCloudUploadStatus notificationCloudUploadStatus = (NotificationCloudUploadStatus) obj;
                if (cameraChangedCallback != null && notificationCloudUploadStatus != null) {
                    cameraChangedCallback.onCloudUploadInterrupt(notificationCloudUploadStatus.getStatus());
                }
                break;
            }

            case 130: {
                logger.sd("response: SET_FILE_EXTRA");
                SetNetworkConfigEnableResp setNetworkConfigEnableResp = (SetNetworkConfigEnableResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) setNetworkConfigEnableResp.getRequestID());
                if (callback instanceof ISetNetWorkConfigEnableCallback) {
                    ((ISetNetWorkConfigEnableCallback) callback).onResult(error, setNetworkConfigEnableResp);
                }
                break;
            }

            case 200: {
                logger.sd("response: SET_MULTI_VIDEO_MODE");
                SetMultiModeResp response = (SetMultiModeResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof ISetCameraSingleSensorOptionsCallback) {
                    ((ISetCameraSingleSensorOptionsCallback) callback).onSetCameraSingleSensorOptionsResult(response.errorCode);
                }
                break;
            }

            case 201: {
                logger.sd("response: GET_MULTI_VIDEO_MODE");
                GetMultiModeResp response = (GetMultiModeResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof IGetCameraSingleSensorOptionsCallback) {
                    ((IGetCameraSingleSensorOptionsCallback) callback).onGetCameraSingleSensorOptionsResult(response.errorCode, response.result);
                }
                break;
            }

            case 202: {
                logger.sd("response: SET_SINGLE_SENSOR");
                SetSingleSensorResp response = (SetSingleSensorResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof ISetCameraSensorModeCallback) {
                    ((ISetCameraSensorModeCallback) callback).onSetCameraSensorModeResult(response.errorCode);
                }
                break;
            }

            case 203: {
                logger.sd("response: GET_SINGLE_SENSOR");
                GetSingleSensorResp response = (GetSingleSensorResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof IGetCameraSensorModeCallback) {
                    ((IGetCameraSensorModeCallback) callback).onGetCameraSensorModeResult(response.errorCode, response.sensor);
                }
                break;
            }

            case 204: {
                // This sets cameraWaitSkipped before normalCallback and the reset-wifi callback
                // run, so both see the flag already set.
                Runnable task = () -> {
                    cameraWaitSkipped = true;
                    if (normalCallback != null) {
                        normalCallback.onCallback();
                    }
                    if (resetWifiRequestId != -1) {
                        IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove(resetWifiRequestId);
                        // The entry under resetWifiRequestId is removed whatever its type.
                        // resetWifiRequestId is reset to -1 only when that entry was an
                        // IResetCameraWifiCallback.
                        if (callback instanceof IResetCameraWifiCallback) {
                            resetWifiRequestId = -1;
                            ((IResetCameraWifiCallback) callback).onResetCameraWifiResult(error);
                        }
                    }
                    if (cameraChangedCallback != null) {
                        cameraChangedCallback.onCamWifiStart();
                    }
                    wifiStartTask = null;
                };
                // Only GO3 is delayed here (2 s); GO3S and all other cameras run the task at once.
                // wifiStartTask holds the task until it runs.
                if (CameraType.getForType(getCameraType()) == CameraType.GO3) {
                    wifiStartTask = task;
                    mainHandler.postDelayed(task, 2000);
                } else {
                    task.run();
                }
                break;
            }

            case 205:
                logger.sd("response: CAM_BT_MSG_ANALYZE_FAILED");
                onNotifyCrcInvalid();
                break;

            case 206: {
                NotifyCameraPostureUpdate update = (NotifyCameraPostureUpdate) obj;
                logger.sd("response: LIVEVIEW_BEGIN_ROTATE camera_posture:" + update.getCameraPosture());
                onCameraPostureUpdate(update);
                break;
            }

            case 207:
                logger.sd("response: NOTIFY_EXPOSURE_UPDATE");
                updateExposure((NotifyExposureUpdate) obj);
                break;

            case 208: {
                logger.sd("response: PREPARE_GET_FILE_PACKAGE");
                GetFileResp getFileResp = (GetFileResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) getFileResp.requestID);
                if (callback instanceof IGetCameraFileCallback) {
                    ((IGetCameraFileCallback) callback).onGetCameraFileResult(getFileResp.errorCode, getFileResp.uri, getFileResp.version);
                }
                break;
            }

            case 209: {
                logger.sd("response: GET_FILE_PACKAGE_FINISH");
                break;
            }

            case 210: {
                logger.d("response: SET_CAMERA_WIFI_SEIZE_ENABLE");
                SetWifiSeizeEnableResp setWifiSeizeEnableResp = (SetWifiSeizeEnableResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) setWifiSeizeEnableResp.getRequestID());
                if (callback instanceof ISetCameraWifiSeizableCallback) {
                    ((ISetCameraWifiSeizableCallback) callback).onSetCameraWifiSeizableResult(setWifiSeizeEnableResp.getErrorCode());
                }
                break;
            }

            case 212: {
                logger.sd("response: REQUEST_AUTHORIZATION");
                AsyncReqResult requestAuthResult = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) requestAuthResult.requestID);
                // An entry is dropped from authorizationRequests only when the request failed. On
                // success the callback stays in authorizationRequests even though pendingCallbacks
                // no longer has it.
                if (callback instanceof IRequestAuthorizationCallback && error != 0) {
                    // 请求授权失败
                    authorizationRequests.remove(callback);
                    ((IRequestAuthorizationCallback) callback).onRequestError();
                }
                break;
            }

            case 79:
            case 213: {
                if (type == 79) {
                    logger.sd("response: CANCEL_AUTHORIZATION");
                } else {
                    logger.sd("response: CANCEL_REQUEST_AUTHORIZATION");
                }
                AsyncReqResult cancelAuthResult = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) cancelAuthResult.requestID);
                if (callback instanceof ICancelAuthorizationCallback) {
                    ((ICancelAuthorizationCallback) callback).onAuthorizationCanceled();
                }
                break;
            }

            case 214: {
                logger.sd("response: CHARGE_BOX_CONNECT_STATUS_UPDATE");
                updateChargeBoxStatus((ChargeboxConnectedStatus) obj);
                break;
            }

            case 218: {
                if (error == -505 && obj instanceof WifiConnectionInfoResp) {
                    logger.sd("SET_WIFI_CONNECTION_INFO true");
                    cameraSlowBoot = true;
                    cameraWaitSkipped = false;
                    // get() leaves the wifi-connect entry in pendingCallbacks, so this callback
                    // gets an early result carrying error -505. The entry is removed only by type
                    // 220, which can call the same callback a second time.
                    IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.get(mWifiConnectReqId);
                    if (callback instanceof IWifiConnectCallback) {
                        NotifyWifiConnectResult response = new NotifyWifiConnectResult();
                        response.setWifiConnectionInfo(((WifiConnectionInfoResp) obj).getWifiConnectionInfo());
                        response.setResult(error);
                        ((IWifiConnectCallback) callback).onConnectComplete(response);
                    }
                }
                break;
            }

            case 220: {
                logger.sd("received WIFI_CONNECTION_RESULT mWifiConnectReqId: " + mWifiConnectReqId);
                if (obj instanceof NotifyWifiConnectResult) {
                    // A result that arrives with no connect request pending is logged and dropped.
                    if (mWifiConnectReqId != -1) {
                        // The entry is removed and mWifiConnectReqId reset to -1 before the
                        // callback runs. A second WIFI_CONNECTION_RESULT is then skipped by the !=
                        // -1 check.
                        IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove(mWifiConnectReqId);
                        mWifiConnectReqId = -1;
                        if (callback instanceof IWifiConnectCallback) {
                            NotifyWifiConnectResult notifyWifiConnectResult = (NotifyWifiConnectResult) obj;
                            ((IWifiConnectCallback) callback).onConnectComplete(notifyWifiConnectResult);
                        }
                    }
                }
                break;
            }

            case 222: {
                logger.sd("response: SET_APP_ID error:" + error);
                AsyncReqResult resultReq = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) resultReq.requestID);
                if (callback instanceof INormalResultOperationCallback) {
                    ((INormalResultOperationCallback) callback).onResult(error);
                }
                break;
            }

            case 223: {
                logger.sd("response: LIVE_STREAM_PARAMS_UPDATE, " + obj);
                onLiveStreamParamsUpdate((NotifyLiveStreamParamsUpdate) obj);
                break;
            }

            case 224:
                logger.sd("response: NOTIFY_CHARGE_BOX_BATTERY_UPDATE");
                queryBatteryStatus();
                break;

            case 225: {
                UpgradeState upgradeState = (UpgradeState) obj;
                logger.sd("response: NOTIFY_FIRMWARE_UPGRADE_STATUS_TOAPP" + " state:" + upgradeState.getState() + " errorCode:" + upgradeState.getErrorCode());
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCameraUpgradeStateChanged(camera, upgradeState);
                }
                break;
            }

            case 226: {
                NotifyFilePackStatus notifyFilePackStatus = (NotifyFilePackStatus) obj;
                // The lookup key is the stored fileRequestId, not an id from the payload.
                // fileRequestId goes back to -1 only when the entry was an IGetCameraFileCallback.
                // The version is always reported as 0 here, while type 208 passes the camera's
                // version.
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove(fileRequestId);
                if (callback instanceof IGetCameraFileCallback) {
                    fileRequestId = -1;
                    ((IGetCameraFileCallback) callback).onGetCameraFileResult(error, notifyFilePackStatus.getFileUrl(), 0);
                }
                break;
            }

            case 227: {
                GetFileResp getFileResp = (GetFileResp) obj;
                // Only a failed GetFileResp is handled here. A successful one is completed through
                // type 226, which looks the callback up by fileRequestId.
                if (getFileResp.errorCode != 0) {
                    IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) getFileResp.requestID);
                    if (callback instanceof IGetCameraFileCallback) {
                        fileRequestId = -1;
                        ((IGetCameraFileCallback) callback).onGetCameraFileResult(getFileResp.errorCode, getFileResp.uri, 0);
                    }
                }
                break;
            }

            case 228: {
                AsyncReqResult resultReq = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) resultReq.requestID);
                if (callback instanceof ISetFileTransferStateCallback) {
                    ((ISetFileTransferStateCallback) callback).onSetFileTransferStateResult(error);
                }
                break;
            }

            case 229: {
                // detectFaceInfo is updated even when no cameraChangedCallback is set.
                NotifyDetectFace notifyDetectFace = detectFaceInfo = (NotifyDetectFace) obj;
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCameraDetectFaceChanged(camera, notifyDetectFace);
                }
                break;
            }

            case 230: {
                NotifyDarkEisStatus notifyDarkEisStatus = (NotifyDarkEisStatus) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) notifyDarkEisStatus.getRequestID());
                if (callback instanceof IGetDarkEisStatusCallback) {
                    ((IGetDarkEisStatusCallback) callback).onGetDarkEisStatusResult(notifyDarkEisStatus.getErrorCode(), notifyDarkEisStatus.getDarkEisStatus());
                }
                break;
            }

            case 231: {
                NotifyDarkEisStatus notifyDarkEisStatus = (NotifyDarkEisStatus) obj;
                logger.sd("response: NOTIFICATION_DARK_EIS_STATUS state:" + notifyDarkEisStatus + " errorCode:" + notifyDarkEisStatus.getErrorCode());
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCameraDarkEisStatusChanged(camera, notifyDarkEisStatus);
                }
                break;
            }

            case 232: {
                NotifySupportTakePhotoInRec data = (NotifySupportTakePhotoInRec) obj;
                // The listener is told only when support is reported; a notification saying it is
                // not supported does nothing.
                if (data.isSupport() && cameraChangedCallback != null) {
                    cameraChangedCallback.readyToCaptureWhileRecording(camera);
                }
                break;
            }

            case 234: {
                logger.sd("response: PHONE_COMMAND_NOTIFY_OTA_ERROR");
                AsyncReqResult response = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof INotifyOTAErrorCallback) {
                    ((INotifyOTAErrorCallback) callback).onNotifyOTAErrorResult(response.result);
                }
                break;
            }

            case 235:
                logger.sd("response: NOTIFICATION_NEED_DOWNLOAD_FILE");
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onNeedDownloadFile(camera);
                }
                break;

            case 238: {
                AsyncReqResult asyncReqResult = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) asyncReqResult.requestID);
                if (callback instanceof INormalResultOperationCallback) {
                    ((INormalResultOperationCallback) callback).onResult(asyncReqResult.result);
                }
                break;
            }

            case 239:
                logger.sd("response: NOTIFICATION_CAM_SUBMODE_CHANGE");
                if (obj != null) {
                    // The old mode is read before syncNotifyCameraSubMode(newMode) runs, so the
                    // snapshot does not include what that call changes. A null obj skips the whole
                    // notification, and neither listener is told.
                    NotifyCameraSubMode oldMode = new NotifyCameraSubMode();
                    oldMode.setPhotoSubmode(getSubPhotoMode());
                    oldMode.setVideoSubmode(getSubVideoMode());
                    oldMode.setSensor(sensorMode);

                    NotifyCameraSubMode newMode = (NotifyCameraSubMode) obj;
                    syncNotifyCameraSubMode(newMode);

                    if (captureStatusListener != null) {
                        captureStatusListener.onCameraSubModeChanged(newMode, oldMode);
                    }
                    if (cameraChangedCallback != null) {
                        cameraChangedCallback.onCameraSubModeChanged(camera, newMode, oldMode);
                    }
                }
                break;

            case 240: {
                AsyncReqResult asyncReqResult = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) asyncReqResult.requestID);
                if (callback instanceof ISetAvailableWifiCallback) {
                    ((ISetAvailableWifiCallback) callback).onResult(asyncReqResult.result);
                }
                break;
            }

            case 242: {
                logger.sd("response: NOTIFICATION_DELETE_FILE_RESULT");
                NotifyDeleteFileOperation notifyDeleteFileOperation = (NotifyDeleteFileOperation) obj;
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onDeleteFileResult(camera, notifyDeleteFileOperation);
                }
                break;
            }

            case 243: {
                AsyncReqResult resultReq = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) resultReq.requestID);
                if (callback instanceof INormalBaseOperationCallback) {
                    ((INormalBaseOperationCallback) callback).onResult(error);
                }
                break;
            }

            case 244: {
                QuickReaderStatus quickReaderStatus = (QuickReaderStatus) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) quickReaderStatus.getRequestID());
                if (callback instanceof IGetQuickReaderStatusCallback) {
                    ((IGetQuickReaderStatusCallback) callback).onGetQuickReaderStatusResult(quickReaderStatus.getErrorCode(), quickReaderStatus);
                }
                break;
            }

            case 245: {
                QuickReaderStatus quickReaderStatus = (QuickReaderStatus) obj;
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCameraQuickReaderStatusChanged(camera, quickReaderStatus);
                }
                break;
            }

            case 246: {
                logger.sd("response: NOTIFICATION_INTERVAL_REC_INFO");
                IntervalRecInfo intervalRecInfo = (IntervalRecInfo) obj;
                if (cameraChangedCallback != null && intervalRecInfo != null) {
                    cameraChangedCallback.onIntervalRecInfoNotify(camera, intervalRecInfo);
                }
                break;
            }

            case 259:
                logger.sd("response: NOTIFICATION_FAVORITE_CHANGE_STATUS");
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCameraFavoriteStatusChanged(camera);
                }
                break;

            case 247: {
                logger.sd("response: GET_EDITINFO_LIST");
                GetEditInfoListResp getEditInfoListResp = (GetEditInfoListResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) getEditInfoListResp.requestID);
                if (callback instanceof IGetEditInfoListCallback) {
                    ((IGetEditInfoListCallback) callback).onGetEditInfoListResult(error, getEditInfoListResp.mEditInfoList);
                }
                break;
            }

            case 248: {
                SetCameraLiveOptionsResp setCameraLiveOptionsResp = (SetCameraLiveOptionsResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) setCameraLiveOptionsResp.requestID);
                if (callback instanceof INormalResultOperationCallback) {
                    ((INormalResultOperationCallback) callback).onResult(error);
                }
                break;
            }

            case 249: {
                GetCameraLiveOptionsResp getCameraLiveOptionsResp = (GetCameraLiveOptionsResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) getCameraLiveOptionsResp.requestID);
                if (callback instanceof IGetCameraLiveOptionsCallback) {
                    ((IGetCameraLiveOptionsCallback) callback).onResult(error, getCameraLiveOptionsResp.result);
                }
                break;
            }

            case 250: {
                logger.sd("receive SET_WIFI_MODE");
                // This uses the same -505 handling as type 124. The callback receives
                // resultReq.result, not the error argument.
                if (error == -505) {
                    logger.sd("isSetWifiModeBusy true");
                    cameraSlowBoot = true;
                    cameraWaitSkipped = false;
                }
                AsyncReqResult resultReq = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) resultReq.requestID);
                if (callback instanceof ISetWifiModeCallback) {
                    ((ISetWifiModeCallback) callback).onResult(resultReq.result);
                }
                break;
            }

            case 251: {
                GetWifiModeResp getWifiModeResp = (GetWifiModeResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) getWifiModeResp.getRequestID());
                if (callback instanceof IGetWifiModeCallback) {
                    ((IGetWifiModeCallback) callback).onResult(error, getWifiModeResp.getWifiMode());
                }
                break;
            }

            case 253: {
                GetConnectWifiListResp getConnectWifiListResp = (GetConnectWifiListResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) getConnectWifiListResp.getRequestID());
                if (callback instanceof IGetWifiConnectListCallback) {
                    ((IGetWifiConnectListCallback) callback).onResult(error, getConnectWifiListResp);
                }
                break;
            }

            case 256: {
                logger.sd("receive NOTIFY_WIFI_MODE_CHANGE");
                // cameraSlowBoot is cleared for any wifi-mode change. cameraWaitSkipped is cleared
                // only for mode 1, which also sends setWifiMode(0, null) without a callback while
                // the sync waits for camera readiness.
                cameraSlowBoot = false;
                syncWifiInfo();
                NotifyWifiModeResult notifyWifiModeResult = (NotifyWifiModeResult) obj;
                // Only mode 1 resets the wait flag; other modes refresh the wifi state and stop
                // there.
                if (notifyWifiModeResult.getWifiMode() == 1) {
                    cameraWaitSkipped = false;
                    if (syncStatus == BaseCamera.CameraSyncStatus.WAITING_CAMERA_READY) {
                        setWifiMode(0, null);
                    }
                }
                break;
            }

            case 258: {
                // the scan list may come in several notifications; the callback is dropped after the last one
                long remaining = --wifiScanNotifyRemaining;
                if (obj instanceof NotifyWifiScanList && remaining >= 0) {
                    if (wifiScanRequestId != -1) {
                        IBaseOperationCallback callback;
                        // Only the notification that brings remaining to 0 removes the callback
                        // and clears wifiScanRequestId. Earlier ones use get(), so the same
                        // IWifiScanCallback gets onScan once per notification.
                        if (remaining == 0) {
                            callback = (IBaseOperationCallback) pendingCallbacks.remove(wifiScanRequestId);
                            wifiScanRequestId = -1;
                        } else {
                            callback = (IBaseOperationCallback) pendingCallbacks.get(wifiScanRequestId);
                        }
                        if (callback instanceof IWifiScanCallback) {
                            ((IWifiScanCallback) callback).onScan(((NotifyWifiScanList) obj).getWifiScanInfoList());
                        }
                    }
                }
                break;
            }

            case 260: {
                logger.sd("response: SET_FAVORITE");
                SetFavoriteListResp setFavoriteListResp = (SetFavoriteListResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) setFavoriteListResp.requestID);
                if (callback instanceof ISetFavoriteListCallback) {
                    ((ISetFavoriteListCallback) callback).onSetFavoriteListResult(error);
                }
                break;
            }

            case 261: {
                logger.sd("response: NOTIFICATION_USER_TAKEOVER");
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCameraUserTakeover(camera);
                }
                break;
            }

            case 263: {
                AsyncReqResult response = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response.requestID);
                if (callback instanceof ISyncAccurateTimeCallback) {
                    ((ISyncAccurateTimeCallback) callback).onResult(error);
                    // The log is written only after a matching callback has been called.
                    logger.d("syncTime SYNC_TIME_ACCURATE result " + error);
                }
                break;
            }

            case 264: {
                DashCamInfo dashCamInfo = (DashCamInfo) obj;
                logger.sd("response: NOTIFICATION_DASH_CAM_INFO dashCamInfo:" + dashCamInfo.toString());
                onDashCamInfoUpdate(dashCamInfo);
                break;
            }

            case 266: {
                logger.sd("response: SET_SHOW_CLOUD_TAB");
                AsyncReqResult resultReq = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) resultReq.requestID);
                if (callback instanceof ISetShowCloudTabsCallback) {
                    ((ISetShowCloudTabsCallback) callback).onResult(error);
                }
                break;
            }

            case 267: {
                logger.sd("response: SET_PHONE_INFO");
                AsyncReqResult resultReq = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) resultReq.requestID);
                if (callback instanceof ISetPhoneInfoCallback) {
                    ((ISetPhoneInfoCallback) callback).onResult(error);
                }
                break;
            }

            case 268: {
                logger.sd("response: SET_SHUTDOWN error:" + error);
                AsyncReqResult resultReq = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) resultReq.requestID);
                if (callback instanceof INormalResultOperationCallback) {
                    ((INormalResultOperationCallback) callback).onResult(error);
                }
                break;
            }

            case 269: {
                logger.sd("response: NOTIFY_PTZ_MOVEMENT_STATUS");
                RenderVlpActionResp resp = (RenderVlpActionResp) obj;
                if (cameraChangedCallback != null && resp != null) {
                    cameraChangedCallback.onGimbalActionStateChanged(resp);
                }
                break;
            }

            case 270: {
                logger.sd("response: GET_SWITCH_WIFI_CHANNEL error:" + error);
                AsyncReqResult resultReq = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) resultReq.requestID);
                if (callback instanceof INormalResultOperationCallback) {
                    ((INormalResultOperationCallback) callback).onResult(error);
                }
                break;
            }

            case 271: {
                logger.sd("response: GET_WIFI_INTERF_STATUS error:" + error);
                AsyncReqResult resultReq = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) resultReq.requestID);
                if (callback instanceof INormalResultOperationCallback) {
                    ((INormalResultOperationCallback) callback).onResult(error);
                }
                break;
            }

            case 272: {
                logger.sd("notify: NOTIFY_SWITCH_WIFI_CHANNEL error:" + error);
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onSwitchWifiChannelResult((NotifySwitchWifiChannelResult) obj);
                }
                break;
            }

            case 273: {
                logger.sd("notify: NOTIFY_GET_WIFI_INTERF_STATUS error:" + error);
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onGetWifiInterfStatusResult((NotifyGetWifiInterfStatusResult) obj);
                }
                break;
            }

            case 276: {
                // The instanceof check also rejects a null obj, so a missing payload is ignored,
                // not cast.
                if (cameraChangedCallback != null && obj instanceof NotifyCameraLiveStatus) {
                    cameraChangedCallback.onCameraLiveStatusChanged((NotifyCameraLiveStatus) obj);
                }
                break;
            }

            case 278: {
                logger.sd("notify: NOTIFY_CAMERA_IS_P2P_TRANSMITING error:" + error);
                if (cameraChangedCallback != null && obj instanceof NotifyP2pTransStatus) {
                    cameraChangedCallback.onCameraP2pTransStatusChange(camera, (NotifyP2pTransStatus) obj);
                }
                break;
            }

            case 279:
                logger.sd("notify: NOTIFY_CAMERA_LIVEPHOTO_SWITCH_STATUS error:" + error);
                if (cameraChangedCallback != null && obj instanceof NotifyLivePhotoSwitchStatus) {
                    cameraChangedCallback.onLivePhotoSwitchStatusChange(camera, (NotifyLivePhotoSwitchStatus) obj);
                }
                break;

            case 280: {
                logger.sd("response: SET_CLOUD_PROMPT_INTERVAL");
                SetCloudPromptIntervalResp setCloudPromptIntervalResp = (SetCloudPromptIntervalResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) setCloudPromptIntervalResp.getRequestID());
                if (callback instanceof ISetCloudPromptIntervalCallback) {
                    ((ISetCloudPromptIntervalCallback) callback).onResult(error);
                }
                break;
            }

            case 281:
                // wifiCloseType is updated only while a cameraChangedCallback is set;
                // otherwise this state is dropped.
                if (cameraChangedCallback != null && obj instanceof NotifyWifiCloseInfo) {
                    NotifyWifiCloseInfo notifyWifiCloseInfo = (NotifyWifiCloseInfo) obj;
                    wifiCloseType = notifyWifiCloseInfo.getState();
                    logger.sd("notify: CAMERA_NOTIFICATION_CLOSE_WIFI getState:" + wifiCloseType);
                }
                break;

            case 301:
                if (error != 0) {
                    // Only a failed reset is reported here. A successful one is completed by type
                    // 204, which reads the same resetWifiRequestId entry.
                    if (resetWifiRequestId != -1) {
                        IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove(resetWifiRequestId);
                        if (callback instanceof IResetCameraWifiCallback) {
                            resetWifiRequestId = -1;
                            ((IResetCameraWifiCallback) callback).onResetCameraWifiResult(error);
                        }
                    }
                }
                break;

            case 302: {
                GetPhotographyOptionsResp getOptionsResp = (GetPhotographyOptionsResp) obj;
                logger.sd("response: CAMERA_NOTIFICATION_WATCH_RES, funcMode: " + getOptionsResp.funcMode + "," + "options:" + getOptionsResp.options + ", result:" + getOptionsResp.result + ",errorCode:" + getOptionsResp.errorCode);
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCameraResChanged(camera, getOptionsResp);
                }
                break;
            }

            case 12: {
                logger.sd("response: BT_DISCOVER_PERIPHERAL");
                NotificatoinDiscoverBTPeripheral notification = (NotificatoinDiscoverBTPeripheral) obj;
                if (bleRemoteListener != null) {
                    bleRemoteListener.onScanResult(error, notification.peripherals);
                }
                // The timeout is removed even when type 12 carries an error, so a result is never
                // followed by the 4502 timeout report.
                mainHandler.removeCallbacks(bleScanTimeoutTask);
                break;
            }

            case 13: {
                logger.sd("response: BT_CONNECTED_TO_PERIPHERAL");
                NotificatoinConnectedToPeripheral notification = (NotificatoinConnectedToPeripheral) obj;
                syncOptionsBatch(Arrays.asList("bt_remote_type"),
                        (code, options) -> {
                            if (bleRemoteListener != null) {
                                bleRemoteListener.onConnect(0, notification.peripheral);
                            }
                        }, new RequestOptions());
                // The connect timeout is cancelled right away. onConnect is reported only after
                // the bt_remote_type option sync calls back, and it always carries 0, whatever
                // code the sync returns.
                mainHandler.removeCallbacks(bleConnectTimeoutTask);
                break;
            }

            case 14: {
                logger.sd("response: BT_DISCONNECTED_PERIPHERAL");
                NotificatoinDisconnectedPeripheral notification = (NotificatoinDisconnectedPeripheral) obj;
                if (bleRemoteListener != null) {
                    // onDisconnect always gets 0, even when error is nonzero.
                    bleRemoteListener.onDisconnect(0, notification.peripheral);
                }
                break;
            }

            case 76: {
                logger.sd("response: GET_FILEINFO_LIST");
                GetFileInfoListResp getFileInfoListResp = (GetFileInfoListResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) getFileInfoListResp.requestID);
                if (callback instanceof IGetFileInfoListCallback) {
                    Iterator<FileInfo> iterator = getFileInfoListResp.mFileInfoList.iterator();
                    while (iterator.hasNext()) {
                        FileInfo fileInfo = iterator.next();
                        String uri = fileInfo != null ? fileInfo.mUrl : null;
                        // This uses the same extension rule as the uri list, applied to
                        // FileInfo.mUrl. Null entries and entries with a null url are removed.
                        if (fileInfo == null || !mediaFileExtensions.contains(uri != null && uri.lastIndexOf(".") != -1 ?
                                uri.substring(uri.lastIndexOf(".")).toLowerCase(Locale.ROOT) : "")) {
                            iterator.remove();
                        }
                    }
                    ((IGetFileInfoListCallback) callback).onGetFileInfoListResult(error, getFileInfoListResp.mFileInfoList);
                }
                break;
            }

            case 77: {
                logger.sd("response: CAMERA_STATUS_NOTIFY");
                CameraCaptureStatus cameraCaptureStatus = (CameraCaptureStatus) obj;
                // Capture state 8 goes to handleCaptureStateIdle and nothing else; every other
                // state goes to onCameraCaptureStatus.
                if (cameraCaptureStatus.state == 8) {
                    handleCaptureStateIdle();
                } else {
                    onCameraCaptureStatus(cameraCaptureStatus);
                }
                break;
            }

            case 78: {
                logger.sd("response: CHECK_AUTHORIZATION");
                CheckAuthorizationResp checkAuthorizationResp = (CheckAuthorizationResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) checkAuthorizationResp.getRequestID());
                if (callback instanceof ICheckAuthorizationCallback) {
                    ((ICheckAuthorizationCallback) callback).onCheckAuthorizationResult(error, checkAuthorizationResp.getState());
                }
                break;
            }

            case 80: {
                logger.sd("response: NOTIFY_AUTHORIZATION");
                NotifyAuthenticateResult notifyAuthorizationResult = (NotifyAuthenticateResult) obj;
                // Operation type 0 goes to handleAuthorizationState; every other type goes to
                // dispatchAuthorizationResult together with its state.
                if (notifyAuthorizationResult.getOperationType() == 0) {
                    handleAuthorizationState(notifyAuthorizationResult.getState());
                } else {
                    dispatchAuthorizationResult(notifyAuthorizationResult.getOperationType(), notifyAuthorizationResult.getState());
                }
                break;
            }

            case 81: {
                logger.sd("response: NOTIFY_TIMELAPSE_STATUS_UPDATE");
                NotifyTimelapseState notifyTimelapseState = (NotifyTimelapseState) obj;
                if (!isIntervalShooting() && !isStarLapseShooting()) {
                    break;
                }
                // captureCount is set before updateStorageInfo() and both listeners run, so they
                // all read the same count. The notification is dropped unless an interval or
                // star-lapse shot is running.
                captureCount = notifyTimelapseState.getInterval_count();
                updateStorageInfo();
                if (captureStatusListener != null) {
                    captureStatusListener.onCaptureCountChanged(captureCount);
                }
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCaptureCountChanged(camera, captureCount);
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void openCameraWifi(int type, IOpenCameraWifiCallback callback) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        long requestId = instaCamera.openCameraWifi(type);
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
    public void packLogFile(int fileType, IGetCameraFileCallback callback) {
        if (!isReady()) {
            // When the camera is not ready, the callback is answered at once with code 4417, a
            // null file and 0. No request is sent.
            callback.onGetCameraFileResult(4417, null, 0);
            return;
        }
        logger.d("packLogFile fileType:" + fileType);
        GetFile fileParam = new GetFile();
        fileParam.file_type = fileType;
        // Only the most recent pack request id is kept in fileRequestId, so an earlier id is
        // overwritten.
        fileRequestId = instaCamera.packFile(fileParam);
        putOperationCallback(fileRequestId, callback);
    }

    /**
     * Sets captureCountPaused so resumeCountCaptureCount knows a pause happened. It also stops the
     * pending count task and clears the count.
     */
    public void pauseCountCaptureCount() {
        captureCountPaused = true;
        mainHandler.removeCallbacks(captureCountTask);
        lastTickMillis = -1;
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
    public void resetCameraWifi(int type, IResetCameraWifiCallback callback) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) return;
        // resetWifiRequestId holds the request id returned here, which is also the key for the
        // callback.
        resetWifiRequestId = instaCamera.resetCameraWifi(type);
        putOperationCallback(resetWifiRequestId, callback);
    }

    @Override
    public void resetRecord() {
        instaCamera.resetRecord();
    }

    public void resumeCountCaptureCount() {
        // Acts only after a matching pauseCountCaptureCount, and never while recording is paused.
        // The flag is cleared before refetching, so repeated calls fetch only once.
        if (!captureCountPaused) return;
        if (isCameraRecordOnPause()) return;
        captureCountPaused = false;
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
    public void setAEBCaptureNum(int index, int captureNum) {
        // Photo option setters share one pattern. The old value is captured before the snapshot is
        // overwritten, so the result handler receives the pre-change value.
        if (!hasPhotoOptions(index)) return;
        Integer oldVal = getAEBCaptureNum(index);
        cameraOptions.photoOptions.get(index).setAEBCaptureNum(captureNum);
        // In preview-options mode, the value goes only to the preview copy, and no request or
        // result handler is issued.
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(index).setAEBCaptureNum(captureNum);
            return;
        }
        // Only the changed field is set on a fresh PhotoOptions, so the request carries just this
        // one setting.
        PhotoOptions options = new PhotoOptions();
        options.setAEBCaptureNum(captureNum);
        putOperationCallback(instaCamera.setPhotoOptionsSync(index, options), (ISetPhotoOptionsCallback) result -> handleAEBCaptureNum(index, oldVal, result));
    }

    @Override
    public void setAESwitch(int index, int aeSwitch, ISetPhotoOptionsCallback callback) {
        if (!hasPhotoOptions(index)) {
            // Unavailable options are reported as -9999 without touching any state.
            if (callback != null) callback.onSetPhotoOptionsResult(-9999);
            return;
        }
        int oldVal = getAESwitch(index);
        cameraOptions.photoOptions.get(index).setP3Switch(aeSwitch);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(index).setP3Switch(aeSwitch);
            // In preview-options mode, success (0) is reported immediately because nothing is sent
            // to the camera.
            if (callback != null) callback.onSetPhotoOptionsResult(0);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setP3Switch(aeSwitch);
            putOperationCallback(instaCamera.setPhotoOptionsSync(index, options), (ISetPhotoOptionsCallback) result -> handleAESwitch(index, oldVal, callback, result));
        }
    }

    @Override
    public void setAccelerateFrequency(int index, int frequency) {
        if (!hasPhotoOptions(index)) return;
        int oldVal = getAccelerateFrequency(index);
        cameraOptions.photoOptions.get(index).setAccelerateFrequency(frequency);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(index).setAccelerateFrequency(frequency);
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
        putOperationCallback(requestId, (ISetOptionsCallback) result -> handleAuthorizationId(oldVal, result));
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
        camera.controller = this;
    }

    @Override
    public void setBaseCameraChangedCallback(IBaseCameraChangedCallback callback) {
        this.cameraChangedCallback = callback;
    }

    @Override
    public void setBeautyInfo(int index, CaptureBeautyParam val) {
        if (!hasPhotoOptions(index)) return;
        CaptureBeautyParam oldVal = getBeautyInfo(index);
        cameraOptions.photoOptions.get(index).setBeautyInfo(val);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(index).setBeautyInfo(val);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setBeautyInfo(val);
            putOperationCallback(instaCamera.setPhotoOptionsSync(index, options), (ISetPhotoOptionsCallback) result -> handleBeautyInfo(index, oldVal, result));
        }
    }

    @Override
    public void setBeautySwitch(int index, boolean enabled, ISetPhotoOptionsCallback callback) {
        if (!hasPhotoOptions(index)) {
            if (callback != null) callback.onSetPhotoOptionsResult(-9999);
            return;
        }
        boolean oldVal = getBeautySwitch(index);
        cameraOptions.photoOptions.get(index).setBeautySwitch(enabled);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(index).setBeautySwitch(enabled);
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
            requestId, (ICameraController.ISetOptionsCallback) errorCode ->
                onBtnTripleClickSet(old, errorCode)
        );
    }

    @Override
    public void setBurstCacheNum(int cameraType, int num) {
        // hasPhotoOptions gates all the per-type photo setters. When it returns false,
        // nothing is cached or sent.
        if (!hasPhotoOptions(cameraType)) {
            return;
        }
        // The per-type photo setters share one sequence. Capture old before touching the cache,
        // then write the cache, then either stop in preview mode or send a request and pass old to
        // the result handler. Moving this read after the cache write would hand the handler the
        // new value.
        int old = getBurstCacheNum(cameraType);
        this.cameraOptions.photoOptions.get(cameraType).setCacheCaptureNum(num);
        // In preview mode the value also goes into the preview copy from getOrCreatePhotoOptions. No
        // request is sent, so no result handler runs for this change.
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(cameraType).setCacheCaptureNum(num);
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
            requestId, (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleBurstCacheNum(cameraType, old, errorCode)
        );
    }

    @Override
    public void setBurstCaptureNum(int cameraType, int num) {
        if (!hasPhotoOptions(cameraType)) {
            return;
        }
        int old = getBurstCaptureNum(cameraType);
        this.cameraOptions.photoOptions.get(cameraType).setBurstCaptureNum(num);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(cameraType).setBurstCaptureNum(num);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setBurstCaptureNum(num);
        long requestId = this.instaCamera.setPhotoOptionsSync(cameraType, photoOptions);
        putOperationCallback(
            requestId, (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleBurstCaptureNum(cameraType, old, errorCode)
        );
    }

    @Override
    public void setBurstCaptureTime(int cameraType, int millisecond) {
        if (!hasPhotoOptions(cameraType)) {
            return;
        }
        int old = getBurstCaptureTime(cameraType);
        this.cameraOptions.photoOptions.get(cameraType).setBurstCaptureTime(millisecond);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(cameraType).setBurstCaptureTime(millisecond);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setBurstCaptureTime(millisecond);
        long requestId = this.instaCamera.setPhotoOptionsSync(cameraType, photoOptions);
        putOperationCallback(
            requestId, (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleBurstCaptureTime(cameraType, old, errorCode)
        );
    }

    @Override
    public void setButtonFollowOptions(ButtonFollowOptions followOpt, ICameraController.ISetOptionsCallback callback) {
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
            requestId, (ICameraController.ISetOptionsCallback) errorCode -> {
                // On failure the previous follow options are reapplied locally. callback hears the result
                // either way.
                if (errorCode != 0) {
                    CameraResultHelper.ErrorLogUtil.logError(
                        "setButtonFollowOptions fail errorCode: ", errorCode, logger
                    );
                    applyButtonFollowOptions(old);
                }
                if (callback != null) {
                    callback.onSetOptionsResult(errorCode);
                }
            }
        );
    }

    @Override
    public void setCacheCaptureEnable(int cameraType, boolean cacheCaptureEnable) {
        if (!hasPhotoOptions(cameraType)) {
            return;
        }
        boolean old = getCacheCaptureEnable(cameraType);
        this.cameraOptions.photoOptions.get(cameraType).setCacheCaptureEnable(cacheCaptureEnable);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(cameraType).setCacheCaptureEnable(cacheCaptureEnable);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setCacheCaptureEnable(cacheCaptureEnable);
        long requestId = this.instaCamera.setPhotoOptionsSync(cameraType, photoOptions);
        putOperationCallback(
            requestId, (ICameraController.ISetPhotoOptionsCallback) errorCode ->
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
        int old = getCameraLanguage();
        this.cameraOptions.values.put("camera_language", langKey);
        Options options = new Options();
        options.setCameraLanguage(langKey);
        // reqOpt is used only for this request. callback is not registered directly; it is handed
        // to handleCameraLanguage together with old.
        long requestId = this.instaCamera.setOptionAsync(options, reqOpt);
        putOperationCallback(
            requestId, (ICameraController.ISetOptionsCallback) errorCode ->
                handleCameraLanguage(old, callback, errorCode)
        );
    }

    @Override
    public void setCameraLiveListener(ICameraLiveStateListener liveStateListener, InfoUpdateListener infoUpdateListener) {
        this.liveStateListener = liveStateListener;
        this.infoUpdateListener = infoUpdateListener;
    }

    @Override
    public void setCameraLiveOptions(CameraLiveOptions option, ICameraController.INormalResultOperationCallback callback) {
        if (isReady()) {
            // Nothing is sent while not ready. A null callback just means the result is not
            // tracked.
            long requestId = this.instaCamera.setCameraLiveOptionAsync(option);
            if (callback != null) {
                putOperationCallback(requestId, callback);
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
        putOperationCallback(requestId, new SensorModeCallback(this, old, callback));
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
            getOrCreateMultiPhotoOptions(cameraType).setDimensionType(dimensionType);
            return;
        }
        MultiPhotoOptions multiPhotoOptions = new MultiPhotoOptions();
        multiPhotoOptions.setDimensionType(dimensionType);
        // The multi-photo options travel through setMultiVideoOptions together with sensorType.
        long requestId = this.instaCamera.setMultiVideoOptions(cameraType, sensorType, multiPhotoOptions);
        putOperationCallback(
            requestId, new DimensionTypeCallback(this, cameraType, old, callback)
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
            getOrCreateMultiPhotoOptions(cameraType).enableFlowState(enable);
            return;
        }
        MultiPhotoOptions multiPhotoOptions = new MultiPhotoOptions();
        multiPhotoOptions.enableFlowState(enable);
        long requestId = this.instaCamera.setMultiVideoOptions(cameraType, sensorType, multiPhotoOptions);
        putOperationCallback(
            requestId, new FlowstateCallback(this, cameraType, old, callback)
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
            getOrCreateMultiPhotoOptions(cameraType).setResolution(resolution);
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
            requestId, new ResolutionCallback(this, cameraType, old, callback)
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
            getOrCreateMultiPhotoOptions(cameraType).setVisionType(visionType);
            return;
        }
        MultiPhotoOptions multiPhotoOptions = new MultiPhotoOptions();
        multiPhotoOptions.setVisionType(visionType);
        long requestId = this.instaCamera.setMultiVideoOptions(cameraType, sensorType, multiPhotoOptions);
        // There is no caller callback here; VisionTypeCallback gets only cameraType and old.
        putOperationCallback(requestId, new VisionTypeCallback(this, cameraType, old));
    }

    @Override
    public void setCameraWifiSeizable(int seizable, ICameraController.ISetCameraWifiSeizableCallback callback) {
        if (this.syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        // Nothing is cached and no old value is kept, so the result goes straight to callback.
        long requestId = this.instaCamera.setCameraWifiSeizeEnable(seizable);
        putOperationCallback(requestId, callback);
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
        putOperationCallback(requestId, callback);
    }

    @Override
    public void setCloudPromptInterval(int interval, ICameraController.ISetCloudPromptIntervalCallback callback) {
        long requestId = this.instaCamera.setCloudPromptInterval(interval);
        putOperationCallback(requestId, callback);
    }

    @Override
    public void setCloudUploadParams(CloudStorageUploadParams cloudStorageUploadParams, ICameraController.ISetCloudUploadParamsCallback callback) {
        long requestId = this.instaCamera.setCloudStorageUploadStatus(cloudStorageUploadParams);
        putOperationCallback(requestId, callback);
    }

    @Override
    public void setConnectType(BaseCamera.ConnectType connectType) {
        this.connectType = connectType;
    }

    @Override
    public void setDarkEisEnable(int type, boolean enable) {
        if (!hasPhotoOptions(type)) {
            return;
        }
        boolean old = getDarkEisEnable(type);
        this.cameraOptions.photoOptions.get(type).setDarkEisEnable(enable);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(type).setDarkEisEnable(enable);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setDarkEisEnable(enable);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, options);
        putOperationCallback(
            requestId, (ICameraController.ISetPhotoOptionsCallback) errorCode ->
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
            requestId, (ICameraController.ISetOptionsCallback) errorCode ->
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
            requestId, (ICameraController.ISetOptionsCallback) errorCode ->
                handleExpectOutputResult(old, errorCode)
        );
    }

    @Override
    public void setExposureEV(int type, int ev) {
        if (!hasPhotoOptions(type)) {
            return;
        }
        Integer old = getExposureEV(type);
        this.cameraOptions.photoOptions.get(type).setExposureBias(ev);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(type).setExposureBias(ev);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setExposureBias(ev);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, options);
        putOperationCallback(
            requestId, (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleExposureEv(type, old, errorCode)
        );
    }

    @Override
    public void setExposureOptions(int type, int mode, int iso, double shutter, boolean enable) {
        if (!hasPhotoOptions(type)) {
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
            this.cameraOptions.photoOptions.get(type).setVideoExposureOption(mode, iso, shutter);
        } else {
            this.cameraOptions.photoOptions.get(type).setVideoExposureOption(mode, iso, shutter);
            this.cameraOptions.photoOptions.get(type).setStillExposureOption(mode, iso, shutter);
        }
        // In preview mode both the cache and the preview copy take the new values and nothing is
        // sent. This path registers no callback, so no result handler ever sees this change.
        if (this.isPreviewOptionsActive) {
            PhotoOptions opt = getOrCreatePhotoOptions(type);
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
            requestId, (ICameraController.ISetPhotoOptionsCallback) errorCode ->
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
            putOperationCallback(requestId, callback);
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
        putOperationCallback(requestId, callback);
    }

    @Override
    public void setFlicker(int type, int flicker) {
        if (!hasPhotoOptions(type)) {
            return;
        }
        int old = getFlicker(type);
        this.cameraOptions.photoOptions.get(type).setFlicker(flicker);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(type).setFlicker(flicker);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setFlicker(flicker);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, photoOptions);
        putOperationCallback(
            requestId, (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleFlicker(type, old, errorCode)
        );
    }

    @Override
    public void setFlowStateLevel(int type, int value) {
        if (!hasPhotoOptions(type)) {
            return;
        }
        Integer old = getFlowStateLevel(type);
        this.cameraOptions.photoOptions.get(type).setFlowStateLevel(value);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(type).setFlowStateLevel(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setFlowStateLevel(value);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, options);
        putOperationCallback(
            requestId, (ISetPhotoOptionsCallback) errorCode ->
                handleFlowStateLevel(type, old, errorCode)
        );
    }

    @Override
    public void setFlowStateLevelByCv5(int type, int level) {
        if (!hasPhotoOptions(type)) {
            return;
        }
        Integer oldLevel = getFlowStateLevelByCv5(type);
        this.cameraOptions.photoOptions.get(type).setFlowStateLevelByCv5(level);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(type).setFlowStateLevelByCv5(level);
            return;
        }
        PhotoOptions photoOption = new PhotoOptions();
        photoOption.setFlowStateLevelByCv5(level);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, photoOption);
        putOperationCallback(
            requestId, (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleFlowStateLevelByCv5(type, oldLevel, errorCode)
        );
    }

    @Override
    public void setFlowstateEnable(int type, boolean enable) {
        if (!hasPhotoOptions(type)) {
            return;
        }
        boolean old = getFlowstateEnable(type);
        this.cameraOptions.photoOptions.get(type).setFlowStateEnable(enable);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(type).setFlowStateEnable(enable);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setFlowStateEnable(enable);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, photoOptions);
        putOperationCallback(
            requestId, (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleFlowStateEnable(type, old, errorCode)
        );
    }

    @Override
    public void setFlowstateHorizonEnable(int type, int enable) {
        if (!hasPhotoOptions(type)) {
            return;
        }
        Integer old = getFlowstateHorizonEnable(type);
        this.cameraOptions.photoOptions.get(type).setFlowstateHorizonEnable(enable);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(type).setFlowstateHorizonEnable(enable);
            return;
        }
        PhotoOptions opt = new PhotoOptions();
        opt.setFlowstateHorizonEnable(enable);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, opt);
        putOperationCallback(
            requestId, (ISetPhotoOptionsCallback) errorCode ->
                handleFlowStateHorizonEnable(type, old, errorCode)
        );
    }

    @Override
    public void setFlowstateVideoEnable(int type, boolean enable) {
        if (!hasPhotoOptions(type)) {
            return;
        }
        boolean old = getFlowstateVideoEnable(type);
        this.cameraOptions.photoOptions.get(type).setFlowStateVideoEnable(enable);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(type).setFlowStateVideoEnable(enable);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setFlowStateVideoEnable(enable);
        long requestId = this.instaCamera.setPhotoOptionsSync(type, photoOptions);
        putOperationCallback(
            requestId, (ISetPhotoOptionsCallback) errorCode ->
                handleFlowStateVideoEnable(type, old, errorCode)
        );
    }

    @Override
    public void setFocalLengthValue(int cameraType, double focalLength) {
        if (!hasPhotoOptions(cameraType)) {
            return;
        }
        double old = getFocalLengthValue(cameraType);
        this.cameraOptions.photoOptions.get(cameraType).setFocalLengthValue(focalLength);
        if (this.isPreviewOptionsActive) {
            getOrCreatePhotoOptions(cameraType).setFocalLengthValue(focalLength);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setFocalLengthValue(focalLength);
        long requestId = this.instaCamera.setPhotoOptionsSync(cameraType, options);
        putOperationCallback(
            requestId, (ICameraController.ISetPhotoOptionsCallback) errorCode ->
                handleFocalLengthValue(cameraType, old, errorCode)
        );
    }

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
        cameraOptions.values.put("focus_sensor", value);
        Options options = new Options();
        options.setFocusSensor(value);
        long operationId = instaCamera.setOptionAsync(options);
        // The operation id from setOptionAsync is the key that ties the camera's later reply to
        // this lambda.
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleFocusSensorResult(oldValue, result));
    }

    @Override
    public void setLivePhotoSwitch(int funcMode, int value) {
        // Per-mode setters are gated by hasPhotoOptions (READY and an entry for this key).
        // When it fails, the local snapshot is left untouched.
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        // Captured before the snapshot entry is overwritten. The cast below assumes
        // cameraOptions.photoOptions already holds an entry for this mode.
        int oldValue = getLivePhotoSwitch(funcMode);
        cameraOptions.photoOptions.get(funcMode).setLivePhotoMode(value);
        // While preview options are active, the value is only kept in the preview options
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setLivePhotoMode(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setLivePhotoMode(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleLivePhotoSwitch(funcMode, oldValue, result));
    }

    @Override
    public void setPhotoResolutionId(int funcMode, int value, ISetPhotoOptionsCallback listener) {
        // Unlike the setters without a listener, this one always answers the caller: -9999 when
        // hasPhotoOptions fails, 0 when only preview options change, and otherwise the camera's
        // result through the handler.
        if (!hasPhotoOptions(funcMode)) {
            if (listener != null) {
                // A null listener is allowed on every path here.
                listener.onSetPhotoOptionsResult(-9999);
            }
            return;
        }
        int oldValue = getPhotoResolutionId(funcMode);
        cameraOptions.photoOptions.get(funcMode).setPhotoResolution(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setPhotoResolution(value);
            if (listener != null) {
                // Reported as success at once, although the camera has not been asked yet.
                listener.onSetPhotoOptionsResult(0);
            }
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setPhotoResolution(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handlePhotoResolutionId(funcMode, oldValue, listener, result));
    }

    @Override
    public void setMaxRecordTime(int funcMode, int value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        int oldValue = getMaxRecordTime(funcMode);
        cameraOptions.photoOptions.get(funcMode).setMaxRecTime(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setMaxRecTime(value);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setMaxRecTime(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleMaxRecordTime(funcMode, oldValue, result));
    }

    @Override
    public void setPhotoHdrType(int funcMode, int value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        int oldValue = getPhotoHdrType(funcMode);
        cameraOptions.photoOptions.get(funcMode).setPhotoHdrType(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setPhotoHdrType(value);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setPhotoHdrType(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handlePhotoHdrType(funcMode, oldValue, result));
    }

    @Override
    public void setPhotoSelfTimer(int funcMode, int value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        // Boxed here, unlike most other setters, and handed to the handler in that form.
        Integer oldValue = getPhotoSelfTimer(funcMode);
        cameraOptions.photoOptions.get(funcMode).setPhotoSelfTimer(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setPhotoSelfTimer(value);
            return;
        }
        PhotoOptions photoOptions = new PhotoOptions();
        photoOptions.setPhotoSelfTimer(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handlePhotoSelfTimer(funcMode, oldValue, result));
    }

    @Override
    public void setMacroLenSwitch(int funcMode, int value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        int oldValue = getMacroLenSwitch(funcMode);
        cameraOptions.photoOptions.get(funcMode).setMacroLensSwitch(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setMacroLensSwitch(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setMacroLensSwitch(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleMacroLensSwitch(funcMode, oldValue, result));
    }

    @Override
    public void setISOTopLimit(int funcMode, int value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        Integer oldValue = getISOTopLimit(funcMode);
        cameraOptions.photoOptions.get(funcMode).setVideoISOTopLimit(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setVideoISOTopLimit(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setVideoISOTopLimit(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleISOTopLimit(funcMode, oldValue, result));
    }

    @Override
    public void setFovType(int funcMode, int value, ISetPhotoOptionsCallback listener) {
        if (!hasPhotoOptions(funcMode)) {
            if (listener != null) {
                // Same reporting contract as setPhotoResolutionId: -9999 on refusal, 0 in preview
                // mode, otherwise the camera's result.
                listener.onSetPhotoOptionsResult(-9999);
            }
            return;
        }
        int oldValue = getFovType(funcMode);
        cameraOptions.photoOptions.get(funcMode).setFovType(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setFovType(value);
            if (listener != null) {
                listener.onSetPhotoOptionsResult(0);
            }
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setFovType(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleFovType(funcMode, oldValue, listener, result));
    }

    @Override
    public void setGammaMode(int funcMode, int value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        int oldValue = getGammaMode(funcMode);
        cameraOptions.photoOptions.get(funcMode).setGammaMode(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setGammaMode(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setGammaMode(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleGammaMode(funcMode, oldValue, result));
    }

    @Override
    public void setFovDistortionCorrection(int funcMode, int value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        int oldValue = getFovDistortionCorrection(funcMode);
        cameraOptions.photoOptions.get(funcMode).setRenderDistortionCorrection(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setRenderDistortionCorrection(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setRenderDistortionCorrection(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleFovDistortionCorrection(funcMode, oldValue, result));
    }

    @Override
    public void setHdrStatus(int funcMode, boolean value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        boolean oldValue = getHdrStatus(funcMode);
        cameraOptions.photoOptions.get(funcMode).setHdrSwitchStatus(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setHdrSwitchStatus(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setHdrSwitchStatus(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleHdrStatus(funcMode, oldValue, result));
    }

    @Override
    public void setILogSwitchStatus(int funcMode, boolean value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        boolean oldValue = getILogSwitchStatus(funcMode);
        cameraOptions.photoOptions.get(funcMode).setILogSwitchStatus(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setILogSwitchStatus(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setILogSwitchStatus(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleILogSwitch(funcMode, oldValue, result));
    }

    @Override
    public void setILogColorRecoverySwitch(int funcMode, boolean value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        boolean oldValue = getILogColorRecoverySwitch(funcMode);
        cameraOptions.photoOptions.get(funcMode).setColorRecoverySwitch(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setColorRecoverySwitch(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setColorRecoverySwitch(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleILogColorRecoverySwitch(funcMode, oldValue, result));
    }

    @Override
    public void setPanoFileSave(boolean value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        boolean oldValue = getPanoFileSave();
        cameraOptions.values.put("ptz_pano_save_switch", value);
        Options options = new Options();
        options.setPanoSaveSwitch(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handlePanoFileSave(oldValue, result));
    }

    @Override
    public void setPanoExposureMode(int funcMode, int value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        Integer oldValue = getPanoExposureMode(funcMode);
        cameraOptions.photoOptions.get(funcMode).setPanoExposureMode(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setPanoExposureMode(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setPanoExposureMode(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handlePanoExposureMode(funcMode, oldValue, result));
    }

    @Override
    public void setP3ExternParam(int funcMode, P3ExternParam value) {
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        P3ExternParam oldValue = getP3ExternParam(funcMode);
        cameraOptions.photoOptions.get(funcMode).setP3ExternParam(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setP3ExternParam(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setP3ExternParam(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleP3ExternParam(funcMode, oldValue, result));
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
        cameraOptions.values.put("usb_storage_passwd", pwd);
        Options options = new Options();
        options.setUSBStoragePasswd(pwd);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleKeyboardPwd(pwd, listener, result));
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
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleCheckBiasCorrected(listener, result));
    }

    @Override
    public void setMediaOffset(String value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        String oldValue = getMediaOffset();
        cameraOptions.values.put("media_offset", value);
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
        cameraOptions.values.put("origin_offset", value);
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
        cameraOptions.values.put("freeframe_grid_enable", value);
        Options options = new Options();
        options.setFreeFrameGridEnable(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleFreeFrameGridEnable(oldValue, result));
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
        int oldValue = getImageFlicker();
        cameraOptions.values.put("image_flicker", value);
        Options options = new Options();
        options.setImageFilcker(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleImageFlicker(oldValue, result));
    }

    @Override
    public void setInternalSplicingEnable(boolean value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        boolean oldValue = getInternalSplicingEnable();
        cameraOptions.values.put("enableInternalSplicing", value);
        Options options = new Options();
        options.setInternalSplicingEnable(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleInternalSplicingEnable(oldValue, result));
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
        cameraOptions.values.put("main_video_encode_type", value);
        Options options = new Options();
        options.setMainVideoEncodeType(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> onMainVideoEncodeTypeSet(oldValue, result));
    }

    @Override
    public void setMeteringEnable(int funcMode, boolean value) {
        // Follows the same pattern as the other per-mode setters: hasPhotoOptions gate,
        // optimistic local write, then either preview-only storage or a send.
        if (!hasPhotoOptions(funcMode)) {
            return;
        }
        boolean oldValue = getMeteringEnable(funcMode);
        cameraOptions.photoOptions.get(funcMode).setMeteringEnable(value);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setMeteringEnable(value);
            return;
        }
        PhotoOptions options = new PhotoOptions();
        options.setMeteringEnable(value);
        long operationId = instaCamera.setPhotoOptionsSync(funcMode, options);
        putOperationCallback(operationId, (ISetPhotoOptionsCallback) result -> handleMeteringEnable(funcMode, oldValue, result));
    }

    @Override
    public void setMeteringEnableGlobal(boolean value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        boolean oldValue = getMeteringEnableGlobal();
        cameraOptions.values.put("metering_enable_global", value);
        Options options = new Options();
        options.setMeteringEnableGlobal(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleMeteringEnableGlobal(oldValue, result));
    }

    @Override
    public void setMute(boolean value) {
        if (syncStatus == BaseCamera.CameraSyncStatus.IDLE) {
            return;
        }
        boolean oldValue = isMute();
        cameraOptions.values.put("mute", value);
        Options options = new Options();
        options.setMute(value);
        long operationId = instaCamera.setOptionAsync(options);
        putOperationCallback(operationId, (ISetOptionsCallback) result -> handleMute(oldValue, result));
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

    /**
     * An invalid funcMode is ignored without any callback, as in most photo option setters below.
     */
    @Override
    public void setPhotoSize(int funcMode, final int photoSize){
        if(!this.hasPhotoOptions(funcMode)){
            return;
        } else {
             // The prior value must be read before the next line overwrites the local snapshot.
             // Reading it afterwards would pass the new value to handlePhotoSize as the original.
             // Every photo option setter below keeps this order.
             final Integer original = this.getPhotoSize(funcMode);
            this.cameraOptions.photoOptions.get(funcMode).setPhotoSize(photoSize);
            // While staging, the change only goes into the preview PhotoOptions. No request is
            // sent and no result handler runs.
            if(this.isPreviewOptionsActive){
                this.getOrCreatePhotoOptions(funcMode).setPhotoSize(photoSize);
            } else {
                // Only this one field is set on a new PhotoOptions, so the request carries just
                // this change.
                PhotoOptions options = new PhotoOptions();
                options.setPhotoSize(photoSize);
                long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
                // The operation id returned by the camera is the key the result callback is kept
                // under until the camera answers.
                this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                    public void onSetPhotoOptionsResult(int error) {
                        BaseCameraController.this.handlePhotoSize(funcMode, original, error);
                    }
                });
            }

        }
    }

    /**
     * Pipeline, pre-record, preview image notify and stream encode calls are dropped without
     * notice when the camera is not ready.
     */
    @Override
    public void setPipeline(ICameraPreviewPipeline pipeline) {
        if (!this.isReady()) {
        } else {
            this.instaCamera.setPipeline(pipeline);
        }
    }

    @Override
    public void setPreRecord(CtrlPreRecord ctrlPreRecord) {
        if (!this.isReady()) {
        } else {
            this.instaCamera.setPreRecord(ctrlPreRecord);
        }
    }

    @Override
    public void setPreviewImageNotify(PreviewImageNotify listener, Handler handler) {
        if (!this.isReady()) {
        } else {
            this.instaCamera.setPreviewImageNotify(listener, handler);
        }
    }

    @Override
    public void setPreviewStatusChangedListener(IPreviewStatusChangedListener listener) {
        this.previewStatusListener = listener;
    }

    @Override
    public void setPureVideoEnhanceSwitch(int funcMode, final boolean pureVideoEnhanceEnable){

        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        final boolean original = getPureVideoEnhanceSwitch(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setPureVideoEnhanceType(pureVideoEnhanceEnable);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setPureVideoEnhanceType(pureVideoEnhanceEnable);
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setPureVideoEnhanceType(pureVideoEnhanceEnable);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handlePureVideoEnhanceSwitch(funcMode, original, error);
                }
            });
        }
    }

    @Override
    public void setRawType(int funcMode, final int rawType){

        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        final int original = this.getRawType(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setRawCaptureType(rawType);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setRawCaptureType(rawType);
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setRawCaptureType(rawType);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRawType(funcMode, original, error);
                }
            });
        }
    }

    @Override
    public void setRecordDurationS(int funcMode, final int durationS){

        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        final Integer original = this.getRecordDurationS(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setRecordDuration(durationS);

        if(this.isPreviewOptionsActive){
            this.getOrCreatePhotoOptions(funcMode).setRecordDuration(durationS);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setRecordDuration(durationS);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRecordDuration(funcMode, original, error);
                }
            });
        }

    }

    /**
     * The centre point is not written to the local snapshot, and there is no caller callback. A
     * nonzero result is only logged.
     */
    @Override
    public void setRenderCenterPoint(int funcMode, float pt_center_u, float pt_center_v){

        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        if(this.isPreviewOptionsActive){
            this.getOrCreatePhotoOptions(funcMode).setRenderCenterPoint(pt_center_u, pt_center_v);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setRenderCenterPoint(pt_center_u, pt_center_v);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    if(error != 0){
                        CameraResultHelper.ErrorLogUtil.logError("setRenderCenterPoint fail, errorCode: ", error, BaseCameraController.logger);
                    }
                }
            });
        }
    }

    /**
     * The callback is not called for an invalid funcMode or while staging. Only a camera result
     * reaches it, through handleRenderVlpAction. The Euler, FOV and zoom setters behave the same
     * way.
     */
    @Override
    public void setRenderVlpAction(int funcMode, int action, final ISetPhotoOptionsCallback callback) {
        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        // Only the type of the current action is kept as the prior value.
        final int original = getRenderVlpAction(funcMode).type;
        this.cameraOptions.photoOptions.get(funcMode).setRenderVlpAction(action);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setRenderVlpAction(action);
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setRenderVlpAction(action);
            final long operationId = instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
            putOperationCallback(operationId, new ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRenderVlpAction(funcMode, original, callback, error);
                }
            });
        }
    }

    @Override
    public void setRenderVlpEuler(int funcMode, RenderVlpEuler euler, final ISetPhotoOptionsCallback callback) {
        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        // This takes a snapshot of the concurrent gimbal queue. Its last element is the most
        // recently queued sample, so the Euler request is stamped with the newest gimbal
        // timestamp.
        StreamGimbalData[] streamGimbalDatas = (StreamGimbalData[]) streamGimbalDataQueue.toArray(new StreamGimbalData[0]);
        if (streamGimbalDatas.length > 0) {
            // The stamp is written into the caller's euler object, so the instance stored locally
            // and the one sent carry it. With an empty queue the caller's own timestamp is kept.
            euler.timestamp = streamGimbalDatas[streamGimbalDatas.length - 1].timestamp;
        }
        final RenderVlpEuler original = getRenderVlpEuler(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setRenderVlpEuler(euler);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setRenderVlpEuler(euler);
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setRenderVlpEuler(euler);
            final long operationId = instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
            putOperationCallback(operationId, new ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRenderVlpEuler(funcMode, original, callback, error);
                }
            });
        }
    }

    /**
     * Unlike the other render setters, this one keeps no prior value and leaves the local snapshot
     * unchanged. The callback receives the raw error, and a null callback is allowed. It is never
     * called for an invalid funcMode or while staging.
     */
    @Override
    public void setRenderVlpQuat(int funcMode, RenderVlpQuat quaternion, final ISetPhotoOptionsCallback callback) {
        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(funcMode).setRenderVlpQuat(quaternion);
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setRenderVlpQuat(quaternion);
            long operationId = instaCamera.setPhotoOptionsSync(funcMode, photoOptions);

            putOperationCallback(operationId, new ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    if (callback != null) {
                        callback.onSetPhotoOptionsResult(error);
                    }
                }
            });
        }
    }

    /**
     * This is the only photo setter that always answers its callback. It reports -9999 for an
     * invalid funcMode and 0 at once when staging. Otherwise the camera's result arrives through
     * handleRenderVlpRes.
     */
    @Override
    public void setRenderVlpRes(int funcMode, RenderVlpRes vlpRes, final ISetPhotoOptionsCallback callback) {

        if(!this.hasPhotoOptions(funcMode)){
            if (callback != null) {
                callback.onSetPhotoOptionsResult(-9999);
            }
            return;
        }
        final RenderVlpRes original = this.getRenderVlpRes(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setRenderVlpRes(vlpRes);
        if (isPreviewOptionsActive) {
            this.getOrCreatePhotoOptions(funcMode).setRenderVlpRes(vlpRes);
            if (callback != null) {
                callback.onSetPhotoOptionsResult(0);
            }
        } else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setRenderVlpRes(vlpRes);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, photoOptions);
            this.putOperationCallback(operationId, new ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    handleRenderVlpRes(funcMode, original, callback, error);
                }
            });
        }

    }

    @Override
    public void setRenderVlpSelectFov(int funcMode, int fov, final ICameraController.ISetPhotoOptionsCallback callback) {

        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        logger.d("setRenderVlpSelectFov, funcMode: " + funcMode + ", fov:" + fov);
        final int original = this.getRenderVlpSelectFov(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setRenderVlpSelectFov(fov);
        if(this.isPreviewOptionsActive){
            this.getOrCreatePhotoOptions(funcMode).setRenderVlpSelectFov(fov);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setRenderVlpSelectFov(fov);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRenderVlpSelectFov(funcMode, original, callback, error);
                }
            });
        }
    }

    @Override
    public void setRenderVlpZoom(int funcMode, int zoom, final ICameraController.ISetPhotoOptionsCallback callback) {

        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        final int original = this.getRenderVlpZoom(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setRenderVlpZoom(zoom);

        if(this.isPreviewOptionsActive){
            this.getOrCreatePhotoOptions(funcMode).setRenderVlpZoom(zoom);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setRenderVlpZoom(zoom);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleRenderVlpZoom(funcMode, original, callback, error);
                }
            });
        }

    }

    @Override
    public void setResRecLimit(int funcMode, final List<ResolutionLimit> recLimit){
        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        final List original = this.getResRecLimit(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setResRecLimit(recLimit);

        if(this.isPreviewOptionsActive){
            this.getOrCreatePhotoOptions(funcMode).setResRecLimit(recLimit);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setResRecLimit(recLimit);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleResRecLimit(funcMode, original, error);
                }
            });
        }
    }

    @Override
    public void setSelfPortaitSwitch(int funcMode, final boolean selfPortraitSwitch){

        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        final boolean original = this.getSelfPortaitSwitch(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setFaceOptimizeMode(selfPortraitSwitch);
        if(this.isPreviewOptionsActive){
            this.getOrCreatePhotoOptions(funcMode).setFaceOptimizeMode(selfPortraitSwitch);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setFaceOptimizeMode(selfPortraitSwitch);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleSelfPortraitSwitch(funcMode, original, error);
                }
            });
        }
    }

    /**
     * Device-wide options are gated on sync status rather than funcMode. They are kept in
     * cameraOptions.values under a string key and sent with setOptionAsync. While IDLE the call is dropped
     * without notice.
     */
    @Override
    public void setSerial(String serial){

        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            return;
        } else {
            String original = this.getSerial();
            this.cameraOptions.values.put("serial_number", serial);
            Options optionsToSet = new Options();
            optionsToSet.setSN(serial);
            long operationId = this.instaCamera.setOptionAsync(optionsToSet);
            this.putOperationCallback(operationId, new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.onSerialSet(original, error);
                }
            });
        }
    }

    @Override
    public void setQuickReaderMovingFlag(boolean movingFlag){

        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            return;
        } else {
            final Boolean original = this.getQuickReaderMovingFlag();
            this.cameraOptions.values.put("quick_reader_moving_flag", movingFlag);
            Options options = new Options();
            options.setQuickReaderMovingFlag(movingFlag);
            long operationId = this.instaCamera.setOptionAsync(options);
            this.putOperationCallback(operationId, new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.handleQuickReaderMovingFlag(original, error);
                }
            });
        }

    }

    @Override
    public void setQuickCaptureEnable(boolean enable){

        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            return;
        } else {
            final boolean original = this.getQuickCaptureEnable();
            this.cameraOptions.values.put("quick_capture_enable", enable);
            Options options = new Options();
            options.setQuickCaptureEnable(enable);
            long operationId = this.instaCamera.setOptionAsync(options);
            this.putOperationCallback(operationId, new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.handleQuickCaptureEnableResult(original, error);
                }
            });
        }

    }

    @Override
    public void setSharpness(int funcMode, final int sharpness){

        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        final Integer original = this.getSharpness(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setSharpness(sharpness);
        if(this.isPreviewOptionsActive){
            this.getOrCreatePhotoOptions(funcMode).setSharpness(sharpness);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setSharpness(sharpness);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleSharpness(funcMode, original, error);
                }
            });
        }
    }

    /**
     * There is no sync status check, and the callback is registered exactly as given.
     */
    @Override
    public void setShowCloudTab(boolean show, ICameraController.ISetShowCloudTabsCallback callback){
        long operationId = this.instaCamera.setShowCloudTab(show);
        this.putOperationCallback(operationId, callback);
    }

    /**
     * There is no sync status check, so the shutdown request is sent in any state. A null callback
     * is simply not stored.
     */
    @Override
    public void setShutdown(ICameraController.INormalResultOperationCallback callback){
        logger.se("setShutdown");
        long operationId = this.instaCamera.setShutdown();
        if(callback != null){
            this.pendingCallbacks.put(operationId, callback);
        }
    }

    @Override
    public void setSportModeEnable(int funcMode, final boolean sportModeEnable){

        if(!this.hasPhotoOptions(funcMode)){
            return;
        }
        final Boolean original = this.getSportModeEnable(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setPreviewSportModeModeEnable(sportModeEnable);
        if(this.isPreviewOptionsActive){
            this.getOrCreatePhotoOptions(funcMode).setPreviewSportModeModeEnable(sportModeEnable);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setPreviewSportModeModeEnable(sportModeEnable);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleSportModeEnable(funcMode, original, error);
                }
            });
        }

    }

    @Override
    public void setSportModeLevel(int funcMode, final int sportLevel){

        if(!this.hasPhotoOptions(funcMode)){
            return;
        }

        final int original = this.getSportModeLevel(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setPreviewSportLevel(sportLevel);

        if(this.isPreviewOptionsActive){
            this.getOrCreatePhotoOptions(funcMode).setPreviewSportLevel(sportLevel);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setPreviewSportLevel(sportLevel);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleSportModeLevel(funcMode, original, error);
                }
            });
        }

    }

    /**
     * While IDLE this returns without calling the callback. The wrapper checks for null, so a null
     * callback may be passed.
     */
    @Override
    public void setStandByMode(int standByMode, final ICameraController.ISetStandByModeCallback callback){
        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            return;
        } else {
            long operationId = this.instaCamera.setSyncStandByMode(standByMode);
            this.putOperationCallback(operationId, new ICameraController.ISetStandByModeCallback() {
                public void onSetStandByModeResult(int error) {
                    if(callback != null){
                        callback.onSetStandByModeResult(error);
                    }
                }
            });
        }
    }

    @Override
    public void setStarLapseExportType(int funcMode, final int exportType){

        if(!this.hasPhotoOptions(funcMode)){
            return;
        }

        final Integer original = this.getStarLapseExportType(funcMode);
        this.cameraOptions.photoOptions.get(funcMode).setStarLapseExportType(exportType);

        if(this.isPreviewOptionsActive){
            this.getOrCreatePhotoOptions(funcMode).setStarLapseExportType(exportType);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setStarLapseExportType(exportType);
            long operationId = this.instaCamera.setPhotoOptionsSync(funcMode, options);
            this.putOperationCallback(operationId, new ICameraController.ISetPhotoOptionsCallback() {
                public void onSetPhotoOptionsResult(int error) {
                    BaseCameraController.this.handleStarLapseExportType(funcMode, original, error);
                }
            });
        }
    }

    @Override
    public void setStreamEncode(boolean encode){

        if(!this.isReady()){
            return;
        } else {
            this.instaCamera.setStreamEncode(encode);
        }
    }

    /**
     * While IDLE the callback gets -9999 at once and no request is sent. Otherwise the prior sub
     * mode and the caller's callback both go to the result handler.
     */
    @Override
    public void setSubPhotoMode(int submode, final ICameraController.ISetOptionsCallback callback){

        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            if(callback != null) {
                callback.onSetOptionsResult(-9999);
            }
            return;
        } else {
            final int original = this.getSubPhotoMode();
            this.cameraOptions.values.put("photo_sub_mode", submode);
            Options options = new Options();
            options.setSubPhotoMode(submode);
            long operationId = this.instaCamera.setOptionAsync(options);
            this.putOperationCallback(operationId, new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.handleSubPhotoModeResult(original, callback, error);
                }
            });
        }
    }

    /**
     * This mirrors setSubPhotoMode. While IDLE the callback gets -9999 at once and nothing is
     * sent.
     */
    @Override
    public void setSubVideoMode(int submode, final ICameraController.ISetOptionsCallback callback){

        if(syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            if(callback != null){
                callback.onSetOptionsResult(-9999);
            }
            return;
        } else {
            final int original = this.getSubVideoMode();
            this.cameraOptions.values.put("video_sub_mode", submode);

            Options options = new Options();
            options.setSubVideoMode(submode);
            long operationId = this.instaCamera.setOptionAsync(options);
            this.putOperationCallback(operationId, new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.handleSubVideoMode(original, callback, error);
                }
            });
        }
    }

    @Override
    public void setSupportBleErrorSkip(boolean skipped){
        this.supportBleErrorSkip = skipped;
    }

    @Override
    public void setSyncStatusChangeListener(ICameraController.ISyncStatusChangedListener listener) {
        this.syncStatusListener = listener;
    }

    @Override
    public void setTimeWatermarkSwitch(boolean enable){

        if(this.syncStatus == BaseCamera.CameraSyncStatus.IDLE){
            return;
        } else {
            final boolean original = this.getTimeWatermarkSwitch();
            this.cameraOptions.values.put("time_watermark_switch", enable);
            Options options = new Options();
            options.setTimeWatermarkSwitch(enable);
            long operationId = this.instaCamera.setOptionAsync(options);
            this.putOperationCallback(operationId, new ICameraController.ISetOptionsCallback() {
                public void onSetOptionsResult(int error) {
                    BaseCameraController.this.handleTimeWatermarkSwitch(original, error);
                }
            });
        }
    }

    @Override
    public void setTimelapseParams(int mode, TimelapseParams params) {
        // params must be non-null, since its fields are read in both branches. A null
        // cameraOptions drops the call.
        if(this.cameraOptions == null){
            return;
        } else {
            if(this.isPreviewOptionsActive){
                // While staging, one TimelapseOptionsInfo per mode is reused, and that same
                // instance is put into timelapseOptionMap. Later staged calls for this mode
                // therefore edit the object both maps hold.
                TimelapseOptionsInfo timelapse = (TimelapseOptionsInfo)this.timelapseInfos.get(mode);
                if(timelapse == null){
                    timelapse = new TimelapseOptionsInfo();
                    this.timelapseInfos.put(mode, timelapse);
                }

                timelapse.accelerateFequency = params.mAccelerateFequency;
                timelapse.durationS = params.mDurationS;
                timelapse.lapseTimeMs = params.mIntervalMs;
                this.cameraOptions.timelapseOptions.put(mode, timelapse);
            } else {
                final TimelapseOptionsInfo originalTimelapse = this.cameraOptions.timelapseOptions.get(mode);
                // A fresh object is needed here. originalTimelapse still refers to the previous map
                // entry, and editing that entry in place would hand the new values to
                // handleTimelapseParamsResult as the "original".
                TimelapseOptionsInfo timelapse = new TimelapseOptionsInfo();
                timelapse.accelerateFequency = params.mAccelerateFequency;
                timelapse.durationS = params.mDurationS;
                timelapse.lapseTimeMs = params.mIntervalMs;
                this.cameraOptions.timelapseOptions.put(mode, timelapse);
                SetTimelapseOptions options = new SetTimelapseOptions();
                options.mode = mode;
                options.timelapse_options = timelapse;
                long operationId = this.instaCamera.setTimelapseOptionsASync(options);
                this.putOperationCallback(operationId, (ISetTimelapseOptionsCallback) error ->
                        BaseCameraController.this.handleTimelapseParamsResult(mode, originalTimelapse, error));

            }
        }
    }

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
        cameraOptions.photoOptions.get(photoOptionId).setUnDamageZoomEnable(enable);
        // While preview options are active, the change only goes into the preview options object.
        // No request is sent and no result handler runs.
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(photoOptionId).setUnDamageZoomEnable(enable);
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
        cameraOptions.photoOptions.get(photoOptionsId).setVideoResolution(videoResolutionId);
        // In the preview branch, success (0) is reported at once, because no camera round trip
        // takes place.
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(photoOptionsId).setVideoResolution(videoResolutionId);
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
        cameraOptions.photoOptions.get(photoOptionsId).setVideoSelfieMode(mode);
        // In the preview branch the callback is never called.
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(photoOptionsId).setVideoSelfieMode(mode);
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
        cameraOptions.photoOptions.get(photoOptionId).setWhiteBalance(whiteBalanceId);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(photoOptionId).setWhiteBalance(whiteBalanceId);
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
        cameraOptions.photoOptions.get(photoOptionId).setWhiteBalanceValue(whiteBalanceValue);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(photoOptionId).setWhiteBalanceValue(whiteBalanceValue);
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
                handleWifiPwd(lastWifiInfo, callback, errCode);
            }
        });
    }

    @Override
    public void setZoomScale(final int photoOptionId, final double zoomRatio) {
        if (!hasPhotoOptions(photoOptionId)) {
            return;
        }
        final double lastValue = getZoomScale(photoOptionId);
        cameraOptions.photoOptions.get(photoOptionId).setZoomScale(zoomRatio);
        if (isPreviewOptionsActive) {
            getOrCreatePhotoOptions(photoOptionId).setZoomScale(zoomRatio);
        } else {
            PhotoOptions options = new PhotoOptions();
            options.setZoomScale(zoomRatio);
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
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startBulletTime, but status not match, SyncStatus: ")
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
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startBurstCapture, but status not match, SyncStatus: ")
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
        CameraChecker.CheckTask lastTask = cameraCheckTask;
        if (lastTask != null) {
            if (lastTask.running.get()) {
                lastTask.running.set(false);
            }
            cameraCheckTask = null;
        }
        // The status moves to CHECKING even when frozen. In that case it stays CHECKING with no
        // check task running.
        changeCameraSyncStatus(BaseCamera.CameraSyncStatus.CHECKING);
        if (isFrozen()) {
            logger.sd("startCameraCheckInner, but camera is frozen");
            return;
        }
        // On success, the check task reports back through startWaitingCameraReady.
        cameraCheckTask = new CameraChecker.CheckTask(camera, checkItems, new CameraCheckCallback(this, callback));
        cameraCheckTask.start();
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
            // ErrorLogUtil and sd.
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
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startFpvRecord, but status not match, SyncStatus: ")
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
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startGimbalRecord, but status not match, SyncStatus: ")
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
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startHDRCapture, but status not match, SyncStatus: ")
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
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startHDRPanoCapture, but status not match, SyncStatus: ")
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
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startHDRRecord, but status not match, SyncStatus: ")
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
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startIntervalRecord, but status not match, SyncStatus: ")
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
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startIntervalShooting, but status not match, SyncStatus: ")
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
            int width, int height,
            int fps, int bitrate, String key, int liveRenderMode,
            long networkId, boolean previewToLive, boolean isSpherical) {

        // isLiving guards against a second start. It is set before startLiveStream runs, so a repeat
        // call returns even if the first start has not completed.
        if (isLiving) {
            logger.sw("startLive, but is already in living");
            return;
        }
        isLiving = true;

        // Every parameter is passed through unchanged, plus a trailing false.
        startLiveStream(width, height, fps, bitrate, key, liveRenderMode, networkId, previewToLive, isSpherical, false);
    }

    /**
     * 开始环形录像
     */
    @Override
    public void startLooperRecording() {
        if (!isReady() || !canRecord()) {
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startLooperRecording, but status not match, SyncStatus: ")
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
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startMovieRecord, but status not match, SyncStatus: ")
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
            CameraResultHelper.ErrorLogUtil.logError(new StringBuilder("startNightScene, but status not match, SyncStatus: ")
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

    @Override
    public void startNormalCapture(int captureType, byte[] reserved, int selfTimer) {
        // Every start method shares this guard. If it fails, the method logs the current sync and
        // capture status and returns without sending a command or notifying.
        if (!isReady() || !canRecord()) {
            CameraResultHelper.ErrorLogUtil.logError(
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
            CameraResultHelper.ErrorLogUtil.logError(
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
            CameraResultHelper.ErrorLogUtil.logError(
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
            CameraResultHelper.ErrorLogUtil.logError(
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
            CameraResultHelper.ErrorLogUtil.logError(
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
            CameraResultHelper.ErrorLogUtil.logError(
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
            CameraResultHelper.ErrorLogUtil.logError(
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
            CameraResultHelper.ErrorLogUtil.logError(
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
            CameraResultHelper.ErrorLogUtil.logError(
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
            CameraResultHelper.ErrorLogUtil.logError(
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
            CameraResultHelper.ErrorLogUtil.logError(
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
            maxItems = 16;
        } else {
            CameraType type = CameraType.getForType(getCameraType());
            if (type == CameraType.IAC1 || type == CameraType.IAC2 || type == CameraType.TC4) {
                maxItems = 60;
            } else {
                maxItems = Integer.MAX_VALUE;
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

    @Override
    public void trackReset(int index) {
        cameraOptions.photoOptions.get(index).setTrackReset(true);
        // The cached options are always marked. The camera is only sent a request when preview
        // options are not active.
        if (isPreviewOptionsActive){
            getOrCreatePhotoOptions(index).setTrackReset(true);
        }else {
            PhotoOptions photoOptions = new PhotoOptions();
            photoOptions.setTrackReset(true);
            putOperationCallback(instaCamera.setPhotoOptionsSync(index, photoOptions), new ICameraController.ISetPhotoOptionsCallback() {
                @Override
                public void onSetPhotoOptionsResult(int errorCode) {
                    if (errorCode != 0) {
                        CameraResultHelper.ErrorLogUtil.logError("trackReset fail, errorCode: ", errorCode, logger);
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
            CameraResultHelper.ErrorLogUtil.logError("setVideoEncodeType failed, errorCode: ", errorCode, logger);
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
        return cameraOptions.photoOptions.get(index) != null ? cameraOptions.photoOptions.get(index).getVideoBitrate() : -1;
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
        ICameraController.ISetOptionsCallback languageSetCallback = new ICameraController.ISetOptionsCallback() {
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
            setCameraLanguage(lang, languageSetCallback, new RequestOptions());
        } else {
            // Cameras that do not take a language finish at once, as if the camera had replied
            // with 0.
            languageSetCallback.onSetOptionsResult(0);
        }
    }

    /**
     * Options are synced first. The next step depends on whether the camera needs the phone
     * language.
     */
    private void startCameraSync() {
        if (!supportConfig.needSyncLanguageToCamera()) {
            syncOptions(this::beginCameraCheck, false);
            return;
        }
        syncOptions(this::scheduleCameraCheck, false);
    }

    private void onBtnShutdownTripleClickSet(final int mode, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBtnShutdownTripleClickMode failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("pressoptions-shutdown_triple_click", mode);
            }
        }
    }

    private void onSerialSet(final String name, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setSerial failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("serial_number", name);
            }
        }
    }

    private void onZoomScaleSet(int effectMode, final double zoomScale, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setZoomScale fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.photoOptions.get(effectMode).setZoomScale(zoomScale);
            }
        }
    }

    private void onMainVideoEncodeTypeSet(final int type, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setMainVideoEncodeType failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("main_video_encode_type", type);
            }
        }
    }

    private void onBtnShutdownDoubleClickSet(final int mode, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBtnShutdownDoubleClickMode failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("pressoptions-shutdown_double_click", mode);
            }
        }
    }

    private void onOriginalOffsetSet(final String path, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setOriginalOffset failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("origin_offset", path);
            }
        }
    }

    private void onBtnTripleClickSet(final int mode, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBtnTripleClickMode failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("pressoptions-tripleclick", mode);
            }
        }
    }

    private void onBtnShutdownLongPressSet(final int mode, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBtnShutdownLongPressMode failed, errorCode: ", errorCode, logger);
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
                // On BLE with BLE errors to be skipped, the sync continues whatever the error code
                // or state.
                if (connectType == BaseCamera.ConnectType.BLE && authorizationCallback != null && supportBleErrorSkip) {
                    logger.si("Skip ble check, state = " + authorizationState + ", errorCode = " + errorCode);
                    authorizationCallback.onCallback();
                    return;
                }
                if (errorCode != 0) {
                    CameraResultHelper.ErrorLogUtil.logError("checkAuthorization error, errorCode: ", errorCode, logger);
                    // -502 is reported as the raw camera code. All other errors go through
                    // ErrorCodeMapper first.
                    if (errorCode == -502) {
                        logger.sw("into sync retry experiment");
                        changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, errorCode, "check authorization failed: " + errorCode);
                        return;
                    }
                    changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, ErrorCodeMapper.mapper.map(errorCode), "check authorization failed: " + errorCode);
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
                    lastTickMillis = System.currentTimeMillis();
                    mainHandler.postDelayed(captureCountTask, 50);
                }
                break;
            }
            case PAUSE:
            case RECORD_SAVE: {
                mainHandler.removeCallbacks(captureCountTask);
                // -1 marks the timer as stopped.
                lastTickMillis = -1;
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
            CameraResultHelper.ErrorLogUtil.logError("setMediaOffset failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("media_offset", offset);
            }
        }
    }

    private void handleSyncOptionsResult(ICameraController.INormalCallback finalCallback, int errorCode, Options options) {

        // Results that arrive after the status has left SYNCING_OPTIONS are dropped, whether from
        // a timeout or an error in the other sync step, so a late reply cannot revive a failed
        // sync.
        if (syncStatus != BaseCamera.CameraSyncStatus.SYNCING_OPTIONS) {
            return;
        }
        // While BLE errors are to be skipped, a nonzero error code is not treated as a failure and
        // falls through to the success paths below.
        if (errorCode != 0 && !supportBleErrorSkip) {
            // The -502 code is passed to ERROR unmapped, unlike the mapped codes below.
            if (errorCode == -502) {
                logger.sw("into sync retry experiment, sync options timeout from camera");
                changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, errorCode, "sync options failed: " + errorCode);
                return;
            }
            changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, ErrorCodeMapper.mapper.map(errorCode), "sync options failed: " + errorCode);
        } else if(this.connectType == BaseCamera.ConnectType.BLE && this.getWifiInfo().getState() == 3){
            changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, 4506, "setting wifi state off");
        } else {
            optionsSynced = true;
            if (captureStateSynced) {
                mainHandler.removeCallbacks(this.syncTimeoutRunnable);
                if (finalCallback != null) {
                    finalCallback.onCallback();
                }
            }
        }
    }

    private void handleSyncCaptureStatusResult(ICameraController.INormalCallback finalCallback, int errorCode, CameraCaptureStatus cameraCaptureStatus) {
        if (syncStatus != BaseCamera.CameraSyncStatus.SYNCING_OPTIONS) {
            return;
        }
        // The -431 code counts as a successful capture-state sync, the same as 0.
        if (errorCode != 0 && errorCode != -431) {
            if (errorCode == -502) {
                logger.sw("into sync retry experiment, get cur capture state timeout from camera");
                changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, errorCode, "get cur capture state failed: " + errorCode);
                return;
            }
            changeSyncStatus(BaseCamera.CameraSyncStatus.ERROR, ErrorCodeMapper.mapper.map(errorCode), "get cur capture state failed: " + errorCode);
        } else {
            captureStateSynced = true;
            // Completion needs both sync steps: this flag and captureStateSynced. Whichever result
            // arrives second cancels the sync timeout and fires finalCallback, so the callback
            // runs once even though the two requests answer in either order.
            if (optionsSynced) {
                mainHandler.removeCallbacks(this.syncTimeoutRunnable);
                if (finalCallback != null) {
                    finalCallback.onCallback();
                }
            }
        }
    }

    private void syncOptionsBatch(List<String> options, ICameraController.IGetOptionsCallback optionsCallback, RequestOptions requestOptions) {
        int batchSize;
        if (this.connectType == BaseCamera.ConnectType.BLE) {
            // BLE requests are limited to 16 options each, and IAC1, IAC2 and TC4 to 60 on other
            // connections.
            batchSize = 16;
        } else {
            CameraType type = CameraType.getForType(getCameraType());
            CameraManager.getInstance().getBaseCameraABTestCallback();

            if (type != CameraType.IAC1 && type != CameraType.IAC2
                    && type != CameraType.TC4) {
                // Integer.MAX_VALUE means the whole list goes in a single request.
                batchSize = Integer.MAX_VALUE;
            } else {
                batchSize = 60;
            }
        }

        // A two-slot array so GetOptionsCallbackHandler can move the window across later batches.
        // For example, 100 options with a batch of 60 request [0,60) here. Math.min keeps subList
        // in range, and an empty list sends subList(0,0).
        int[] offset = new int[]{0, Math.min(batchSize, options.size())};

        long taskId = instaCamera.getOptionsSync(options.subList(offset[0], offset[1]), requestOptions);

        putOperationCallback(taskId, new GetOptionsCallbackHandler(this, offset,
                options, batchSize, requestOptions, optionsCallback));
    }

    /**
     * The timelapse cache is updated only on success. The callback gets the result either way.
     */
    private void handleTimelapseOptionsResult(int type, ICameraController.IGetTimelapseOptionsCallback callback, int errorCode, TimelapseOptionsInfo timelapseOptionsInfo) {
        logger.sd("syncTimelapseOptions, errorCode: " + errorCode);
        if (errorCode == 0) {
            cameraOptions.timelapseOptions.put(type, timelapseOptionsInfo);
        }

        if (callback != null) {
            callback.onGetTimelapseOptionsResult(errorCode, timelapseOptionsInfo);
        }
    }

    final void startLiveStream(int width, int height, int fps, int bitrate, String key, int liveRenderMode, long networkId, boolean previewToLive, boolean isSpherical, boolean enableX264Encoder) {
        StartCaptureWithoutStorage startCaptureWithoutStorage = new StartCaptureWithoutStorage();
        startCaptureWithoutStorage.mRecordType = RecordType.ReEncoded;
        startCaptureWithoutStorage.width = width;
        startCaptureWithoutStorage.height = height;
        startCaptureWithoutStorage.fps = fps;
        // bitrate is multiplied by 1024*1024 in int arithmetic: 8 gives 8,388,608. Values of 2048
        // or more overflow.
        startCaptureWithoutStorage.bitrate = bitrate * 1024 * 1024;

        startCaptureWithoutStorage.path = key;
        startCaptureWithoutStorage.format ="flv";
        startCaptureWithoutStorage.cameraLiveRenderMode  = liveRenderMode;
        startCaptureWithoutStorage.enableX264Encoder  = enableX264Encoder;
        startCaptureWithoutStorage.x264Preset = "veryfast" ;
        startCaptureWithoutStorage.networkId = networkId;
        // liveRenderMode 3 keeps the planar image. Every other value uses dual-fisheye stitching.
        if (liveRenderMode == 3) {
            startCaptureWithoutStorage.renderMode = RenderMode.withGlRenderer(RenderMethod.PlanarKeep);
        } else {
            startCaptureWithoutStorage.renderMode = RenderMode.withGlRenderer(RenderMethod.DualFishEyeStitchingPlanar);
        }
        startCaptureWithoutStorage.isSpherical = isSpherical;
        startCaptureWithoutStorage.mPreviewToLive = previewToLive;
        // 60 seconds expressed in microseconds.
        startCaptureWithoutStorage.rtmpTcpTimeoutUs = 60 * 1000000;

        instaCamera.setRecordType(InstaCameraConstants.RecordingType.ReEncoded);

        logger.d("startCaptureWithoutStorage: mRecordType:ReEncoded, width:" + width + ", height:" + height + ", fps:" + fps + ", bitrate:" + bitrate + ", path:" + key + ", format:VIDEO_FORMAT_FLV, cameraLiveRenderMode:" + startCaptureWithoutStorage.cameraLiveRenderMode + ", renderMode:" + startCaptureWithoutStorage.renderMode);

        // The listeners are installed before startLive so that events raised by the start reach
        // them.
        instaCamera.setCameraLiveStateListener(new LiveStateListener(this, enableX264Encoder, width, height, fps, bitrate, key, liveRenderMode, networkId, previewToLive, isSpherical));

        instaCamera.setInfoUpdateListener(mainHandler, new InfoUpdateForwarder(this));
        instaCamera.startLive(1, startCaptureWithoutStorage);

    }

    private void notifyCaptureStarting(BaseCamera.CaptureType captureType) {
        logger.sd("notifyCaptureStarting, captureType: " + captureType);
        this.captureType = captureType;
        this.captureActive = true;
        this.captureStatus = BaseCamera.CaptureStatus.STARTING;
        // Results of the previous capture are cleared so listeners never see stale file names or
        // extras for the new one.
        this.captureFileNames = null;
        this.captureExtra = null;
        long elapsed = 0;
        this.captureElapsed = elapsed;

        if (this.captureStatusListener != null) {
            this.captureStatusListener.onCaptureStatusChanged(captureType, captureStatus, null, null, elapsed);
        }

        if (this.cameraChangedCallback != null) {
            this.cameraChangedCallback.onCaptureStatusChanged(this.camera, this.captureType, this.captureStatus, null, null, elapsed);
        }
    }

    private void notifyCaptureWorking(BaseCamera.CaptureType captureType, Integer initialCaptureTime, Integer initialCount) {
        // While stopping, a late working notice changes nothing.
        if (this.captureStatus == BaseCamera.CaptureStatus.STOPPING) {
            logger.sw("notifyCaptureWorking, but is already stopping. curCaptureType: " + this.captureType + ", newCaptureType: " + captureType);
        } else if (this.captureStatus == BaseCamera.CaptureStatus.WORKING) {
            logger.sw("notifyCaptureWorking, but is already working. curCaptureType: " + this.captureType + ", newCaptureType: " + captureType + ", initialCaptureTime: " + initialCaptureTime);
            // Already working: only the start time is resynced and the counter restarted. Type,
            // counts and listeners are left alone.
            if (initialCaptureTime != null) {
                this.captureTimeMillis = (long) initialCaptureTime;
                if (this.captureSubStatus != BaseCamera.CaptureSubStatus.PAUSE) {
                    // Removing before posting keeps a single pending counter task. lastTickMillis
                    // records the wall-clock time the count restarted, and the first tick comes 50
                    // ms later. While paused, the counter is not restarted.
                    this.mainHandler.removeCallbacks(this.captureCountTask);
                    this.lastTickMillis = System.currentTimeMillis();
                    this.mainHandler.postDelayed(this.captureCountTask, 50);
                }
            }
        } else {
            logger.sd("notifyCaptureWorking, captureType: " + captureType);
            this.captureType = captureType;
            this.captureStatus = BaseCamera.CaptureStatus.WORKING;
            if (initialCaptureTime != null) {
                this.captureTimeMillis = (long) initialCaptureTime;
                if (this.captureSubStatus != BaseCamera.CaptureSubStatus.PAUSE) {
                    this.mainHandler.removeCallbacks(this.captureCountTask);
                    this.lastTickMillis = System.currentTimeMillis();
                    this.mainHandler.postDelayed(this.captureCountTask, 50);
                }
            } else {
                this.captureTimeMillis = 0;
            }

            if (initialCount != null) {
                this.captureCount = initialCount;
            } else {
                this.captureCount = 0;
            }

            if (this.captureStatusListener != null) {
                this.captureStatusListener.onCaptureStatusChanged(this.captureType, this.captureStatus, null, null, 0);
            }

            if (this.cameraChangedCallback != null) {
                // onCameraCaptureStatusChanged is sent before onCaptureStatusChanged on the same
                // callback.
                this.cameraChangedCallback.onCameraCaptureStatusChanged(this.camera, this.captureType);
            }

            if (this.cameraChangedCallback != null) {
                this.cameraChangedCallback.onCaptureStatusChanged(this.camera, this.captureType, this.captureStatus, null, null, 0);
            }
        }

    }

    private synchronized void requestFileExtra(String uri, int extraType, long startTime, long duration, ICameraController.IGetFileExtraCallback callback) {
        if (!isReady()) {
            // The callback is invoked directly when not ready, so it must not be null here. It
            // receives 4417 and no data.
            callback.onGetFileExtraResult(4417, null);
        } else {
            GetFileExtra getFileExtra = new GetFileExtra();
            getFileExtra.uri = uri;
            getFileExtra.extra_type = extraType;

            GyroOptionIndexRange gyroOptionIndexRange = new GyroOptionIndexRange();
            // The index range is left at its defaults. Only the time range, start and duration, is
            // filled in.
            getFileExtra.mGyroOptionIndexRange = gyroOptionIndexRange;
            GyroOptionTimeRange gyroOptionTimeRange = new GyroOptionTimeRange();
            gyroOptionTimeRange.start = startTime;
            gyroOptionTimeRange.duration = duration;
            getFileExtra.mGyroOptionTimeRange = gyroOptionTimeRange;

            long operationId = instaCamera.getFileExtra(getFileExtra);
            this.putOperationCallback(operationId, callback);
        }
    }

    private void handleAllOffsetResult(String originOffset, String originV2Offset, String originV3Offset, String mediaOffset, String mediaOffsetV2, String mediaOffsetV3, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setAllOffset failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                // On failure the given values are written back into the snapshot. On success it is
                // left as it is. The keys are used exactly as written.
                this.cameraOptions.values.put("origin_offset", originOffset);
                this.cameraOptions.values.put("ofigin_offset_v2", originV2Offset);
                this.cameraOptions.values.put("ofigin_offset_v3", originV3Offset);
                this.cameraOptions.values.put("media_offset", mediaOffset);
                this.cameraOptions.values.put("media_offset_v2", mediaOffsetV2);
                this.cameraOptions.values.put("media_offset_v3", mediaOffsetV3);
            }
        }

    }

    private void waitForCameraReady(final ICameraController.INormalCallback callback) {
        this.changeCameraSyncStatus(BaseCamera.CameraSyncStatus.WAITING_CAMERA_READY);
        // The timeout is posted before the ready check. The immediate path below removes it again
        // at once.
        mainHandler.postDelayed(this.syncTimeoutRunnable, cameraSlowBoot ? 50_000 : 30_000);
        ICameraController.INormalCallback readyCallback;
        // Clears normalCallback and cancels the timeout. It forwards only if the status is still
        // WAITING_CAMERA_READY, so a timeout that fired first suppresses the callback.
        readyCallback = () -> {
            normalCallback = null;
            mainHandler.removeCallbacks(this.syncTimeoutRunnable);
            if (syncStatus == BaseCamera.CameraSyncStatus.WAITING_CAMERA_READY && callback != null) {
                callback.onCallback();
            }
        };

        // There is no wait when it was skipped, when only BLE is supported, or when this firmware
        // does not need the camera wifi to start. Otherwise readyCallback is parked in
        // normalCallback until the camera reports ready.
        if (this.cameraWaitSkipped || CameraManager.getInstance().onlySupportBleConnect()
                || !supportConfig.needWaitingForCameraWifiStarted(getFWVersion())) {
            readyCallback.onCallback();
        }else {
            CameraManager.getInstance().getBaseCameraABTestCallback();
            this.normalCallback = readyCallback;
        }
    }

    private boolean isPhotoOptionsAvailable(int type) {
        return isReady() && this.cameraOptions != null && this.cameraOptions.multiPhotoOptions.get(type) != null;
    }

    private void handleBleRemoteVersionResult(String version, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBleRemoteVersion failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.values.put("bt_remote_version", version);
            }
        }

    }

    private void handleCacheCaptureEnableResult(int type, boolean enable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setCacheCaptureEnable fail, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                // Assumes a photo options entry exists for this type whenever a snapshot is
                // present.
                this.cameraOptions.photoOptions.get(type).setCacheCaptureEnable(enable);
            }
        }

    }

    private void handleBeautySwitchResult(int type, boolean enabled, ICameraController.ISetPhotoOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBeautySwitch fail, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.photoOptions.get(type).setBeautySwitch(enabled);
            }
        }

        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }

    }

    private void handleWhiteBalanceResult(int type, int value, int errorCode) {
        if (errorCode != 0) {
            logger.w("setWhiteBalanceValue fail, errorCode: " + errorCode);
            if (this.cameraOptions != null) {
                this.cameraOptions.photoOptions.get(type).setWhiteBalanceValue(value);
            }
        }

    }

    private void handleSubPhotoModeResult(int photoSubMode, ICameraController.ISetOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setSubPhotoMode failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.values.put("photo_sub_mode", photoSubMode);
            }
        }

        if (callback != null) {
            callback.onSetOptionsResult(errorCode);
        }

    }

    private Object getOptionOrDefault(String key, Serializable defaultValue) {
        // A key mapped to null counts as absent. Without a snapshot the default is always
        // returned.
        return this.cameraOptions != null && this.cameraOptions.values.get(key) != null ? this.cameraOptions.values.get(key) : defaultValue;
    }

    private void notifyResultWhenAllTrue(ICameraController.INormalResultCallback normalResultCallback, boolean[] params, boolean shutdown) {
        // Nothing is reported unless ready, a callback is given and there is at least one flag.
        // Even then it reports only if every flag is true: -9999 when shutting down, 0 otherwise.
        if (this.isReady() && normalResultCallback != null && params.length > 0) {
            boolean all = true;

            for (boolean param:params)
                all &= param;

            if (all) {
                if (shutdown) {
                    normalResultCallback.onResult(-9999);
                } else {
                    normalResultCallback.onResult(0);
                }
            }
        }

    }

    private void handleTimelapseParamsResult(int index, TimelapseOptionsInfo timelapseOptionsInfo, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setTimelapseParams fail, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.timelapseOptions.put(index, timelapseOptionsInfo);
            }
        }

    }

    private void handleAssistiveGridResult(boolean assistiveGridEnable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setAssistiveGridEnable failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.values.put("assistive_grid_enable", assistiveGridEnable);
            }
        }

    }

    private void onLiveStreamParamsUpdate(NotifyLiveStreamParamsUpdate notifyLiveStreamParamsUpdate) {
        if (this.isReady()) {
            // Nothing below runs unless the camera is ready and preview is open.
            if (getPreviewStats() == BaseCamera.PreviewStatus.IDLE) {
                // 预览未开启时不处理通知，也不回调 onCameraPreviewStreamParamsChanged
                logger.w("preview is not open yet, ignored");
            } else {
                resumeCountCaptureCount();
                boolean changed = false;
                StreamResolution newStreamResolution = StreamResolution.getFromResolution(notifyLiveStreamParamsUpdate.getResWidth(), notifyLiveStreamParamsUpdate.getResHeight(), notifyLiveStreamParamsUpdate.getResFps());
                // An unsupported resolution leaves streamResolution as it was, but encode type,
                // flowstate and crop are still compared.
                if (newStreamResolution == null) {
                    logger.e("camera preview resolution is not support in app, ignored. res = " + notifyLiveStreamParamsUpdate.getResWidth() + "x" + notifyLiveStreamParamsUpdate.getResHeight() + "P" + notifyLiveStreamParamsUpdate.getResFps());
                } else if (this.streamResolution == null) {
                    this.streamResolution = newStreamResolution;
                    changed = true;
                } else if (this.streamResolution.getWidth() != notifyLiveStreamParamsUpdate.getResWidth() || this.streamResolution.getHeight() != notifyLiveStreamParamsUpdate.getResHeight() || this.streamResolution.getFps() != notifyLiveStreamParamsUpdate.getResFps()) {
                    this.streamResolution = newStreamResolution;
                    changed = true;
                }
                int newEncodeType = notifyLiveStreamParamsUpdate.getVideoEncodeType();
                if (this.getVideoEncodeType() != newEncodeType) {
                    this.cameraOptions.values.put("video_encode_type", notifyLiveStreamParamsUpdate.getVideoEncodeType());
                    changed = true;
                }

                boolean newFlowstateEnable = notifyLiveStreamParamsUpdate.isFlowStateEnable();
                if (this.getFlowstateEnable(1) != newFlowstateEnable) {
                    if (this.cameraOptions.photoOptions.get(1) != null) {
                        this.cameraOptions.photoOptions.get(1).setFlowStateEnable(newFlowstateEnable);
                    }

                    changed = true;
                }

                WindowCropInfo lastWindowCropInfo = this.getWindowCropInfo();
                WindowCropInfo windowCropInfo = notifyLiveStreamParamsUpdate.getWindowCropInfo();
                // getWindowCropInfo() must not return null, since equals is called on it.
                if (!lastWindowCropInfo.equals(windowCropInfo)) {
                    this.cameraOptions.values.put("window_crop_src_width", windowCropInfo.getSrcWidth());
                    this.cameraOptions.values.put("window_crop_src_height", windowCropInfo.getSrcHeight());
                    this.cameraOptions.values.put("window_crop_dst_width", windowCropInfo.getDstWidth());
                    this.cameraOptions.values.put("window_crop_dst_height", windowCropInfo.getDstHeight());
                    this.cameraOptions.values.put("window_crop_offset_x", windowCropInfo.getOffsetX());
                    this.cameraOptions.values.put("window_crop_offset_y", windowCropInfo.getOffsetY());
                    changed = true;
                }

                WindowCropInfo halfWindowCropInfo = notifyLiveStreamParamsUpdate.getHalfWindowCropInfo();
                // Objects.equals because either half-crop value may be null.
                if (!Objects.equals(halfWindowCropInfo, this.getHalfWindowCropInfo())) {
                    this.halfWindowCrop = halfWindowCropInfo;
                    changed = true;
                }

                if (this.cameraChangedCallback != null) {
                    // Always called once the preview is open, with changed telling whether
                    // anything differed.
                    this.cameraChangedCallback.onCameraPreviewStreamParamsChanged(this.camera, changed);
                }

            }
        }
    }

    private void onDashCamInfoUpdate(DashCamInfo dashCamInfo) {
        // Updates that arrive with no snapshot are dropped.
        if (this.cameraOptions != null) {
            this.cameraOptions.values.put("dash_cam_file_space", dashCamInfo.getDashCamFileSpace());
            this.cameraOptions.values.put("dash_cam_loop_space", dashCamInfo.getDashCamLoopSpace());
            this.cameraOptions.values.put("disk_free_size", dashCamInfo.getDiskFreeSize());
            this.cameraOptions.values.put("disk_total_space", dashCamInfo.getDiskTotalSpace());
        }
    }

    private void onCameraCaptureStatus(CameraCaptureStatus cameraCaptureStatus) {
        syncCaptureStatus(cameraCaptureStatus);
    }

    /**
     * Capture state 8 reports the camera idle: it finishes the capture as state 0 does in
     * syncCaptureStatus, and leaves a finish already under way to RECORD_STOPPED.
     */
    private void handleCaptureStateIdle() {
        if (captureStatus != BaseCamera.CaptureStatus.IDLE && !captureFinishing) {
            notifyCaptureFinish();
        }
    }

    private void onCameraPostureUpdate(NotifyCameraPostureUpdate notifyCameraPostureUpdate) {
        if (this.cameraOptions != null) {
            int posture = notifyCameraPostureUpdate.getCameraPosture();
            // -1 leaves the stored posture unchanged, but the rotate callback below still fires.
            if (posture != -1) {
                this.cameraOptions.values.put("camera_posture", posture);
            }

            if (this.cameraChangedCallback != null) {
                this.cameraChangedCallback.onCameraLiveviewBeginRotate(this.camera);
            }
        }
    }

    /**
     * Reacts to a charge box connect notification. It stores both connect states, then refreshes
     * the battery and box version options from the camera.
     */
    private void updateChargeBoxStatus(final ChargeboxConnectedStatus chargeboxConnectedStatus) {
        // With no options snapshot, nothing is stored, no callback fires and no batch sync is
        // sent.
        if (cameraOptions == null) return;

        int chargeboxConnected = chargeboxConnectedStatus.getChargeboxConnectedState();
        int chargeboxUsbConnected = chargeboxConnectedStatus.getChargeboxUsbConnectedState();
        // The connect states are written before the callback runs, so listeners already see the
        // new values.
        cameraOptions.values.put("chargebox_connected_state", chargeboxConnected);
        cameraOptions.values.put("chargebox_usb_connected_state", chargeboxUsbConnected);
        if (cameraChangedCallback != null) {
            cameraChangedCallback.onCameraChargeBoxConnectedStateUpdate(camera);
        }

        // The versions are read before the sync so the completion handler can compare them. The
        // camera firmware version is included because it is refreshed along with the box versions.
        String oldBoxBleVersion = getChargeBoxBleVersion();
        String oldBoxFwVersion = getChargeBoxFwVersion();
        String oldFwVersion = getFWVersion();
        ArrayList<String> list = new ArrayList<String>();
        Collections.addAll(
                list,
                "battery_status-battery_level",
                "battery_status-power_type",
                "battery_status-battery_scale",
                "chargingbox_battery_status-battery_level",
                "chargingbox_battery_status-power_type",
                "chargingbox_battery_status-battery_scale",
                "box_ota_pkg_version",
                "box_version",
                "box_bt_version"
        );
        // The handler runs only after the batch completes. A nonzero code skips every update and
        // callback, including the version check.
        syncOptionsBatch(list, (code, failedOptions) -> {
            if (code == 0) {
                // The refreshed battery values are logged before listeners are told about the
                // battery update, as queryBatteryStatus does.
                logBatteryStatus();
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCameraBatteryUpdate(camera);
                    // 更新充电盒版本
                    String newBoxBleVersion = getChargeBoxBleVersion();
                    String newBoxFwVersion = getChargeBoxFwVersion();
                    String newFwVersion = getFWVersion();
                    // TextUtils.equals treats two nulls as equal, so a version that is still
                    // missing does not count as a change. One changed version is enough to fire
                    // the callback once.
                    if (!TextUtils.equals(oldBoxBleVersion, newBoxBleVersion)
                            || !TextUtils.equals(oldBoxFwVersion, newBoxFwVersion)
                            || !TextUtils.equals(oldFwVersion, newFwVersion)) {
                        cameraChangedCallback.onCameraChargeBoxVersionChanged(camera);
                    }
                }
            }
        }, new RequestOptions());
    }

    /**
     * Applies an exposure notification to the cached options of the mode it names.
     */
    private void updateExposure(NotifyExposureUpdate notify) {
        if (cameraOptions != null) {
            // The still and video exposure settings of that mode both take the values from the
            // notification.
            int captureMode = notify.getFunctionMode();
            PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
            // If no options are cached for the mode, the notification is dropped and no callback
            // fires.
            if (photoOptions == null) return;

            photoOptions.setStillExposureOption(notify.getStillExposureOptionProgram(), notify.getStillExposureOptionISO(), notify.getStillExposureOptionShutter());
            photoOptions.setVideoExposureOption(notify.getVideoExposureOptionProgram(), notify.getVideoExposureOptionISO(), notify.getVideoExposureOptionShutter());
            if (cameraChangedCallback != null) {
                cameraChangedCallback.onCameraExposureUpdate(camera, captureMode);
            }
        }
    }

    /**
     * Records the transition and tells the sync listener the old and new status, with the what and
     * extra codes passed through.
     */
    private void changeSyncStatus(BaseCamera.CameraSyncStatus newStatus, int what, String extra) {
        // This is logged before the fields change, so "old" here is still the current status.
        logger.si(
                "changeCameraSyncStatus, "
                        + "newCameraSyncStatus: [" + newStatus + "], oldCameraSyncStatus: [" + syncStatus + "], "
                        + "connectType: [" + connectType + "]");
        // The old status must be saved before the overwrite, otherwise the listener would get the
        // new status twice.
        lastSyncStatus = syncStatus;
        syncStatus = newStatus;

        if (syncStatusListener != null) {
            syncStatusListener.onSyncStatusChanged(lastSyncStatus, newStatus, what, extra);
        }
    }

    /**
     * Result handlers like this one only touch the cache when the set failed (nonzero code). The
     * given value is written back under the option key, and a success leaves the cache as it is.
     */
    private void handleBtnClickMode(int mode, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBtnClickMode failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.values.put("pressoptions-click", mode);
            }
        }
    }

    private void handleBtnShutdownClickMode(int mode, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBtnShutdownClickMode failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.values.put("pressoptions-shutdown_click", mode);
            }
        }
    }

    // Maps a camera posture value to the value used by the connected camera model
    private int mapCameraPosture(int posture) {
        // GO2 and GO3 swap the pairs 0↔2 and 1↔3, so 0 gives 2 and 3 gives 1. Any other index on
        // these models falls through unchanged.
        CameraType cameraType = CameraType.getForType(getCameraType());
        if (Arrays.asList(new CameraType[]{
                CameraType.GO2, CameraType.GO3
        }).contains(cameraType)) {
            if (posture == 0) {
                return 2;
            } else
            if (posture == 1) {
                return 3;
            } else {
                if (posture == 2) {
                    return 0;
                }
                if (posture == 3) {
                    return 1;
                }
            }
        } else {
            // GO3S shifts the index up by one and wraps anything from 3 upward to 0. For example 0
            // gives 1, 2 gives 3, 3 gives 0 and 7 gives 0.
            if (CameraType.GO3S == cameraType) {
                posture++;
                if (posture < 4) {
                    return posture;
                } else {
                    return 0;
                }
            }
            // Only X4, X5 and B2 with focus sensor 1 get remapped. Every other model, and these
            // three with another sensor value, keep the index.
            if ((cameraType != CameraType.X4 && cameraType != CameraType.X5 && cameraType != CameraType.B2)
                    || getFocusSensor() != 1) {
                return posture;
            }
            // For that case 1 and 3 are swapped (1 gives 3, 3 gives 1), while 0, 2 and any other
            // index pass through.
            if (posture == 1) {
                return 3;
            } else {
                if (posture == 3) {
                    return 1;
                }
            }
        }
        return posture;
    }

    private void handleBtnLongPressMode(int mode, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBtnLongPressMode failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.values.put("pressoptions-longpress", mode);
            }
        }
    }

    private void handleBtnDoubleClickMode(int mode, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBtnDoubleClickMode failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.values.put("pressoptions-doubleclick", mode);
            }
        }
    }

    /**
     * These handlers cast the entry for the capture mode and call its setter directly. Unlike
     * updateExposure, they do not check whether the mode has cached options.
     */
    private void handleWhiteBalance(int captureMode, int whiteBalance, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setWhiteBalance fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setWhiteBalance(whiteBalance);
            }
        }
    }

    private void handleRawType(int captureMode, int imageRawType, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setRawType fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setRawCaptureType(imageRawType);
            }
        }
    }

    /**
     * The callback is called for every result, success or failure, and only after the cache has
     * been written. Callers therefore read the restored value when the code is nonzero.
     */
    private void handleActiveTime(long activeTime, ICameraController.ISetOptionsCallback callback, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setActiveTime failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.values.put("activate_time", activeTime);
            }
        }

        if (null != callback) {
            callback.onSetOptionsResult(code);
        }
    }

    private void handleSportModeLevel(int captureMode, int level, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setSportModeLevel fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setPreviewSportLevel(level);
            }
        }
    }

    private void handleMute(boolean mute, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setMute failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.values.put("mute", mute);
            }
        }
    }

    private void handlePhotoSelfTimer(int captureMode, Integer photoSelfTimer, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setPhotoSelfTimer fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setPhotoSelfTimer(photoSelfTimer);
            }
        }
    }

    private void handleVideoResolutionId(int captureMode, int resolutionId, ICameraController.ISetPhotoOptionsCallback callback
            , int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setVideoResolutionId fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setVideoResolution(resolutionId);
            }
        }

        if (null != callback) {
            callback.onSetPhotoOptionsResult(code);
        }
    }

    private void handlePhotoSize(int captureMode, Integer photoSize, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setPhotoSize fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setPhotoSize(photoSize);
            }
        }
    }

    private void handleRecordDuration(int captureMode, Integer recordDuration, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setRecordDuration fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setRecordDuration(recordDuration);
            }
        }
    }

    private void handleUnDamageZoomEnable(int captureMode, boolean unDamageZoomEnable, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setUnDamageZoomEnable fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setUnDamageZoomEnable(unDamageZoomEnable);
            }
        }
    }

    private void handleBeautyInfo(int captureMode, CaptureBeautyParam beauty, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBeautyInfo fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setBeautyInfo(beauty);
            }
        }
    }

    /**
     * On failure with onlySetVideoOption, only the video exposure is written back. Otherwise the
     * same program, ISO and shutter go into both the video and the still exposure.
     */
    private void handleExposureOptions(boolean onlySetVideoOption, int captureMode, int exposureOptionProgram, int exposureOptionISO, double exposureOptionShutter, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setExposureOptions fail, errorCode: ", code, logger);
            if (cameraOptions == null || cameraOptions.photoOptions.get(captureMode) == null) {
                return;
            } else if (onlySetVideoOption) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setVideoExposureOption(exposureOptionProgram, exposureOptionISO, exposureOptionShutter);
            } else {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setVideoExposureOption(exposureOptionProgram, exposureOptionISO, exposureOptionShutter);
                photoOptions.setStillExposureOption(exposureOptionProgram, exposureOptionISO, exposureOptionShutter);
            }
        }
    }

    /**
     * Creates one MultiPhotoOptions per capture mode on first use and returns that same instance
     * on later calls. Keys are boxed Integer mode values.
     */
    private MultiPhotoOptions getOrCreateMultiPhotoOptions(int captureMode) {
        MultiPhotoOptions multiPhotoOptions = (MultiPhotoOptions) multiPhotoOptionsMap.get(captureMode);
        if (multiPhotoOptions == null) {
            multiPhotoOptions = new MultiPhotoOptions();
            multiPhotoOptionsMap.put(captureMode, multiPhotoOptions);
        }
        return multiPhotoOptions;
    }

    private void handleFlicker(int captureMode, int flicker, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFlicker fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setFlicker(flicker);
            }
        }
    }

    private void handleCameraLanguage(int systemLanguage, ICameraController.ISetOptionsCallback callback, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setCameraLanguage failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.values.put("camera_language", systemLanguage);
            }
        }

        if (null != callback) {
            callback.onSetOptionsResult(code);
        }
    }

    private void handleBTWakeupSwState(int wakeUpState, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBTWakeupSwState failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.values.put("bt_wakeup_sw", wakeUpState);
            }
        }
    }

    /**
     * This handler logs through logger.w rather than the failure logger, but it follows the same
     * rule: write back on failure, then always report the code.
     */
    private void handlePhotoResolutionId(int captureMode, int resolutionId, ICameraController.ISetPhotoOptionsCallback callback, int code) {
        if (code != 0) {
            logger.w("setPhotoResolutionId fail, errorCode: " + code);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setPhotoResolution(resolutionId);
            }
        }

        if (null != callback) {
            callback.onSetPhotoOptionsResult(code);
        }
    }

    private void handleFlowStateEnable(int captureMode, boolean flowStateEnable, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFlowstateEnable fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setFlowStateEnable(flowStateEnable);
            }
        }
    }

    /**
     * Same lazy per-mode cache for PhotoOptions. Repeated calls for one mode share one instance,
     * so changes made through it persist.
     */
    private PhotoOptions getOrCreatePhotoOptions(int captureMode) {
        PhotoOptions photoOptions = (PhotoOptions) photoOptionsMap.get(captureMode);
        if (photoOptions == null) {
            photoOptions = new PhotoOptions();
            photoOptionsMap.put(captureMode, photoOptions);
        }

        return photoOptions;
    }

    private void handleFlowStateVideoEnable(int captureMode, boolean flowStateEnable, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFlowstateVideoEnable fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setFlowStateVideoEnable(flowStateEnable);
            }
        }
    }

    private void handleISOTopLimit(int captureMode, Integer topLimit, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setISOTopLimit fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setVideoISOTopLimit(topLimit);
            }
        }
    }

    private void handleGammaMode(int captureMode, int gammaMode, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setGammaMode fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setGammaMode(gammaMode);
            }
        }
    }

    private void handleStarLapseExportType(int captureMode, Integer videoType, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setStarLapseExportType fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setStarLapseExportType(videoType);
            }
        }
    }

    /**
     * Refreshes the storage options and reports card and free space changes. It does nothing,
     * including no callbacks, until the camera is ready.
     */
    private void updateStorageInfo() {
        if (!isReady()) return;

        // The old card state, location and free space are read before the sync so the completion
        // handler can tell what changed.
        int oldCardState = getStorageCardState();
        int oldCardLocation = getStorageCardLocation();
        long oldFreeSpace = getStorageFreeSpace();
        syncOptionsBatch(
                Arrays.asList(
                        "storage_state-total_space", "storage_state-free_space",
                        "storage_state-card_state", "storage_state-card_location"
                ),
                (code, failOptions) -> {
                    if (code == 0) {
                        int newCardState = getStorageCardState();
                        int newCardLocation = getStorageCardLocation();
                        long newFreeSpace = getStorageFreeSpace();
                        logger.sd("onStorageChange, cardLocation = " + newCardLocation + ", cardState = " + newCardState + ", freeSpace = " + getStorageFreeSpace() + ", totalSpace = " + getStorageTotalSpace());
                        // A change in card state or card location fires the SD card callback. A
                        // change in free space alone does not.
                        if (oldCardState != newCardState || oldCardLocation != newCardLocation) {
                            if (cameraChangedCallback != null) {
                                cameraChangedCallback.onCameraSDCardStateChanged(camera);
                            }
                        }
                        // The free space callback is independent of the card check, so a card
                        // change that also changes free space fires both callbacks, card first.
                        if (oldFreeSpace != newFreeSpace) {
                            if (cameraChangedCallback != null) {
                                cameraChangedCallback.onCameraStorageChanged(camera, oldFreeSpace, newFreeSpace);
                            }
                        }
                    }
                },
                new RequestOptions()
        );
    }

    private void handlePureVideoEnhanceSwitch(int captureMode, boolean pureVideoEnhanceType, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setPureVideoEnhanceSwitch fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setPureVideoEnhanceType(pureVideoEnhanceType);
            }
        }
    }

    private void handleMaxRecordTime(int captureMode, int maxRecordTime, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setMaxRecordTime fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setMaxRecTime(maxRecordTime);
            }
        }
    }

    private void handlePhotoHdrType(int captureMode, int photoHdrType, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setPhotoHdrType fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setPhotoHdrType(photoHdrType);
            }
        }
    }

    private void handleImageFlicker(int imageFlicker, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setImageFlicker failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.values.put("image_flicker", imageFlicker);
            }
        }
    }

    private void handleFocalLengthValue(int captureMode, double focalLengthValue, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFocalLengthValue fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setFocalLengthValue(focalLengthValue);
            }
        }
    }

    /**
     * The sub video mode is cached under "video_sub_mode" only on failure, and the callback still
     * gets the code either way.
     */
    private void handleSubVideoMode(int mode, ICameraController.ISetOptionsCallback callback, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setSubVideoMode failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.values.put("video_sub_mode", mode);
            }
        }

        if (null != callback) {
            callback.onSetOptionsResult(code);
        }
    }

    private void handleRenderVlpEuler(int captureMode, RenderVlpEuler renderVlpEuler, ICameraController.ISetPhotoOptionsCallback callback, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setRenderVlpEuler fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setRenderVlpEuler(renderVlpEuler);
            }
        }

        if (null != callback) {
            callback.onSetPhotoOptionsResult(code);
        }

    }

    private void handleHdrStatus(int captureMode, boolean hdrSwitchStatus, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setHdrStatus fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setHdrSwitchStatus(hdrSwitchStatus);
            }
        }
    }

    private void handleILogColorRecoverySwitch(int captureMode, boolean enable, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setILogColorRecoverySwitch fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setColorRecoverySwitch(enable);
            }
        }
    }

    private void handleFlowStateLevel(int captureMode, Integer flowStateLevel, int code) {
        if (code != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFlowStateLevel fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(captureMode);
                photoOptions.setFlowStateLevel(flowStateLevel);
            }
        }
    }

    @Override
    public int getVersionValidLength() {
        return 3;
    }

    /**
     * Only a non-zero errorCode touches the cache. It then writes the fps, width and height passed
     * in under three "video_resolution-" keys. A zero code leaves the cache unchanged. The
     * callback runs in both cases and gets the raw errorCode.
     */
    private void handleVideoResolution(VideoResolution resolution, ICameraController.ISetOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setVideoResolution failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("video_resolution-fps", resolution.mFps);
                cameraOptions.values.put("video_resolution-width", resolution.mWidth);
                cameraOptions.values.put("video_resolution-height", resolution.mHeight);
            }
        }

        // The callback runs after the cache write, so a listener that reads cameraOptions sees the
        // values already stored.
        if (callback != null) {
            callback.onSetOptionsResult(errorCode);
        }
    }

    /**
     * Same pattern as handleVideoResolution, using the single "usb_storage_passwd" key. A null
     * cameraOptions skips the write but still reports to the callback.
     */
    private void handleKeyboardPwd(String pwd, ICameraController.ISetOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setKeyboardPwd failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("usb_storage_passwd", pwd);
            }
        }

        if (callback != null) {
            callback.onSetOptionsResult(errorCode);
        }
    }

    /**
     * On failure, both the country code and the channel list are written, so the two keys are
     * always set together.
     */
    private void handleWifiChannelCountry(String countryCodeUI, String channelList, ICameraController.ISetOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setWifiChannelCountry failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("wifi_channel_country", countryCodeUI);
                cameraOptions.values.put("wifi_channel_list", channelList);
            }
        }
        if (callback != null) {
            callback.onSetOptionsResult(errorCode);
        }
    }

    /**
     * No callback parameter, so the caller gets no result. A failure only updates
     * "time_watermark_switch".
     */
    private void handleTimeWatermarkSwitch(boolean enable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setTimeWatermarkSwitch failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("time_watermark_switch", enable);
            }
        }
    }

    /**
     * Order matters. The null check on cameraOptions must run before photoOptions.get, and a
     * camera that is not ready counts as having no options even when the cache holds them.
     */
    private boolean hasPhotoOptions(int type) {
        return this.isReady() && cameraOptions != null && cameraOptions.photoOptions.get(type) != null;
    }

    /**
     * Per-type photo handlers below share one rule. On a non-zero errorCode they cast the entry
     * stored for type to PhotoOptions and call its setter. They null-check only cameraOptions, not
     * the entry, so a type with no entry throws NullPointerException at the setter.
     * hasPhotoOptions(type) is the check that covers that case.
     */
    private void handleFovType(int type, int fovType, ISetPhotoOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFovType fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setFovType(fovType);
            }
        }

        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }
    }

    /**
     * Takes a raw List and passes it to setResRecLimit as the same reference.
     */
    private void handleResRecLimit(int type, List resRecLimit, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setResRecLimit fail, errorCode: ", errorCode, logger);

            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setResRecLimit(resRecLimit);
            }
        }
    }

    /**
     * The aeSwitch value is stored through setP3Switch. The field name differs from the parameter
     * name.
     */
    private void handleAESwitch(int type, int aeSwitch, ISetPhotoOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setAESwitch fail, errorCode: ", errorCode, logger);

            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setP3Switch(aeSwitch);
            }
        }

        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }
    }

    private void handleAccelerateFrequency(int type, int accelerateFrequency, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setAccelerateFrequency fail, errorCode: ", errorCode, logger);

            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setAccelerateFrequency(accelerateFrequency);
            }
        }
    }

    private void handleVideoSelfieMode(int type, int videoSelfieMode, ISetPhotoOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setVideoSelfieMode fail, errorCode: ", errorCode, logger);

            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setVideoSelfieMode(videoSelfieMode);
            }
        }

        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }
    }

    /**
     * sharpness is a boxed Integer and is passed to the setter as is, including null.
     */
    private void handleSharpness(int type, Integer sharpness, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setSharpness fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setSharpness(sharpness);
            }
        }
    }

    /**
     * The EV value goes to setExposureBias.
     */
    private void handleExposureEv(int type, Integer exposureEv, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setExposureEV fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setExposureBias(exposureEv);
            }
        }
    }

    private void handleRenderVlpAction(int type, int renderAction, ISetPhotoOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setRenderVlpAction fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setRenderVlpAction(renderAction);
            }
        }
        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }
    }

    private void handleRenderVlpRes(int type, RenderVlpRes res, ISetPhotoOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setRenderVlpRes fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setRenderVlpRes(res);
            }
        }
        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }
    }

    private void handleRenderVlpZoom(int type, int renderZoom, ISetPhotoOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setRenderVlpZoom fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setRenderVlpZoom(renderZoom);
            }
        }
        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }
    }

    /**
     * Writes to the cache only on a non-zero errorCode, like the others. The callback always
     * receives the code.
     */
    private void handleRenderVlpSelectFov(int type, int selectFov, ISetPhotoOptionsCallback callback, int errorCode) {
        CameraResultHelper.ErrorLogUtil.logError("setRenderVlpSelectFov, errorCode: ", errorCode, logger);
        if (errorCode != 0) {
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setRenderVlpSelectFov(selectFov);
            }
        }
        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }
    }

    private void handleMeteringEnable(int type, boolean meteringEnable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setMeteringEnable fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setMeteringEnable(meteringEnable);
            }
        }
    }

    /**
     * Global switch kept in the values map, separate from the per-type metering flag that
     * handleMeteringEnable writes into PhotoOptions.
     */
    private void handleMeteringEnableGlobal(boolean enable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setMeteringEnableGlobal failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("metering_enable_global", enable);
            }
        }
    }

    private void handleAEBCaptureNum(int type, Integer aebCaptureNum, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setAEBCaptureNum fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setAEBCaptureNum(aebCaptureNum);
            }
        }
    }

    private void handlePanoExposureMode(int type, Integer panoExposureMode, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setPanoExposureMode fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setPanoExposureMode(panoExposureMode);
            }
        }
    }

    private void handleFlowStateLevelByCv5(int type, Integer level, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFlowStateLevelByCv5 fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setFlowStateLevelByCv5(level);
            }
        }
    }

    /**
     * The photoOptions entry is looked up by mode. sportModeEnable is a boxed Boolean and is
     * forwarded unchanged, null included.
     */
    private void handleSportModeEnable(int mode, Boolean sportModeEnable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setSportModeEnable fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(mode);
                photoOptions.setPreviewSportModeModeEnable(sportModeEnable);
            }
        }
    }

    private void handleAuthorizationId(String authID, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setAuthorizationID failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("authorization_id", authID);
            }
        }
    }

    private void handleDarkEisEnable(int type, boolean darkEisEnable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setDarkEisEnable fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setDarkEisEnable(darkEisEnable);
            }
        }
    }

    private void handleP3ExternParam(int type, P3ExternParam p3ExternParam, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setP3ExternParam fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setP3ExternParam(p3ExternParam);
            }
        }
    }

    /**
     * Only the password from wifiInfo is written back. Other WifiInfo fields are not cached here.
     */
    private void handleWifiPwd(WifiInfo wifiInfo, ICameraController.ISetOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setWifiPwd failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("wifi_password", wifiInfo.getPwd());
            }
        }
        if (callback != null) {
            callback.onSetOptionsResult(errorCode);
        }
    }

    private void handleQuickReaderMovingFlag(Boolean quickReaderMovingFlag, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setQuickReaderMovingFlag failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("quick_reader_moving_flag", quickReaderMovingFlag);
            }
        }
    }

    private void handlePanoFileSave(boolean enable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setPanoFileSave failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("ptz_pano_save_switch", enable);
            }
        }
    }

    private void handleFreeFrameGridEnable(boolean enable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFreeFrameGridEnable failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("freeframe_grid_enable", enable);
            }
        }
    }

    /**
     * This handler reverses the pattern. It writes to the cache only on success, and then always
     * stores Boolean.TRUE under "check_bias_corrected". A failure leaves the cache as it was.
     */
    private void handleCheckBiasCorrected(ICameraController.ISetOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setGyroBias failed, errorCode: ", errorCode, logger);
        } else {
            if (cameraOptions != null) {
                cameraOptions.values.put("check_bias_corrected", Boolean.TRUE);
            }
        }
        if (callback != null) {
            callback.onSetOptionsResult(errorCode);
        }
    }

    /**
     * Does nothing when no callback is registered. The temperature is passed through without
     * conversion.
     */
    private void notifyTemperatureChanged(int temp) {
        if (cameraChangedCallback != null) {
            cameraChangedCallback.onCameraTemperatureChanged(this.camera, temp);
        }
    }

    private void handleInternalSplicingEnable(boolean enable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setInternalSplicingEnable failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("enableInternalSplicing", enable);
            }
        }
    }

    /**
     * Writes "dark_eis_enable_global", the global counterpart of the per-type dark EIS flag.
     */
    private void handleDarkEisEnableGlobal(boolean enable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setMeteringEnableGlobal failed, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                cameraOptions.values.put("dark_eis_enable_global", enable);
            }
        }
    }

    private void handleBurstCaptureNum(int type, int burstCaptureNum, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBurstCaptureNum fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setBurstCaptureNum(burstCaptureNum);
            }
        }
    }

    /**
     * burstCacheNum is stored through setCacheCaptureNum.
     */
    private void handleBurstCacheNum(int type, int burstCacheNum, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBurstCacheNum fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setCacheCaptureNum(burstCacheNum);
            }
        }
    }

    private void handleBurstCaptureTime(int type, int burstCaptureTime, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setBurstCaptureTime fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setBurstCaptureTime(burstCaptureTime);
            }
        }
    }

    private void handleFlowStateHorizonEnable(int type, Integer flowstateHorizonEnable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFlowstateHorizonEnable fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setFlowstateHorizonEnable(flowstateHorizonEnable);
            }
        }
    }

    /**
     * The switch value is stored through setLivePhotoMode.
     */
    private void handleLivePhotoSwitch(int type, int livePhotoSwitch, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setLivePhotoSwitch fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setLivePhotoMode(livePhotoSwitch);
            }
        }
    }

    private void handleMacroLensSwitch(int type, int macroLensSwitch, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setMacroLensSwitch fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setMacroLensSwitch(macroLensSwitch);
            }
        }
    }

    /**
     * The value is stored through setFaceOptimizeMode.
     */
    private void handleSelfPortraitSwitch(int type, boolean selfPortraitSwitch, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setSelfPortaitSwitch fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setFaceOptimizeMode(selfPortraitSwitch);
            }
        }
    }

    private void handleILogSwitch(int type, boolean iLogSwitch, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setILogSwitchStatus fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setILogSwitchStatus(iLogSwitch);
            }
        }
    }

    /**
     * The value is stored through setRenderDistortionCorrection.
     */
    private void handleFovDistortionCorrection(int type, int fovDistortionCorrection, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFovDistortionCorrection fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = cameraOptions.photoOptions.get(type);
                photoOptions.setRenderDistortionCorrection(fovDistortionCorrection);
            }
        }
    }

    /**
     * Writes all eight button mappings with no errorCode check. Four keys cover the normal state
     * and four the "shutdown_" state. With a null cameraOptions nothing is written and the getters
     * are never called.
     */
    private void applyButtonFollowOptions(ButtonFollowOptions buttonFollowOptions) {
        if (cameraOptions != null) {
            cameraOptions.values.put("button_follow_options-click", buttonFollowOptions.getClick());
            cameraOptions.values.put("button_follow_options-double_click", buttonFollowOptions.getDoubleClick());
            cameraOptions.values.put("button_follow_options-triple_click", buttonFollowOptions.getTripleClick());
            cameraOptions.values.put("button_follow_options-long_press", buttonFollowOptions.getLongPress());
            cameraOptions.values.put("button_follow_options-shutdown_click", buttonFollowOptions.getShutdownClick());
            cameraOptions.values.put("button_follow_options-shutdown_double_click", buttonFollowOptions.getShutdownDoubleClick());
            cameraOptions.values.put("button_follow_options-shutdown_triple_click", buttonFollowOptions.getShutdownTripleClick());
            cameraOptions.values.put("button_follow_options-shutdown_long_press", buttonFollowOptions.getShutdownLongPress());
        }
    }

    /**
     * Reads the current values through the getters at call time. It runs only from the
     * battery-sync callbacks, after a successful batch.
     */
    private void logBatteryStatus() {
        logger.sd("camera battery = " + getBatteryLevel() +
                ", isCharging = " + isCharging() +
                ", isChargeBoxConnected = " + isChargeBoxConnected() +
                ", chargeBoxBattery = " + getChargeBoxBatteryLevel() +
                ", isChargeBoxCharging = " + isChargeBoxCharging());
    }

    private void checkReady() {
        this.isReady();
    }

    @Override
    public void setDashCamLoopSize(long loopSize) {
        // no-op
    }

    @Override
    public boolean onlySupportBleConnect() {
        return false;
    }

    @Override
    public void setDeveloperConfigProvider(DeveloperConfig.Provider developerConfigProvider) {
        // no-op
    }

    /**
     * Runs without an isReady check, unlike the battery queries. The null callback means the batch
     * result is not reported here.
     */
    private void syncWifiInfo() {
        logger.sw("syncWifiInfo");

        String[] infos = new String[]{
                "wifi_ssid",
                "wifi_password",
                "wifi_mode",
                "wifi_channel",
                "wifi_state",
                "wifi_passwd_version",
                "wifi_is_busy",
                "wifi_channel_country",
                "wifi_channel_list"
        };

        // Copied into an ArrayList so the list passed on is resizable. Arrays.asList alone returns
        // a fixed-size view.
        List<String> optionsToGet = new ArrayList<>(Arrays.asList(infos));
        syncOptionsBatch(optionsToGet, null, new RequestOptions());
    }

    /**
     * Returns without sending anything when the camera is not ready, so no battery callback fires
     * in that case.
     */
    private void queryBatteryStatus() {
        if (!this.isReady()) {
            return;
        }

        // Keys follow a "group-field" form. The six keys cover level, power type and scale for
        // both the camera and the charging box.
        final List<String> optionsToGet = new ArrayList<>();
        Collections.addAll(optionsToGet, new String[]{
                "battery_status-battery_level",
                "battery_status-power_type",
                "battery_status-battery_scale",
                "chargingbox_battery_status-battery_level",
                "chargingbox_battery_status-power_type",
                "chargingbox_battery_status-battery_scale"
        });

        // Logging and onCameraBatteryUpdate happen only for errorCode 0. A failed sync is silent.
        syncOptionsBatch(optionsToGet, (errorCode, options) -> {
            if (errorCode == 0) {
                logBatteryStatus();

                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCameraBatteryUpdate(camera);
                }
            }
        }, new RequestOptions());
    }

    /**
     * Requests the same six keys as queryBatteryStatus. The only difference is that success fires
     * onCameraBatteryLow instead of onCameraBatteryUpdate.
     */
    private void queryBatteryLow() {
        if (!this.isReady()) {
            return;
        }

        final List<String> optionsToGet = new ArrayList<>();
        Collections.addAll(optionsToGet, new String[]{
                "battery_status-battery_level",
                "battery_status-power_type",
                "battery_status-battery_scale",
                "chargingbox_battery_status-battery_level",
                "chargingbox_battery_status-power_type",
                "chargingbox_battery_status-battery_scale"
        });

        // As in queryBatteryStatus, a non-zero errorCode skips both the log line and the callback.
        syncOptionsBatch(optionsToGet, (errorCode, options) -> {
            if (errorCode == 0) {
                logBatteryStatus();

                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCameraBatteryLow(camera);
                }
            }
        }, new RequestOptions());
    }
}
