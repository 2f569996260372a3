package com.melsatra.insta360.basecamera.camera;
import android.os.Handler;
import android.os.Looper;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.RequestOptions;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.MultiPhotoOptions;
import com.melsatra.onecamera.Options;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.cameranotification.BTPeripheral;
import com.melsatra.onecamera.cameranotification.IntervalRecInfo;
import com.melsatra.onecamera.cameranotification.NotifyDetectFace;
import com.melsatra.onecamera.camerarequest.DisconnectBTPeripheral;
import com.melsatra.onecamera.camerarequest.GetFileFinish;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BaseCameraController implements ICameraController {

    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    private RecordListenerImpl recordListener;
    BaseCamera baseCamera;
    InstaCamera instaCamera;
    CameraSupportConfig supportConfig;
    private boolean frozen;
    private boolean captureActive;
    private StillImageListenerImpl photoOptionsHolder;
    private TimelapseRecordListenerImpl callbackHolder;
    private PreviewListenerImpl previewListener;
    String cameraName;
    CameraHelper.SessionInfo sessionInfo;
    private int recordState;
    private CameraCheckHelper.CheckTask cameraCheckDelegate;
    Integer pendingCaptureMode;
    private boolean captureFinishing;
    long captureStartTime;
    IBaseCameraChangedCallback cameraChangedCallback;
    BaseCamera.CameraSyncStatus syncStatus;
    /**
     * Both the current and the previous sync status start as IDLE, so destroy() on a controller
     * that never synced returns at its first check.
     */
    private BaseCamera.CameraSyncStatus lastSyncStatus = syncStatus = BaseCamera.CameraSyncStatus.IDLE;
    // request id -> callback waiting for the camera's answer
    private final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap<>();
    /**
     * Timeout runnables run on the main thread, and destroy() removes them from this handler.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean previewStarted = false;
    private boolean cameraWaitSkipped = false;
    /**
     * -1 means the sensor mode has not been read from the camera yet.
     */
    int sensorMode = -1;
    private int lastSensorMode = -1;
    private Runnable closeWifiTimeoutTask = null;
    private Runnable openWifiTimeoutTask = null;
    private Runnable pendingStopRunnable = null;
    int captureCount = 0;
    private IntervalRecInfo intervalRecInfo = null;
    private final HashMap authorizationRequests = new HashMap<>();
    /**
     * -1 marks the id and the timestamps below as unset, and destroy() puts them back to -1.
     */
    private long fileRequestId = -1L;
    private long lastOptionsTime = -1L;
    private long lastModeTime = -1L;
    private long lastTimelapseTime = -1L;
    private NotifyDetectFace detectFaceInfo = null;
    private boolean cameraSlowBoot = false;
    /**
     * The listener field is read once into a local, so a listener cleared between the check and
     * the call cannot cause a null dereference. Only a listener present when the timeout fires is
     * told.
     */
    private final Runnable bleScanTimeoutTask = () -> {
        ICameraController.IBleRemoteControllerListener listener = bleRemoteControllerListener;
        if (listener != null) {
            listener.onScanResult(4502, null);
        }
    };
    /**
     * This follows the same single-read pattern as the scan timeout, but reports through
     * onConnect.
     */
    private final Runnable bleConnectTimeoutTask = () -> {
        ICameraController.IBleRemoteControllerListener listener = bleRemoteControllerListener;
        if (listener != null) {
            listener.onConnect(4503, null);
        }
    };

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
        if (this.cameraCheckDelegate != null) {
            AtomicBoolean flag = this.cameraCheckDelegate.running;
            // Clearing the running flag tells the pending camera check task to stop. The reference
            // is dropped afterwards so a later session starts without it.
            if (flag.get()) flag.set(false);
            this.cameraCheckDelegate = null;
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
        if (pendingStopRunnable != null) {
            mainHandler.removeCallbacks(pendingStopRunnable);
            pendingStopRunnable = null;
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
        this.lastOptionsTime = -1L;
        this.lastModeTime = -1L;
        this.lastTimelapseTime = -1L;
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
        IGetOptionsCallback optionsCallback = new TypeOptionsBaseCallback(baseOptionsFetched, photoOptionsFetched, timelapseOptionsFetched, multiPhotoOptionsFetched, listener, multiPhotoSensorModeFetched);

        if (!baseOptionTags.isEmpty()) {
            this.syncOptionsBatch(baseOptionTags, optionsCallback, new RequestOptions());
        } else {
            optionsCallback.onGetOptionsResult(0, new Options());
        }

        int[] currentModeIndex = new int[]{0};
        final List<String> photoOptionsOrder = this.supportConfig.getSupportPhotoOptionsList();
        IGetPhotoOptionsCallback photoOptionsCallback = new TypeOptionsPhotoCallback(this, currentModeIndex, photoModes, photoOptionsOrder, photoOptionsFetched, baseOptionsFetched, timelapseOptionsFetched, multiPhotoOptionsFetched, listener, multiPhotoSensorModeFetched);

        if (photoModes.length > 0 && !photoOptionsOrder.isEmpty()) {
            this.syncPhotoOptions(photoModes[currentModeIndex[0]], photoOptionsOrder, photoOptionsCallback);
        } else {
            photoOptionsCallback.onGetPhotoOptionsResult(0, new PhotoOptions());
        }

        int[] timelapseModeIndex = new int[]{0};
        IGetTimelapseOptionsCallback timelapseOptionsCallback = new TypeOptionsTimelapseCallback(this, timelapseModeIndex, timelapseModes, timelapseOptionsFetched, baseOptionsFetched, photoOptionsFetched, multiPhotoOptionsFetched, listener, multiPhotoSensorModeFetched);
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
        this.refreshBatteryState();
    }

    @Override
    public void fetchCameraSensorMode(IFetchOptionsListener listener) {

        SensorModeFetchCallback callback = new SensorModeFetchCallback(listener);

        // Without sensor-mode sync the listener is told 0 at once and no request is sent.
        if (this.supportConfig.supportSyncCameraSensorMode()) {
            this.syncCameraSensorMode(callback);
        } else {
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
}
