package com.melsatra.insta360.basecamera.camera;

import com.melsatra.camera.RequestOptions;
import com.melsatra.insta360.basecamera.camera.setting.VideoResolution;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.camerarequest.ButtonFollowOptions;
import com.melsatra.onecamera.camerarequest.WifiInfo;
import com.melsatra.onecamera.cameraresponse.P3ExternParam;
import com.melsatra.onecamera.cameraresponse.RenderVlpRes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Controller that keeps a local cache of camera options in cameraOptions and reports camera-side
 * changes through cameraChangedCallback. The handle* methods take the errorCode returned for a set
 * request, where 0 means success.
 */
public final class BaseCameraController implements ICameraController {

    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    private CameraHandler cameraHandler;
    BaseCamera camera;
    private boolean frozen;
    private CaptureTypeTracker captureTypeTracker;
    private CaptureStatusTracker captureStatusTracker;
    CameraResultHelper.OptionsCache cameraOptions;
    IBaseCameraChangedCallback cameraChangedCallback;

    BaseCamera.CameraSyncStatus syncStatus;
    /**
     * The chained assignment starts both syncStatus and lastSyncStatus at IDLE, so the first
     * comparison between them sees no change.
     */
    private BaseCamera.CameraSyncStatus lastSyncStatus = syncStatus = BaseCamera.CameraSyncStatus.IDLE;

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
            CameraResultHelper.CameraLogUtil.logError("setFovType fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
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
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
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
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setP3Switch(aeSwitch);
            }
        }

        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }
    }

    private void handleAccelerateFrequency(int type, int accelerateFrequency, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setAccelerateFrequency fail, errorCode: ", errorCode, logger);

            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setAccelerateFrequency(accelerateFrequency);
            }
        }
    }

    /**
     * The first parameter is used as the photoOptions key, the same way type is used in the other
     * handlers.
     */
    private void handleVideoSelfieMode(int fovType, int videoSelfieMode, ISetPhotoOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setVideoSelfieMode fail, errorCode: ", errorCode, logger);

            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(fovType);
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
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setSharpness(sharpness);
            }
        }
    }

    /**
     * The EV value goes to setExposureBias.
     */
    private void handleExposureEv(int type, Integer exposuredEv, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setExposureEV fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setExposureBias(exposuredEv);
            }
        }
    }

    private void handleRenderVlpAction(int type, int renderAction, ISetPhotoOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setRenderVlpAction fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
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
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setRenderVlpRes(res);
            }
        }
        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }
    }

    private void handleRenderVlpZoom(int type, int renderZoom, ISetPhotoOptionsCallback callback, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setRenderVlpZoom fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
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
        CameraResultHelper.CameraLogUtil.logError("setRenderVlpSelectFov, errorCode: ", errorCode, logger);
        if (errorCode != 0) {
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setRenderVlpSelectFov(selectFov);
            }
        }
        if (callback != null) {
            callback.onSetPhotoOptionsResult(errorCode);
        }
    }

    private void handleMeteringEnable(int type, boolean meteringEnable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setMeteringEnable fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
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
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setAEBCaptureNum(aebCaptureNum);
            }
        }
    }

    private void handlePanoExposureMode(int type, Integer panoExposureMode, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setPanoExposureMode fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setPanoExposureMode(panoExposureMode);
            }
        }
    }

    private void handleFlowStateLevelByCv5(int type, Integer level, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.ErrorLogUtil.logError("setFlowStateLevelByCv5 fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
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
            CameraResultHelper.CameraLogUtil.logError("setSportModeEnable fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(mode);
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
            CameraResultHelper.CameraLogUtil.logError("setDarkEisEnable fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setDarkEisEnable(darkEisEnable);
            }
        }
    }

    private void handleP3ExternParam(int type, P3ExternParam p3ExternParam, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setP3ExternParam fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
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

    private void handleQuickReaderMovingFlag(boolean quickReaderMovingFlag, int errorCode) {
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
            CameraResultHelper.ErrorLogUtil.logError("setWifiPwd failed, errorCode: ", errorCode, logger);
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
            CameraResultHelper.CameraLogUtil.logError("setBurstCaptureNum fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setBurstCaptureNum(burstCaptureNum);
            }
        }
    }

    /**
     * burstCacheNum is stored through setCacheCaptureNum.
     */
    private void handleBurstCacheNum(int type, int burstCacheNum, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setBurstCacheNum fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setCacheCaptureNum(burstCacheNum);
            }
        }
    }

    private void handleBurstCaptureTime(int type, int burstCaptureTime, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setBurstCaptureTime fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setBurstCaptureTime(burstCaptureTime);
            }
        }
    }

    private void handleFlowStateHorizonEnable(int type, Integer flowstateHorizonEnable, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setFlowstateHorizonEnable fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setFlowstateHorizonEnable(flowstateHorizonEnable);
            }
        }
    }

    /**
     * The switch value is stored through setLivePhotoMode.
     */
    private void handleLivePhotoSwitch(int type, int livePhotoSwitch, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setLivePhotoSwitch fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setLivePhotoMode(livePhotoSwitch);
            }
        }
    }

    private void handleMacroLensSwitch(int type, int macroLensSwitch, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setMacroLensSwitch fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setMacroLensSwitch(macroLensSwitch);
            }
        }
    }

    /**
     * The value is stored through setFaceOptimizeMode.
     */
    private void handleSelfPortraitSwitch(int type, boolean selfPortraitSwitch, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setSelfPortaitSwitch fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setFaceOptimizeMode(selfPortraitSwitch);
            }
        }
    }

    private void handleILogSwitch(int type, boolean iLogSwitch, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setILogSwitchStatus fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
                photoOptions.setILogSwitchStatus(iLogSwitch);
            }
        }
    }

    /**
     * The value is stored through setRenderDistortionCorrection.
     */
    private void handleFovDistortionCorrection(int type, int fovDistortionCorrection, int errorCode) {
        if (errorCode != 0) {
            CameraResultHelper.CameraLogUtil.logError("setFovDistortionCorrection fail, errorCode: ", errorCode, logger);
            if (cameraOptions != null) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptions.get(type);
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
