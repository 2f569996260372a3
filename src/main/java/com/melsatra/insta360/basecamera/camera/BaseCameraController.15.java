package com.melsatra.insta360.basecamera.camera;
import android.text.TextUtils;
import com.melsatra.camera.RequestOptions;
import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.onecamera.InfoUpdateListener;
import com.melsatra.onecamera.MultiPhotoOptions;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.cameranotification.ChargeboxConnectedStatus;
import com.melsatra.onecamera.cameranotification.NotifyExposureUpdate;
import com.melsatra.onecamera.cameraresponse.CaptureBeautyParam;
import com.melsatra.onecamera.cameraresponse.RenderVlpEuler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Holds the cached option state for one camera and keeps it in step with notifications and with
 * the results of set-option requests.
 */
public final class BaseCameraController implements ICameraController {

    static final CameraLogger logger = CameraLogger.getLogger(BaseCameraController.class);

    private int stateValue;
    BaseCamera camera;
    private BaseCamera.ConnectType connectType;
    private boolean frozen;
    private BaseCamera.CaptureType savedCaptureType;
    private BaseCamera.CaptureStatus savedCaptureStatus;
    private BaseCamera.CaptureSubStatus savedCaptureSubStatus;
    InfoUpdateListener infoUpdateListener;
    ICameraLiveStateListener liveStateListener;
    CameraOptionsContainer.OptionsSnapshot cameraOptions;
    private ICameraController.ISyncStatusChangedListener syncStatusListener;
    IBaseCameraChangedCallback cameraChangedCallback;
    BaseCamera.CameraSyncStatus syncStatus;
    /**
     * The chained assignment starts both the current and the last sync status at IDLE, so the
     * first change reports IDLE as the old status.
     */
    private BaseCamera.CameraSyncStatus lastSyncStatus = syncStatus = BaseCamera.CameraSyncStatus.IDLE;
    private final HashMap photoOptionsMap = new HashMap<>();
    private final HashMap multiPhotoOptionsMap = new HashMap<>();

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
        cameraOptions.optionValues.put("chargebox_connected_state", chargeboxConnected);
        cameraOptions.optionValues.put("chargebox_usb_connected_state", chargeboxUsbConnected);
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
                // Battery info is rebuilt from the refreshed options before listeners are told
                // about the battery update.
                updateBatteryInfo();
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
            PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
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
            CameraOptionsContainer.FailureLogger.log("setBtnClickMode failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.optionValues.put("pressoptions-click", mode);
            }
        }
    }

    private void handleBtnShutdownClickMode(int mode, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setBtnShutdownClickMode failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.optionValues.put("pressoptions-shutdown_click", mode);
            }
        }
    }

    // Maps a button mode index to the value used by the connected camera model
    private int mapBtnModeIndex(int i) {
        // GO2 and GO3 swap the pairs 0↔2 and 1↔3, so 0 gives 2 and 3 gives 1. Any other index on
        // these models falls through unchanged.
        CameraType cameraType = CameraType.getForType(getCameraType());
        if (Arrays.asList(new CameraType[]{
                CameraType.GO2, CameraType.GO3
        }).contains(cameraType)) {
            if (i == 0) {
                return 2;
            } else
            if (i == 1) {
                return 3;
            } else {
                if (i == 2) {
                    return 0;
                }
                if (i == 3) {
                    return 1;
                }
            }
        } else {
            // GO3S shifts the index up by one and wraps anything from 3 upward to 0. For example 0
            // gives 1, 2 gives 3, 3 gives 0 and 7 gives 0.
            if (CameraType.GO3S == cameraType) {
                i++;
                if (i < 4) {
                    return i;
                } else {
                    return 0;
                }
            }
            // Only X4, X5 and B2 with focus sensor 1 get remapped. Every other model, and these
            // three with another sensor value, keep the index.
            if ((cameraType != CameraType.X4 && cameraType != CameraType.X5 && cameraType != CameraType.B2)
                    || getFocusSensor() != 1) {
                return i;
            }
            // For that case 1 and 3 are swapped (1 gives 3, 3 gives 1), while 0, 2 and any other
            // index pass through.
            if (i == 1) {
                return 3;
            } else {
                if (i == 3) {
                    return 1;
                }
            }
        }
        return i;
    }

    private void handleBtnLongPressMode(int mode, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setBtnLongPressMode failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.optionValues.put("pressoptions-longpress", mode);
            }
        }
    }

    private void handleBtnDoubleClickMode(int mode, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setBtnDoubleClickMode failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.optionValues.put("pressoptions-doubleclick", mode);
            }
        }
    }

    /**
     * These handlers cast the entry for the capture mode and call its setter directly. Unlike
     * updateExposure, they do not check whether the mode has cached options.
     */
    private void handleWhiteBalance(int captureMode, int whiteBalance, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setWhiteBalance fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setWhiteBalance(whiteBalance);
            }
        }
    }

    private void handleRawType(int captureMode, int imageRawType, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setRawType fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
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
            CameraOptionsContainer.FailureLogger.log("setActiveTime failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.optionValues.put("activate_time", activeTime);
            }
        }

        if (null != callback) {
            callback.onSetOptionsResult(code);
        }
    }

    private void handleSportModeLevel(int captureMode, int level, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setSportModeLevel fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setPreviewSportLevel(level);
            }
        }
    }

    private void handleMute(boolean mute, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setMute failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.optionValues.put("mute", mute);
            }
        }
    }

    private void handlePhotoSelfTimer(int captureMode, Integer photoSelfTimer, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setPhotoSelfTimer fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setPhotoSelfTimer(photoSelfTimer);
            }
        }
    }

    private void handleVideoResolutionId(int captureMode, int resolutionId, ICameraController.ISetPhotoOptionsCallback callback
            , int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setVideoResolutionId fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setVideoResolution(resolutionId);
            }
        }

        if (null != callback) {
            callback.onSetPhotoOptionsResult(code);
        }
    }

    private void handlePhotoSize(int captureMode, Integer photoSize, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setPhotoSize fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setPhotoSize(photoSize);
            }
        }
    }

    private void handleRecordDuration(int captureMode, Integer recordDuration, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setRecordDuration fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setRecordDuration(recordDuration);
            }
        }
    }

    private void handleUnDamageZoomEnable(int captureMode, boolean unDamageZoomEnable, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setUnDamageZoomEnable fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setUnDamageZoomEnable(unDamageZoomEnable);
            }
        }
    }

    private void handleBeautyInfo(int captureMode, CaptureBeautyParam beauty, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setBeautyInfo fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setBeautyInfo(beauty);
            }
        }
    }

    /**
     * On failure with onlySetVideoOption, only the video exposure is written back. Otherwise the
     * same program, ISO and shutter go into both the video and the still exposure.
     */
    private void handleExposureOptions(boolean onlySetVideoOption, int captureMode, int exposureOptionProgram, int exposureOptionISO, double exposureOptionShutter, int code) {
        // This handler reads cameraOptions without first checking it for null.
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setExposureOptions fail, errorCode: ", code, logger);
            if (onlySetVideoOption) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setVideoExposureOption(exposureOptionProgram, exposureOptionISO, exposureOptionShutter);
            } else {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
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
            CameraOptionsContainer.OptionFailureLogger.log("setFlicker fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setFlicker(flicker);
            }
        }
    }

    private void handleCameraLanguage(long systemLanguage, ICameraController.ISetOptionsCallback callback, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setCameraLanguage failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.optionValues.put("camera_language", systemLanguage);
            }
        }

        if (null != callback) {
            callback.onSetOptionsResult(code);
        }
    }

    private void handleBTWakeupSwState(int wakeUpState, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setBTWakeupSwState failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.optionValues.put("bt_wakeup_sw", wakeUpState);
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
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setPhotoResolution(resolutionId);
            }
        }

        if (null != callback) {
            callback.onSetPhotoOptionsResult(code);
        }
    }

    private void handleFlowStateEnable(int captureMode, boolean flowStateEnable, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setFlowstateEnable fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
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
            CameraOptionsContainer.OptionFailureLogger.log("setFlowstateVideoEnable fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setFlowStateVideoEnable(flowStateEnable);
            }
        }
    }

    private void handleISOTopLimit(int captureMode, Integer topLimit, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setISOTopLimit fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setVideoISOTopLimit(topLimit);
            }
        }
    }

    private void handleGammaMode(int captureMode, int gammaMode, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setGammaMode fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setGammaMode(gammaMode);
            }
        }
    }

    private void handleStarLapseExportType(int captureMode, Integer videoType, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setStarLapseExportType fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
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
            CameraOptionsContainer.OptionFailureLogger.log("setPureVideoEnhanceSwitch fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setPureVideoEnhanceType(pureVideoEnhanceType);
            }
        }
    }

    private void handleMaxRecordTime(int captureMode, int maxRecordTime, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setMaxRecordTime fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setMaxRecTime(maxRecordTime);
            }
        }
    }

    private void handlePhotoHdrType(int captureMode, int photoHdrType, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setPhotoHdrType fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setPhotoHdrType(photoHdrType);
            }
        }
    }

    private void handleImageFlicker(long imageFlicker, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setImageFlicker failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.optionValues.put("image_flicker", imageFlicker);
            }
        }
    }

    private void handleFocalLengthValue(int captureMode, double focalLengthValue, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setFocalLengthValue fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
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
            CameraOptionsContainer.FailureLogger.log("setSubVideoMode failed, errorCode: ", code, logger);
            if (null != cameraOptions) {
                cameraOptions.optionValues.put("video_sub_mode", mode);
            }
        }

        if (null != callback) {
            callback.onSetOptionsResult(code);
        }
    }

    private void handleRenderVlpEuler(int captureMode, RenderVlpEuler renderVlpEuler, ICameraController.ISetPhotoOptionsCallback callback, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setRenderVlpEuler fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setRenderVlpEuler(renderVlpEuler);
            }
        }

        if (null != callback) {
            callback.onSetPhotoOptionsResult(code);
        }

    }

    private void handleHdrStatus(int captureMode, boolean hdrSwitchStatus, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setHdrStatus fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setHdrSwitchStatus(hdrSwitchStatus);
            }
        }
    }

    private void handleILogColorRecoverySwitch(int captureMode, boolean enable, int code) {
        if (code != 0) {
            CameraOptionsContainer.OptionFailureLogger.log("setILogColorRecoverySwitch fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setColorRecoverySwitch(enable);
            }
        }
    }

    private void handleFlowStateLevel(int captureMode, Integer flowStateLevel, int code) {
        if (code != 0) {
            CameraOptionsContainer.FailureLogger.log("setFlowStateLevel fail, errorCode: ", code, logger);
            if (null != cameraOptions) {
                PhotoOptions photoOptions = (PhotoOptions) cameraOptions.photoOptionsByMode.get(captureMode);
                photoOptions.setFlowStateLevel(flowStateLevel);
            }
        }
    }

}
