package com.melsatra.insta360.basecamera.camera;
import android.os.Handler;
import android.os.Looper;
import com.melsatra.camera.RequestOptions;
import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.insta360.basecamera.log.CameraLogger;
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
import com.melsatra.onecamera.cameraresponse.AsyncReqResult;
import com.melsatra.onecamera.cameraresponse.CalibrateGyroResp;
import com.melsatra.onecamera.cameraresponse.CameraCaptureStatus;
import com.melsatra.onecamera.cameraresponse.CheckAuthorizationResp;
import com.melsatra.onecamera.cameraresponse.CloseCameraWifiResp;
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
import com.melsatra.onecamera.cameraresponse.RenderVlpActionResp;
import com.melsatra.onecamera.cameraresponse.SetCameraLiveOptionsResp;
import com.melsatra.onecamera.cameraresponse.SetCloudPromptIntervalResp;
import com.melsatra.onecamera.cameraresponse.SetCloudStorageUploadStatusResp;
import com.melsatra.onecamera.cameraresponse.SetFavoriteListResp;
import com.melsatra.onecamera.cameraresponse.SetFileExtraResp;
import com.melsatra.onecamera.cameraresponse.SetMultiModeResp;
import com.melsatra.onecamera.cameraresponse.SetNetworkConfigEnableResp;
import com.melsatra.onecamera.cameraresponse.SetOptionsResp;
import com.melsatra.onecamera.cameraresponse.SetPhotographyOptionsResp;
import com.melsatra.onecamera.cameraresponse.SetSingleSensorResp;
import com.melsatra.onecamera.cameraresponse.SetStandbyResp;
import com.melsatra.onecamera.cameraresponse.SetTimelapseOptionsResp;
import com.melsatra.onecamera.cameraresponse.SetWifiSeizeEnableResp;
import com.melsatra.onecamera.cameraresponse.WifiConnectionInfoResp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes every camera notification and response to its listener or pending callback. Each request
 * keeps its callback in pendingCallbacks under a Long request id until the matching response
 * removes it. If no entry is found, remove() returns null and the instanceof check fails, so late,
 * duplicate or unknown responses do nothing. Any key built from an int must be widened to long
 * before boxing; an Integer key never equals a Long key, so the lookup would miss.
 */
public final class BaseCameraController implements ICameraController {

    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    /**
     * All entries are lowercase with a leading dot, because the filters lowercase the extension
     * they extract and compare by equals.
     */
    private static final List mediaFileExtensions = Arrays.asList(".insp",
            ".insv", ".jpg", ".jpeg",
            ".mp4", ".raw", ".dng", ".lrv", ".insdata");

    // 用来保存requestId和callback的关系
    private final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();
    /**
     * Bound to the main looper, so the delayed tasks posted here always run on the main thread,
     * whichever thread posted them.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    BaseCamera camera;
    CameraSupportConfig supportConfig;
    private PhotoOptionsHolder photoOptionsHolder;

    private CallbackHolder callbackHolder;

    private CameraRecordListener recordListener;
    private CameraPreviewListener previewListener;

    ICameraLiveStateListener liveStateListener;
    ICaptureStatusChangedListener captureStatusListener;

    private IBleRemoteControllerListener bleRemoteListener;

    private INormalCallback normalCallback;

    private boolean frozen;

    private boolean cameraWaitSkipped = false;

    /**
     * -1 until a sensor value is known; its value is copied into the old-mode snapshot on a
     * sub-mode change.
     */
    int sensorMode = -1;

    BaseCamera.PreviewStatus previewStatus = BaseCamera.PreviewStatus.IDLE;
    private Runnable closeWifiTimeoutTask = null;
    private Runnable openWifiTimeoutTask = null;

    private Runnable pendingStopRunnable = null;
    BaseCamera.CameraSyncStatus syncStatus;

    IBaseCameraChangedCallback cameraChangedCallback;

    Integer captureExtra;
    int captureCount2 = 0;
    String[] captureFileNames;
    long captureElapsed;

    private final HashMap authorizationRequests = new HashMap();
    /**
     * -1 means no file request is pending; types 226 and 227 reset it to -1 after handing over a
     * result.
     */
    private long fileRequestId = -1;
    private long lastOptionsTime = -1;
    /**
     * Holds the request id of the pending wifi-scan callback, or -1 when none is pending.
     */
    private long lastModeTime = -1;
    private long lastTimelapseTime = -1;
    /**
     * Counts the scan-list notifications still expected (see type 258); it can go below -1.
     */
    private long lastPreviewTime = -1;

    private NotifyDetectFace detectFaceInfo = null;
    private boolean cameraSlowBoot = false;
    /**
     * Holds the state from the last close-wifi notification; -1 until one arrives while a
     * cameraChangedCallback is set.
     */
    private int authorizationResult = -1;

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
                handleBatteryUpdate();
                break;

            case 3:
                logger.sd("response: BATTERY_LOW");
                handleBatteryLow();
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
                EraseSdcardResp response4 = (EraseSdcardResp) obj;
                // The callback is removed first, then storage is refreshed whether or not a
                // callback was found, and then the format result is reported.
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response4.requestID);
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
                SetStandbyResp response14 = (SetStandbyResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response14.requestID);
                if (callback instanceof ISetStandByModeCallback) {
                    ((ISetStandByModeCallback) callback).onSetStandByModeResult(response14.errorCode);
                }
                break;
            }

            case 96: {
                logger.sd("response: CAM_TEMPERATURE_VALUE");
                TemperatureState temperatureState = (TemperatureState) obj;
                handleTemperatureState(temperatureState.tempState);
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
                SetOptionsResp response5 = (SetOptionsResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response5.requestID);
                if (callback instanceof ISetOptionsCallback) {
                    ((ISetOptionsCallback) callback).onSetOptionsResult(error);
                }
                break;
            }

            //获取配置返回
            case 54: {
                logger.sd("response: GET_OPTIONS");
                GetOptionsResp response6 = (GetOptionsResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response6.requestID);
                if (callback instanceof IGetOptionsCallback) {
                    ((IGetOptionsCallback) callback).onGetOptionsResult(error, response6.result);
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
                GetPhotographyOptionsResp rsp1 = (GetPhotographyOptionsResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) rsp1.requestID);
                if (callback instanceof IGetPhotoOptionsCallback) {
                    ((IGetPhotoOptionsCallback) callback).onGetPhotoOptionsResult(error, rsp1.result);
                }
                break;
            }

            case 57: {
                logger.sd("response: GET_FILE_EXTRA");
                GetFileExtraResp response7 = (GetFileExtraResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response7.requestID);
                if (callback instanceof IGetFileExtraCallback) {
                    ((IGetFileExtraCallback) callback).onGetFileExtraResult(error, response7.extraData);
                }
                break;
            }

            case 58: {
                logger.sd("response: DELETE_FILES");
                DeleteFilesResp response8 = (DeleteFilesResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response8.requestID);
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

                GetFileListResp response13 = (GetFileListResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response13.requestID);
                // The list is filtered in place only when a file-list callback is waiting.
                // totalCount is passed through unchanged, so it can be larger than the filtered
                // list's size.
                if (callback instanceof IGetFileListCallback) {
                    // keep only uris with a known media extension
                    Iterator<String> iterator = response13.mUriList.iterator();
                    while (iterator.hasNext()) {
                        String path = iterator.next();
                        // The extension is the text from the last '.' onward, lowercased, and it
                        // must exactly match an entry in mediaFileExtensions. "/DCIM/VID_1.INSV"
                        // gives ".insv" and is kept. "a.tar.gz" gives ".gz", and "/dir.d/file"
                        // gives ".d/file"; both are dropped. A path with no '.' gives "", which is
                        // in no list, so it is dropped too, as are null paths.
                        if (path == null || !mediaFileExtensions.contains(path.lastIndexOf(".") == -1 ? "" : path.substring(path.lastIndexOf(".")).toLowerCase(Locale.getDefault()))) {
                            iterator.remove();
                        }
                    }
                    ((IGetFileListCallback) callback).onGetFileListResult(error, response13.mUriList, response13.totalCount);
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
                SetNetworkConfigEnableResp setCloudUploadParamsResp = (SetNetworkConfigEnableResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) setCloudUploadParamsResp.getRequestID());
                if (callback instanceof ISetNetWorkConfigEnableCallback) {
                    ((ISetNetWorkConfigEnableCallback) callback).onResult(error, setCloudUploadParamsResp);
                }
                break;
            }

            case 200: {
                logger.sd("response: SET_MULTI_VIDEO_MODE");
                SetMultiModeResp response9 = (SetMultiModeResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response9.requestID);
                if (callback instanceof ISetCameraSingleSensorOptionsCallback) {
                    ((ISetCameraSingleSensorOptionsCallback) callback).onSetCameraSingleSensorOptionsResult(response9.errorCode);
                }
                break;
            }

            case 201: {
                logger.sd("response: GET_MULTI_VIDEO_MODE");
                GetMultiModeResp response10 = (GetMultiModeResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response10.requestID);
                if (callback instanceof IGetCameraSingleSensorOptionsCallback) {
                    ((IGetCameraSingleSensorOptionsCallback) callback).onGetCameraSingleSensorOptionsResult(response10.errorCode, response10.result);
                }
                break;
            }

            case 202: {
                logger.sd("response: SET_SINGLE_SENSOR");
                SetSingleSensorResp response11 = (SetSingleSensorResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response11.requestID);
                if (callback instanceof ISetCameraSensorModeCallback) {
                    ((ISetCameraSensorModeCallback) callback).onSetCameraSensorModeResult(response11.errorCode);
                }
                break;
            }

            case 203: {
                logger.sd("response: GET_SINGLE_SENSOR");
                GetSingleSensorResp response12 = (GetSingleSensorResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) response12.requestID);
                if (callback instanceof IGetCameraSensorModeCallback) {
                    ((IGetCameraSensorModeCallback) callback).onGetCameraSensorModeResult(response12.errorCode, response12.sensor);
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
                    if (lastOptionsTime != -1) {
                        IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove(lastOptionsTime);
                        // The entry under lastOptionsTime is removed whatever its type.
                        // lastOptionsTime is reset to -1 only when that entry was an
                        // IResetCameraWifiCallback.
                        if (callback instanceof IResetCameraWifiCallback) {
                            lastOptionsTime = -1;
                            ((IResetCameraWifiCallback) callback).onResetCameraWifiResult(error);
                        }
                    }
                    if (cameraChangedCallback != null) {
                        cameraChangedCallback.onCamWifiStart();
                    }
                    pendingStopRunnable = null;
                };
                // Only GO3 is delayed here (2 s); GO3S and all other cameras run the task at once.
                // pendingStopRunnable holds the task until it runs.
                if (CameraType.getForType(getCameraType()) == CameraType.GO3) {
                    pendingStopRunnable = task;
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
                onExposureUpdate((NotifyExposureUpdate) obj);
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
                    // 220, which can call the same callback a second time. lastTimelapseTime holds
                    // that request id here, not a time.
                    IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.get(lastTimelapseTime);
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
                logger.sd("received WIFI_CONNECTION_RESULT mWifiConnectReqId: " + lastTimelapseTime);
                if (obj instanceof NotifyWifiConnectResult) {
                    // A result that arrives with no connect request pending is logged and dropped.
                    if (lastTimelapseTime != -1) {
                        // The entry is removed and lastTimelapseTime reset to -1 before the
                        // callback runs. A second WIFI_CONNECTION_RESULT is then skipped by the !=
                        // -1 check.
                        IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove(lastTimelapseTime);
                        lastTimelapseTime = -1;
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
                handleBatteryUpdate();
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
                AsyncReqResult asyncReqResult1 = (AsyncReqResult) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) asyncReqResult1.requestID);
                if (callback instanceof INormalResultOperationCallback) {
                    ((INormalResultOperationCallback) callback).onResult(asyncReqResult1.result);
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
                GetEditInfoListResp getControllerFileListResp = (GetEditInfoListResp) obj;
                IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove((long) getControllerFileListResp.requestID);
                if (callback instanceof IGetEditInfoListCallback) {
                    ((IGetEditInfoListCallback) callback).onGetEditInfoListResult(error, getControllerFileListResp.mEditInfoList);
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
                refreshWifiModeState();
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
                long remaining = --lastPreviewTime;
                if (obj instanceof NotifyWifiScanList && remaining >= 0) {
                    if (lastModeTime != -1) {
                        IBaseOperationCallback callback;
                        // Only the notification that brings remaining to 0 removes the callback
                        // and clears lastModeTime. Earlier ones use get(), so the same
                        // IWifiScanCallback gets onScan once per notification.
                        if (remaining == 0) {
                            callback = (IBaseOperationCallback) pendingCallbacks.remove(lastModeTime);
                            lastModeTime = -1;
                        } else {
                            callback = (IBaseOperationCallback) pendingCallbacks.get(lastModeTime);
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
                // authorizationResult is updated only while a cameraChangedCallback is set;
                // otherwise this state is dropped.
                if (cameraChangedCallback != null && obj instanceof NotifyWifiCloseInfo) {
                    NotifyWifiCloseInfo notifyWifiCloseInfo = (NotifyWifiCloseInfo) obj;
                    authorizationResult = notifyWifiCloseInfo.getState();
                    logger.sd("notify: CAMERA_NOTIFICATION_CLOSE_WIFI getState:" + authorizationResult);
                }
                break;

            case 301:
                if (error != 0) {
                    // Only a failed reset is reported here. A successful one is completed by type
                    // 204, which reads the same lastOptionsTime entry.
                    if (lastOptionsTime != -1) {
                        IBaseOperationCallback callback = (IBaseOperationCallback) pendingCallbacks.remove(lastOptionsTime);
                        if (callback instanceof IResetCameraWifiCallback) {
                            lastOptionsTime = -1;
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
                NotificatoinDiscoverBTPeripheral response1 = (NotificatoinDiscoverBTPeripheral) obj;
                if (bleRemoteListener != null) {
                    bleRemoteListener.onScanResult(error, response1.peripherals);
                }
                // The timeout is removed even when type 12 carries an error, so a result is never
                // followed by the 4502 timeout report.
                mainHandler.removeCallbacks(bleScanTimeoutTask);
                break;
            }

            case 13: {
                logger.sd("response: BT_CONNECTED_TO_PERIPHERAL");
                NotificatoinConnectedToPeripheral response2 = (NotificatoinConnectedToPeripheral) obj;
                syncOptionsBatch(Arrays.asList("bt_remote_type"),
                        (code, options) -> {
                            if (bleRemoteListener != null) {
                                bleRemoteListener.onConnect(0, response2.peripheral);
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
                NotificatoinDisconnectedPeripheral response3 = (NotificatoinDisconnectedPeripheral) obj;
                if (bleRemoteListener != null) {
                    // onDisconnect always gets 0, even when error is nonzero.
                    bleRemoteListener.onDisconnect(0, response3.peripheral);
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
                                uri.substring(uri.lastIndexOf(".")).toLowerCase(Locale.getDefault()) : "")) {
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
                // captureCount2 is set before updateStorageInfo() and both listeners run, so they
                // all read the same count. The notification is dropped unless an interval or
                // star-lapse shot is running.
                captureCount2 = notifyTimelapseState.getInterval_count();
                updateStorageInfo();
                if (captureStatusListener != null) {
                    captureStatusListener.onCaptureCountChanged(captureCount2);
                }
                if (cameraChangedCallback != null) {
                    cameraChangedCallback.onCaptureCountChanged(camera, captureCount2);
                }
                break;
            }

            default:
                break;
        }
    }

}
