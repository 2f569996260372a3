package com.melsatra.insta360.basecamera.camera;
import android.os.Handler;
import android.os.Looper;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.InstaCameraConstants;
import com.melsatra.camera.RequestOptions;
import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.Options;
import com.melsatra.onecamera.RecordType;
import com.melsatra.onecamera.StartCaptureWithoutStorage;
import com.melsatra.onecamera.cameranotification.DashCamInfo;
import com.melsatra.onecamera.cameranotification.NotifyCameraPostureUpdate;
import com.melsatra.onecamera.cameranotification.NotifyLiveStreamParamsUpdate;
import com.melsatra.onecamera.camerarequest.GetFileExtra;
import com.melsatra.onecamera.camerarequest.GyroOptionIndexRange;
import com.melsatra.onecamera.camerarequest.GyroOptionTimeRange;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;
import com.melsatra.onecamera.camerarequest.WindowCropInfo;
import com.melsatra.onecamera.cameraresponse.CameraCaptureStatus;
import com.melsatra.onecamera.render.RenderMethod;
import com.melsatra.onecamera.render.RenderMode;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public final class BaseCameraController implements ICameraController {
    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    BaseCamera camera;
    CameraSupportConfig supportConfig;
    InstaCamera instaCamera;
    CameraOptionsContainer.OptionsSnapshot cameraOptions;
    IBaseCameraChangedCallback cameraChangedCallback;
    private ICameraController.INormalCallback normalCallback;
    BaseCamera.CameraSyncStatus syncStatus;
    private BaseCamera.ConnectType connectType;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once the options sync succeeds. The name does not describe the list.
     */
    private boolean optionsListEmpty = false;
    private boolean captureStateSynced = false;
    private boolean cameraWaitSkipped = false;
    private StreamResolution streamResolution = null;
    private int previewNum = -1;
    private RenderMode renderMode = null;
    ICameraController.ICaptureWhileRecordingFinishListener captureWhileRecordingListener = null;

    BaseCamera.CaptureType captureType = BaseCamera.CaptureType.IDLE;
    BaseCamera.CaptureStatus captureStatus = BaseCamera.CaptureStatus.IDLE;
    private BaseCamera.CaptureSubStatus captureSubStatus = BaseCamera.CaptureSubStatus.IDLE;

    ICameraController.ICaptureStatusChangedListener captureStatusListener;
    private boolean captureFinishing;

    private boolean captureActive;
    /**
     * Count reported by the camera when capture starts working, 0 if none was given.
     */
    int captureCount2 = 0;
    long captureStartMillis = 0;
    /**
     * Wall-clock millis when the capture counter last restarted, -1 before any capture.
     */
    long captureCount = -1;

    String[] captureFileNames;
    Integer captureExtra;

    long captureElapsed;
    private WindowCropInfo halfWindowCrop = null;

    private boolean cameraSlowBoot = false;
    private boolean authorizationPending = false;

    /**
     * One shared task instance, so removeCallbacks can reliably cancel the pending tick.
     */
    private final CaptureTimerTask captureCountTask = new CaptureTimerTask(this);

    private void handleSyncOptionsResult(ICameraController.INormalCallback finalCallback, int errorCode, Options options) {

        // Results that arrive after the status has left SYNCING_OPTIONS are dropped, whether from
        // a timeout or an error in the other sync step, so a late reply cannot revive a failed
        // sync.
        if (syncStatus != BaseCamera.CameraSyncStatus.SYNCING_OPTIONS) {
            return;
        }
        // While authorization is pending, a nonzero error code is not treated as a failure and
        // falls through to the success paths below.
        if (errorCode != 0 && !authorizationPending) {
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
            optionsListEmpty = true;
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
            if (optionsListEmpty) {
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

    final void startLive2(int width, int height, int fps, int bitrate, String key, int liveRenderMode, long networkId, boolean mPreviewToLive, boolean isSpherical, boolean enableX264Encoder) {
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
        startCaptureWithoutStorage.mPreviewToLive = mPreviewToLive;
        // 60 seconds expressed in microseconds.
        startCaptureWithoutStorage.rtmpTcpTimeoutUs = 60 * 1000000;

        instaCamera.setRecordType(InstaCameraConstants.RecordingType.ReEncoded);

        logger.d("startCaptureWithoutStorage: mRecordType:ReEncoded, width:" + width + ", height:" + height + ", fps:" + fps + ", bitrate:" + bitrate + ", path:" + key + ", format:VIDEO_FORMAT_FLV, cameraLiveRenderMode:" + startCaptureWithoutStorage.cameraLiveRenderMode + ", renderMode:" + startCaptureWithoutStorage.renderMode);

        // The listeners are installed before startLive so that events raised by the start reach
        // them.
        instaCamera.setCameraLiveStateListener(new LiveStateListener(this, enableX264Encoder, width, height, fps, bitrate, key, liveRenderMode, networkId, mPreviewToLive, isSpherical));

        instaCamera.setInfoUpdateListener(mainHandler, new InfoUpdateListener2(this));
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
                this.captureStartMillis = (long) initialCaptureTime;
                if (this.captureSubStatus != BaseCamera.CaptureSubStatus.PAUSE) {
                    // Removing before posting keeps a single pending counter task. captureCount
                    // records the wall-clock time the count restarted, and the first tick comes 50
                    // ms later. While paused, the counter is not restarted.
                    this.mainHandler.removeCallbacks(this.captureCountTask);
                    this.captureCount = System.currentTimeMillis();
                    this.mainHandler.postDelayed(this.captureCountTask, 50);
                }
            }
        } else {
            logger.sd("notifyCaptureWorking, captureType: " + captureType);
            this.captureType = captureType;
            this.captureStatus = BaseCamera.CaptureStatus.WORKING;
            if (initialCaptureTime != null) {
                this.captureStartMillis = (long) initialCaptureTime;
                if (this.captureSubStatus != BaseCamera.CaptureSubStatus.PAUSE) {
                    this.mainHandler.removeCallbacks(this.captureCountTask);
                    this.captureCount = System.currentTimeMillis();
                    this.mainHandler.postDelayed(this.captureCountTask, 50);
                }
            } else {
                this.captureStartMillis = 0;
            }

            if (initialCount != null) {
                this.captureCount2 = initialCount;
            } else {
                this.captureCount2 = 0;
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

    private synchronized void requestFileExtra(String uri, int extraType, long gyroOptionRange, long duration, ICameraController.IGetFileExtraCallback callback) {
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
            gyroOptionTimeRange.start = gyroOptionRange;
            gyroOptionTimeRange.duration = duration;
            getFileExtra.mGyroOptionTimeRange = gyroOptionTimeRange;

            long operationId = instaCamera.getFileExtra(getFileExtra);
            this.putOperationCallback(operationId, callback);
        }
    }

    private void handleAllOffsetResult(String originOffset, String originV2Offset, String originV3Offset, String mediaOffset, String mediaOffsetV2, String mediaOffsetV3, int errorCode) {
        if (errorCode != 0) {
            CameraOptionsContainer.logHelper.logError("setAllOffset failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                // On failure the given values are written back into the snapshot. On success it is
                // left as it is. The keys are used exactly as written.
                this.cameraOptions.options.put("origin_offset", originOffset);
                this.cameraOptions.options.put("ofigin_offset_v2", originV2Offset);
                this.cameraOptions.options.put("ofigin_offset_v3", originV3Offset);
                this.cameraOptions.options.put("media_offset", mediaOffset);
                this.cameraOptions.options.put("media_offset_v2", mediaOffsetV2);
                this.cameraOptions.options.put("media_offset_v3", mediaOffsetV3);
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
            CameraOptionsContainer.logHelper.logError("setBleRemoteVersion failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.options.put("bt_remote_version", version);
            }
        }

    }

    private void handleCacheCaptureEnableResult(int type, boolean enable, int errorCode) {
        if (errorCode != 0) {
            CameraOptionsContainer.CameraLogUtil.logError("setCacheCaptureEnable fail, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                // Assumes a photo options entry exists for this type whenever a snapshot is
                // present.
                this.cameraOptions.photoOptions.get(type).setCacheCaptureEnable(enable);
            }
        }

    }

    private void handleBeautySwitchResult(int captureParam, boolean mode, ICameraController.ISetPhotoOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraOptionsContainer.logHelper.logError("setBeautySwitch fail, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.photoOptions.get(captureParam).setBeautySwitch(mode);
            }
        }

        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }

    }

    private void handleWhiteBalanceResult(int captureParam, int value, int errorCode) {
        if (errorCode != 0) {
            logger.w("setWhiteBalanceValue fail, errorCode: " + errorCode);
            if (this.cameraOptions != null) {
                this.cameraOptions.photoOptions.get(captureParam).setWhiteBalanceValue(value);
            }
        }

    }

    private void handleSubPhotoModeResult(int photoSubMode, ICameraController.ISetOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraOptionsContainer.logHelper.logError("setSubPhotoMode failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.options.put("photo_sub_mode", photoSubMode);
            }
        }

        if (callback != null) {
            callback.onSetOptionsResult(errorCode);
        }

    }

    private Object getOptionOrDefault(String key, Serializable value) {
        // A key mapped to null counts as absent. Without a snapshot the default is always
        // returned.
        return this.cameraOptions != null && this.cameraOptions.options.get(key) != null ? this.cameraOptions.options.get(key) : value;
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
            CameraOptionsContainer.logHelper.logError("setTimelapseParams fail, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.timelapseOptions.put(index, timelapseOptionsInfo);
            }
        }

    }

    private void handleAssistiveGridResult(boolean assistiveGridEnable, int errorCode) {
        if (errorCode != 0) {
            CameraOptionsContainer.logHelper.logError("setAssistiveGridEnable failed, errorCode: ", errorCode, logger);
            if (this.cameraOptions != null) {
                this.cameraOptions.options.put("assistive_grid_enable", assistiveGridEnable);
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
                    changed = true;
                } else if (this.streamResolution.getWidth() != notifyLiveStreamParamsUpdate.getResWidth() || this.streamResolution.getHeight() != notifyLiveStreamParamsUpdate.getResHeight() || this.streamResolution.getFps() != notifyLiveStreamParamsUpdate.getResFps()) {
                    this.streamResolution = newStreamResolution;
                    changed = true;
                }
                int newEncodeType = notifyLiveStreamParamsUpdate.getVideoEncodeType();
                if (this.getVideoEncodeType() != newEncodeType) {
                    this.cameraOptions.options.put("video_encode_type", notifyLiveStreamParamsUpdate.getVideoEncodeType());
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
                    this.cameraOptions.options.put("window_crop_src_width", windowCropInfo.getSrcWidth());
                    this.cameraOptions.options.put("window_crop_src_height", windowCropInfo.getSrcHeight());
                    this.cameraOptions.options.put("window_crop_dst_width", windowCropInfo.getDstWidth());
                    this.cameraOptions.options.put("window_crop_dst_height", windowCropInfo.getDstHeight());
                    this.cameraOptions.options.put("window_crop_offset_x", windowCropInfo.getOffsetX());
                    this.cameraOptions.options.put("window_crop_offset_y", windowCropInfo.getOffsetY());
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

    private void onDashCamInfoUpdate(DashCamInfo notifyDashCamInfoUpdate) {
        // Updates that arrive with no snapshot are dropped.
        if (this.cameraOptions != null) {
            this.cameraOptions.options.put("dash_cam_file_space", notifyDashCamInfoUpdate.getDashCamFileSpace());
            this.cameraOptions.options.put("dash_cam_loop_space", notifyDashCamInfoUpdate.getDashCamLoopSpace());
            this.cameraOptions.options.put("disk_free_size", notifyDashCamInfoUpdate.getDiskFreeSize());
            this.cameraOptions.options.put("disk_total_space", notifyDashCamInfoUpdate.getDiskTotalSpace());
        }
    }

    private void onCameraCaptureStatus(CameraCaptureStatus cameraCaptureStatus) {
        syncCaptureStatus(cameraCaptureStatus);
    }

    private void onCameraPostureUpdate(NotifyCameraPostureUpdate notifyCameraPostureUpdate) {
        if (this.cameraOptions != null) {
            int posture = notifyCameraPostureUpdate.getCameraPosture();
            // -1 leaves the stored posture unchanged, but the rotate callback below still fires.
            if (posture != -1) {
                this.cameraOptions.options.put("camera_posture", posture);
            }

            if (this.cameraChangedCallback != null) {
                this.cameraChangedCallback.onCameraLiveviewBeginRotate(this.camera);
            }
        }
    }
}
