/*
 * Declares what an app can do with one connected camera. Request methods mostly return void and
 * answer later through one of the nested callbacks. Getters and setters mostly take an int naming
 * a capture mode, options id or stream. Each capture kind has a start and a stop method, and
 * setters install long-lived listeners. GetOptionsCallbackHandler shows the fetch path: each
 * answer is merged into the controller's cameraOptions. Every nested interface from
 * INormalCallback to IGetCameraLiveOptionsCallback and on to ISetCloudPromptIntervalCallback
 * extends the empty IBaseOperationCallback and adds one method, except
 * IRequestAuthorizationCallback, which adds two; the interfaces from IFetchOptionsListener to the
 * end do not extend it.
 */
package com.melsatra.insta360.basecamera.camera;

import android.os.Handler;

import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.RequestOptions;
import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.camera.stream.PreviewImageNotify;
import com.melsatra.camera.stream.StreamGimbalData;
import com.melsatra.camera.wifiproxy.IWifiProxyData;
import com.melsatra.insta360.basecamera.camera.check.ICameraCheck;
import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;
import com.melsatra.insta360.basecamera.camera.setting.TimelapseParams;
import com.melsatra.insta360.basecamera.camera.setting.VideoResolution;
import com.melsatra.onecamera.CameraLiveOptions;
import com.melsatra.onecamera.InfoUpdateListener;
import com.melsatra.onecamera.MultiPhotoOptions;
import com.melsatra.onecamera.Options;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.cameranotification.BTPeripheral;
import com.melsatra.onecamera.cameranotification.DashCamInfo;
import com.melsatra.onecamera.cameranotification.IntervalRecInfo;
import com.melsatra.onecamera.cameranotification.NotifyCameraSubMode;
import com.melsatra.onecamera.cameranotification.NotifyDetectFace;
import com.melsatra.onecamera.cameranotification.NotifyWifiConnectResult;
import com.melsatra.onecamera.cameranotification.QuickReaderStatus;
import com.melsatra.onecamera.camerarequest.ButtonFollowOptions;
import com.melsatra.onecamera.camerarequest.CtrlPreRecord;
import com.melsatra.onecamera.camerarequest.DownLoadInfo;
import com.melsatra.onecamera.camerarequest.DownloadListResultSync;
import com.melsatra.onecamera.camerarequest.SetFavoriteList;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;
import com.melsatra.onecamera.camerarequest.WifiConnectionInfo;
import com.melsatra.onecamera.camerarequest.WifiInfo;
import com.melsatra.onecamera.camerarequest.WindowCropInfo;
import com.melsatra.onecamera.cameraresponse.CameraCaptureStatus;
import com.melsatra.onecamera.cameraresponse.CaptureBeautyParam;
import com.melsatra.onecamera.cameraresponse.CloudStorageBindParams;
import com.melsatra.onecamera.cameraresponse.CloudStorageUploadParams;
import com.melsatra.onecamera.cameraresponse.FileInfo;
import com.melsatra.onecamera.cameraresponse.GetCloudStorageBindStatusResp;
import com.melsatra.onecamera.cameraresponse.GetCloudStorageUploadStatusResp;
import com.melsatra.onecamera.cameraresponse.GetConnectWifiListResp;
import com.melsatra.onecamera.cameraresponse.P3ExternParam;
import com.melsatra.onecamera.cameraresponse.RenderVlpActionResp;
import com.melsatra.onecamera.cameraresponse.RenderVlpEuler;
import com.melsatra.onecamera.cameraresponse.RenderVlpQuat;
import com.melsatra.onecamera.cameraresponse.RenderVlpRes;
import com.melsatra.onecamera.cameraresponse.ResolutionLimit;
import com.melsatra.onecamera.cameraresponse.SetCloudStorageUploadStatusResp;
import com.melsatra.onecamera.cameraresponse.SetNetworkConfigEnableParams;
import com.melsatra.onecamera.cameraresponse.SetNetworkConfigEnableResp;
import com.melsatra.onecamera.render.RenderMode;
import com.melsatra.onestream.ImageData;
import com.melsatra.onestream.pipeline.ICameraPreviewPipeline;

import java.util.List;
import java.util.TimeZone;

/**
 * A camera session: the requests an app sends to one connected camera, and the callbacks and
 * listeners its answers and notifications reach the app through.
 */
public interface ICameraController {
    void beginOptionsTransaction();
    void calibrateGyro(ICameraController.ICalibrateGyroCallback oCallback);
    boolean canRecord();
    void cancelAuthorization(ICameraController.ICancelAuthorizationCallback oCallback);
    void cancelReconfirmAuthorization();
    void cancelRequestAuthorization(int authorizationRequest, ICameraController.ICancelAuthorizationCallback oCallback);
    void changeCameraSyncStatus(BaseCamera.CameraSyncStatus status);
    boolean checkGyroBiasCorrected();
    void closeCameraWifi(ICameraController.ICloseCameraWifiCallback oCallback);
    void closePreviewStream();
    /**
     * The only method here that takes an INormalResultCallback.
     */
    void commitOptionsTransaction(ICameraController.INormalResultCallback oCallback);
    void connectBleRemoteControl(BTPeripheral peripheral);
    void continueCameraCheck();
    void deleteFileList(ICameraController.IDeleteFileCallback oCallback, List<String> fileURLList);
    void destroy();
    void disconnectBle(BTPeripheral peripheral);
    void deleteLogFile(int file_type);
    void deleteHistoryWifi(String ssid, IDeleteHistoryWifiCallback callback);
    void fetchAllOptions(IFetchOptionsListener listener);
    /**
     * Each array lists modes for one kind of options (photo, timelapse or multi-photo). All three
     * report through one IFetchOptionsListener rather than one callback per mode.
     */
    void fetchAllTypeOptions(int[] photoModes, int[] timelapseModes, int[] multiPhotoModes, IFetchOptionsListener listener);
    void fetchBatteryState();
    void fetchCameraSensorMode(IFetchOptionsListener listener);
    void fetchCameraSingleSensorOptions(int[] modeArray, List<String> options, IFetchOptionsListener listener);
    void fetchCameraType(IFetchCameraTypeCallback callback);
    void freeze();
    IBaseCameraChangedCallback getBaseCameraChangedCallback();
    void getDownloadFileList(int start, int limit, ICameraController.IGetFileListCallback callback);
    void getCloudBindStatus(ICameraController.IGetCloudBindStatusCallback callback);
    void getCloudUploadParams(ICameraController.IGetCloudUploadStatusCallback callback);
    void getDarkEisStatus(ICameraController.IGetDarkEisStatusCallback callback);
    void getEditInfoList(ICameraController.IGetEditInfoListCallback callback);
    String getCameraHost();
    BaseCamera.CameraSyncStatus getCurCameraSyncStatus();
    /**
     * CameraWifiPrefix reads a type of the same kind from a wifi name. It drops the spaces,
     * upper-cases the name in the root locale and keeps the longest CameraType value the result
     * starts with. "go3s 1a2b" becomes "GO3S1A2B", which starts with both GO3 and GO3S, so GO3S is
     * kept. A null or unmatched name yields an empty type, which CameraType.getForType turns into
     * NANOS.
     */
    String getCameraType();
    int getCurrentExposureTime();
    String getCameraWifiChannelList();
    int getCameraWifiChannel();
    int getBleRemoteType();
    String getBleRemoteVersion();
    int getBatteryLevel();
    int getBatteryType();
    int getBtnClickMode();
    int getBtnDoubleClickMode();
    int getBtnTripleClickMode();
    int getBtnLongPressMode();
    int getBtnShutdownClickMode();
    int getBtnShutdownDoubleClickMode();
    int getBtnShutdownTripleClickMode();
    int getBtnShutdownLongPressMode();
    String getChargeBoxBleVersion();
    String getChargeBoxFwVersion();
    int getChargeBoxBatteryLevel();
    int getChargeBoxUsbConnectedState();
    CaptureBeautyParam getBeautyInfo(int captureMode);
    int getCaptureCount();
    String getCaptureKeyTimePointDetail();
    BaseCamera.CaptureStatus getCaptureStatus();
    BaseCamera.CaptureSubStatus getCaptureSubStatus();
    /**
     * CaptureTimerTask counts capture time in milliseconds from System.currentTimeMillis. Each run
     * adds the gap since lastTickMillis to captureTimeMillis and posts itself again 1000 ms later,
     * so the count moves in steps of about a second. A run at 11 002 that follows one at 10 000
     * adds 1 002.
     */
    long getCaptureTime();
    BaseCamera.CaptureType getCaptureType();
    boolean getAssistiveGridEnable();
    int getAESwitch(int captureMode);
    int getAEBCaptureNum(int captureMode);
    boolean getBeautySwitch(int captureMode);
    int getAccelerateFrequency(int captureMode);
    boolean getCacheCaptureEnable(int captureMode);
    int getBurstCaptureNum(int captureMode);
    int getBurstCaptureTime(int captureMode);
    int getBurstCacheNum(int captureMode);
    int getExposureMode(int captureMode, boolean isVideo);
    int getExposureEV(int captureMode);
    int getCameraSingleSensorResolutionId(int sensorId);
    int getCameraSingleSensorVisionType(int sensorId);
    int getCameraSingleSensorDimensionType(int sensorId);
    boolean getCameraSingleSensorFlowstateEnable(int sensorId);
    int getCameraLanguage();
    int getCameraLiveStatus();
    int getCameraLiveErrorCode();
    String getCameraBleVersion();
    int getCameraSensorMode();
    int getCameraPosture();
    int getCameraPostureWhenCaptureStart();
    VideoResolution getCurRealCameraStreamResolution();
    StreamResolution getCurFirstStreamResolution();
    StreamResolution getCurSecondStreamResolution();
    int getExpectOutputType();
    int getBtWakeupSwState();
    long getActiveTime();
    DashCamInfo getDashCamInfo();
    int getAudioCodec();
    ButtonFollowOptions getButtonFollowOptions();
    boolean getDarkEisEnableGlobal();
    boolean getDarkEisEnable(int captureMode);
    boolean getCloudIsBusyStatus();
    String getCameraFwVersion();
    String getCameraFileUploadPath();
    String getFWVersion();
    void fetchCaptureState(RequestOptions requestOptions, ICameraController.IGetCameraStatusCallback callback);
    /**
     * The listener receives only an error code. The fetched values are not passed to it.
     */
    void fetchOptions(List<String> options, ICameraController.IFetchOptionsListener callback);
    void fetchPhotoOptions(int captureMode, List<String> options, ICameraController.IFetchOptionsListener callback);
    void fetchWifiInfo(ICameraController.IFetchCameraWifiInfoCallback callback);
    void fetchStorageState();
    void forcePutPreviewImage(ImageData[] imageData);
    void formatStorage(ICameraController.IFormatStorageCallback callback);
    void getCameraFile(int id, ICameraController.IGetCameraFileCallback callback);
    void getCameraLiveOptions(List<String> options, ICameraController.IGetCameraLiveOptionsCallback callback);
    void getFileExposureTimeData(String uri, ICameraController.IGetFileExtraCallback callback);
    void getFileExtraAPEI(String fileUri, IGetFileExtraCallback callback);
    void getFileExtraAutoEditor(String fileUri, IGetFileExtraCallback callback);
    void getFileExtraHighlight(String fileUri, IGetFileExtraCallback callback);
    void getFileExtraMetaData(String fileUri, IGetFileExtraCallback callback);
    void getFileGps(String fileUri, IGetFileExtraCallback callback);
    void getFileGyroData(String fileUri, long startTime, long timeOffset, IGetFileExtraCallback callback);
    void getFileInfoList(IGetFileInfoListCallback callback);
    void getFileList(int mediaType, int start, int limit, IGetFileListCallback callback);
    void getFileListIncludeRecording(int mediaType, int start, int limit, IGetFileListCallback callback);
    void getFileThumbnail(String fileUri, IGetFileExtraCallback callback);
    void getFileThumbnailExt(String fileUri, IGetFileExtraCallback callback);
    void getFileTimelapseTimestamp(String fileUri, IGetFileExtraCallback callback);
    String getFirmwareRevision();
    String getFirmwareUploadPath();
    int getFlicker(int optionsId);
    int getFlowStateLevel(int optionsId);
    int getFlowStateLevelByCv5(int optionsId);
    boolean getFlowstateEnable(int optionsId);
    int getFlowstateHorizonEnable(int optionsId);
    boolean getFlowstateVideoEnable(int optionsId);
    double getFocalLengthValue(int optionsId);
    int getFocusSensor();
    int getFovDistortionCorrection(int optionsId);
    int getFovType(int optionsId);
    boolean getFreeFrameGridEnable();
    int getGammaMode(int optionsId);
    double getGyroTimeStamp();
    WindowCropInfo getHalfWindowCropInfo();
    boolean getHdrStatus(int optionsId);
    int getHeatShellType();
    boolean getILogColorRecoverySwitch(int optionsId);
    boolean getILogSwitchStatus(int optionsId);
    int getISO(int optionsId, boolean isVideo);
    int getISOTopLimit(int optionsId);
    int getImageFlicker();
    boolean getInternalSplicingEnable();
    IntervalRecInfo getIntervalRecInfo();
    BaseCamera.CameraSyncStatus getLastCameraSyncStatus();
    int getLivePhotoSwitch(int optionsId);
    int getMacroLenSwitch(int optionsId);
    int getMainVideoEncodeType();
    int getMaxRecordTime(int optionsId);
    String getMediaOffset();
    String getMediaOffsetV2();
    String getMediaOffsetV3();
    long getMediaTime();
    boolean getMeteringEnable(int optionsId);
    boolean getMeteringEnableGlobal();
    NotifyDetectFace getNotifyDetectFace();
    int getNotifyWifiCloseType();
    int getOffsetDetectedType();
    int getOffsetState();
    String getOriginalOffset();
    String getOriginalOffsetV2();
    String getOriginalOffsetV3();
    int getP2pTransState();
    P3ExternParam getP3ExternParam(int optionsId);
    int getPanoExposureMode(int optionsId);
    boolean getPanoFileSave();
    int getPhotoHdrType(int optionsId);
    int getPhotoResolutionId(int optionsId);
    int getPhotoSelfTimer(int optionsId);
    int getPhotoSize(int optionsId);
    int getPort();
    long getPreRecordMaxTime();
    int getPreviewNum();
    BaseCamera.PreviewStatus getPreviewStats();
    boolean getPureVideoEnhanceSwitch(int optionsId);
    boolean getQuickCaptureEnable();
    /**
     * The only getter here with a boxed Boolean result. Unboxing it into a boolean throws
     * NullPointerException when an implementation returns null, so test it for null first.
     */
    Boolean getQuickReaderMovingFlag();
    void getQuickReaderStatus(IGetQuickReaderStatusCallback callback);
    int getRawType(int optionsId);
    int getRecordDurationS(int optionsId);
    int getRemainingTime(int optionsId);
    RenderMode getRenderMode();
    RenderVlpActionResp getRenderVlpAction(int optionsId);
    RenderVlpEuler getRenderVlpEuler(int optionsId);
    int getRenderVlpFixedFov(int optionsId);
    RenderVlpRes getRenderVlpRes(int optionsId);
    int getRenderVlpSelectFov(int optionsId);
    int getRenderVlpZoom(int streamType);
    List<ResolutionLimit> getResRecLimit(int streamType);
    double getRollingShutterTime();
    StreamResolution getSecondStreamResolution();
    boolean getSelfPortaitSwitch(int streamType);
    SensorRotation.RotateDirection getSensorRotate();
    String[] getSensorSerials();
    int getSensorType();
    String getSerial();
    int getSharpness(int streamType);
    double getShutter(int streamType, boolean fromVideoOption);
    boolean getSportModeEnable(int streamType);
    int getSportModeLevel(int streamType);
    int getStarLapseExportType(int streamType);
    int getStorageCardLocation();
    int getStorageCardState();
    long getStorageFreeSpace();
    long getStorageTotalSpace();
    StreamGimbalData getStreamGimbalData(long timeStamp);
    int getSubPhotoMode();
    int getSubVideoMode();
    boolean getTimeWatermarkSwitch();
    TimelapseParams getTimelapseParams(int streamType);
    int getTotalExposureTime();
    String getUUID();
    boolean getUnDamageZoomEnable(int streamType);
    String getVR180SenorSerial();
    String getVR360Senor0Serial();
    String getVR360Senor1Serial();
    int getVideoBitrate();
    int getVideoEncodeType();
    VideoResolution getVideoResolution();
    int getVideoResolutionId(int streamType);
    int getVideoSelfieMode(int streamType);
    int getWhiteBalanceId(int streamType);
    int getWhiteBalanceValue(int streamType);
    String getWifiChannelCountry();
    void getWifiConnectList(IGetWifiConnectListCallback callback);
    WifiInfo getWifiInfo();
    long getWifiInterfStatus(INormalResultOperationCallback callback);
    void getWifiMode(IGetWifiModeCallback callback);
    void getWifiScanList(int delayBeforeScanS, int timeOutS, IWifiScanCallback callback);
    WindowCropInfo getWindowCropInfo();
    double getZoomScale(int streamType);
    boolean hasCrash();
    void init();
    boolean isBulletTimeRecording();
    boolean isBurstCapturing();
    boolean isCameraBusy();
    boolean isCameraPositiveDirection();
    boolean isCameraPowerPanoMode();
    boolean isCameraPreRecording();
    boolean isCameraRecordOnPause();
    boolean isCameraSingleSensorMode();
    boolean isCameraWorking();
    boolean isCaptureByUser();
    boolean isChargeBoxCharging();
    boolean isChargeBoxConnected();
    boolean isChargeBoxConnectedWhenCaptureStart();
    boolean isCharging();
    boolean isDashCamRecording();
    boolean isFpvRecording();
    boolean isFrozen();
    boolean isGimbalRecording();
    boolean isH265StreamEncode();
    boolean isHDRCapturing();
    boolean isHDRPanoCapturing();
    boolean isHDRRecording();
    boolean isIntervalRecording();
    boolean isIntervalShooting();
    boolean isLooperRecording();
    boolean isMosquitoRecording();
    boolean isMovieRecording();
    boolean isMute();
    boolean isNightSceneCapturing();
    boolean isNormalCapturing();
    boolean isNormalPanoCapturing();
    boolean isNormalRecording();
    boolean isPureRecording();
    boolean isReady();
    boolean isSelfie();
    boolean isSelfieRecording();
    boolean isSetWifiModeBusy();
    boolean isSlowMotionRecording();
    boolean isStarLapseShooting();
    boolean isStaticTimelapseRecording();
    boolean isStreamProcessing();
    boolean isSuperRecording();
    boolean isTimeShiftRecording();
    boolean isTimelapseRecording();
    void notifyGetDownloadFileListResult(DownloadListResultSync result, INormalResultOperationCallback callback);
    void notifyOTAError(INotifyOTAErrorCallback callback);
    void onCameraInfoNotify(int type, int error, Object obj);
    void openCameraWifi(int type, IOpenCameraWifiCallback callback);
    void openPreviewStream(StreamResolution mainStream, StreamResolution subStream, int audioCodec, RenderMode renderMode, boolean enableAudio, int previewNum, boolean enableSubStream, String previewKey, boolean enableRotation);
    void packLogFile(int fileType, IGetCameraFileCallback callback);
    void pauseRecord();
    void prepareCameraLive();
    void refreshScript(IFactoryScriptOperationCallback callback);
    /**
     * Takes openPreviewStream's nine parameters in the same order, plus reuseExisting at the end.
     * A call can move between the two methods by adding or dropping that last argument.
     */
    void reopenPreviewStream(StreamResolution mainStream, StreamResolution subStream, int audioCodec, RenderMode renderMode, boolean enableAudio, int previewNum, boolean enableSubStream, String previewKey, boolean enableRotation, boolean reuseExisting);
    void requestAuthorization(int authId, IRequestAuthorizationCallback callback);
    void requestP3StaticStreamData();
    void requestStreamIframe();
    void resetCameraWifi(int type, IResetCameraWifiCallback callback);
    void resetRecord();
    void runScript(IFactoryScriptOperationCallback callback);
    void scanBleRemoteController();
    void setAEBCaptureNum(int index, int captureNum);
    void setAESwitch(int index, int aeSwitch, ISetPhotoOptionsCallback callback);
    void setAccelerateFrequency(int index, int frequency);
    void setAccessCameraFileState(int state);
    void setActiveTime(long time, ISetOptionsCallback callback);
    void setAdoptionSystem(int adoptionSystem);
    void setAllOffset(String originOffset, String originOffsetV2, String originOffsetV3, String mediaOffset, String mediaOffsetV2, String mediaOffsetV3);
    void setAppId(String appId, INormalResultOperationCallback callback);
    void setAssistiveGridEnable(boolean enabled);
    void setAuthorizationChecker(ICameraController.IAuthorizationChecker checker);
    void setAuthorizationID(String authId);
    void setAvailableWifi(WifiConnectionInfo wifiInfo, ISetAvailableWifiCallback callback);
    void setBaseCamera(BaseCamera camera);
    void setBaseCameraChangedCallback(IBaseCameraChangedCallback callback);
    void setBeautyInfo(int index, CaptureBeautyParam val);
    void setBeautySwitch(int index, boolean enabled, ISetPhotoOptionsCallback callback);
    void setBleRemoteControllerListener(ICameraController.IBleRemoteControllerListener listener);
    void setBleRemoteVersion(String version);
    void setBtWakeupSwState(int state);
    void setBtnClickMode(int val);
    void setBtnDoubleClickMode(int val);
    void setBtnLongPressMode(int val);
    void setBtnShutdownClickMode(int val);
    void setBtnShutdownDoubleClickMode(int val);
    void setBtnShutdownLongPressMode(int val);
    void setBtnShutdownTripleClickMode(int val);
    void setBtnTripleClickMode(int mode);
    void setBurstCacheNum(int cameraType, int num);
    void setBurstCaptureNum(int cameraType, int num);
    void setBurstCaptureTime(int cameraType, int millisecond);
    void setButtonFollowOptions(ButtonFollowOptions followOpt, ICameraController.ISetOptionsCallback callback);
    void setCacheCaptureEnable(int cameraType, boolean cacheCaptureEnable);
    void setCameraLanguage(int langKey, ICameraController.ISetOptionsCallback callback, RequestOptions reqOpt);
    void setCameraLiveListener(ICameraLiveStateListener liveStateListener, InfoUpdateListener infoUpdateListener);
    void setCameraLiveOptions(CameraLiveOptions option, ICameraController.INormalResultOperationCallback callback);
    void setCameraSensorMode(int mode, ICameraController.ISetCameraSensorModeCallback callback);
    /**
     * Through DimensionTypeCallback, a nonzero errorCode is logged, and the mode's cached
     * MultiPhotoOptions gets back the dimension type it held before the change; then the same
     * errorCode is forwarded. With no options cache, or no entry for that mode, the restore is
     * skipped and only the result goes on. A zero errorCode leaves the cache as it is.
     */
    void setCameraSingleSensorDimensionType(int cameraType, int sensorType, int dimensionType, ICameraController.ISetCameraSingleSensorOptionsCallback callback);
    /**
     * FlowstateCallback does the same for this switch. On a nonzero errorCode it calls
     * enableFlowState with the old boolean on the mode's cached MultiPhotoOptions before
     * forwarding. By the time the caller's callback runs, the cache already holds the restored
     * value.
     */
    void setCameraSingleSensorFlowstate(int cameraType, int sensorType, boolean enable, ICameraController.ISetCameraSingleSensorOptionsCallback callback);
    void setCameraSingleSensorResolution(int cameraType, int sensorType, int resolution, ICameraController.ISetCameraSingleSensorOptionsCallback callback);
    void setCameraSingleSensorVisionType(int cameraType, int sensorType, int visionType);
    void setCameraWifiSeizable(int seizable, ICameraController.ISetCameraWifiSeizableCallback callback);
    void setCaptureStatusChangeListener(ICameraController.ICaptureStatusChangedListener listener);
    void setCheckActivationList(List<ICameraCheck> checkItems);
    void setCloudBindStatus(CloudStorageBindParams cloudStorageBindParams, ICameraController.ISetCloudBindStatusCallback callback);
    void setCloudPromptInterval(int interval, ICameraController.ISetCloudPromptIntervalCallback callback);
    void setCloudUploadParams(CloudStorageUploadParams cloudStorageUploadParams, ICameraController.ISetCloudUploadParamsCallback callback);
    void setConnectType(BaseCamera.ConnectType connectType);
    void setDarkEisEnable(int type, boolean enable);
    void setDarkEisEnableGlobal(boolean enable);
    void setExpectOutputType(int type);
    void setExposureEV(int type, int ev);
    void setExposureOptions(int type, int mode, int iso, double shutter, boolean enable);
    void setFavoriteList(SetFavoriteList operation, ICameraController.ISetFavoriteListCallback callback);
    void setFileExtraMetaData(String fileUri, byte[] metaData, ICameraController.ISetFileExtraCallback callback);
    void setFlicker(int type, int flicker);
    void setFlowStateLevel(int type, int value);
    void setFlowStateLevelByCv5(int type, int level);
    void setFlowstateEnable(int type, boolean enable);
    void setFlowstateHorizonEnable(int type, int enable);
    void setFlowstateVideoEnable(int type, boolean enable);
    void setFocalLengthValue(int cameraType, double focalLength);
    void setInstaCamera(InstaCamera instaCamera);
    void setFocusSensor(int value);
    void setLivePhotoSwitch(int funcMode, int value);
    void setPhotoResolutionId(int funcMode, int value, ISetPhotoOptionsCallback listener);
    void setMaxRecordTime(int funcMode, int value);
    void setPhotoHdrType(int funcMode, int value);
    void setPhotoSelfTimer(int funcMode, int value);
    void setMacroLenSwitch(int funcMode, int value);
    void setISOTopLimit(int funcMode, int value);
    void setFovType(int funcMode, int value, ISetPhotoOptionsCallback listener);
    void setGammaMode(int funcMode, int value);
    void setFovDistortionCorrection(int funcMode, int value);
    void setHdrStatus(int funcMode, boolean value);
    void setILogSwitchStatus(int funcMode, boolean value);
    void setILogColorRecoverySwitch(int funcMode, boolean value);
    void setPanoFileSave(boolean value);
    void setPanoExposureMode(int funcMode, int value);
    void setP3ExternParam(int funcMode, P3ExternParam value);
    void setKeyboardPwd(String pwd, ISetOptionsCallback listener);
    void setLogFileTransferState(int fileType, int transferStatus, ISetFileTransferStateCallback listener);
    void setKeyTimePoint(long timestamp, int pointType, String typeDetail);
    void setGyroBias(boolean needWrite, String v6AccBiasX, String v6AccBiasY, String v6AccBiasZ, String v6GyroBiasX, String v6GyroBiasY, String v6GyroBiasZ, ISetOptionsCallback listener);
    void setMediaOffset(String value);
    void setOriginalOffset(String value);
    void setFreeFrameGridEnable(boolean value);
    void setGpsData(byte[] data);
    void setImageFlicker(int value);
    void setInternalSplicingEnable(boolean value);
    void setIntervalRecInfo(IntervalRecInfo intervalRecInfo);
    void setLocalTime(long time, TimeZone zone);
    void setMainVideoEncodeType(int value);
    void setMeteringEnable(int funcMode, boolean value);
    void setMeteringEnableGlobal(boolean value);
    void setMute(boolean value);
    void setNeedCheckAuthorization(INeedCheckAuthorization needAuthorizationCallback);
    void setNetworkConfigEnable(SetNetworkConfigEnableParams params, ISetNetWorkConfigEnableCallback listener);
    void setPhoneInfo(String deviceName, String systemVersion, String appVersion, ISetPhoneInfoCallback listener);
    void setPhotoSize(int funcMode, int photoSize);
    void setPipeline(ICameraPreviewPipeline pipeline);
    void setPreRecord(CtrlPreRecord ctrlPreRecord);
    void setPreviewImageNotify(PreviewImageNotify listener, Handler handler);
    void setPreviewStatusChangedListener(IPreviewStatusChangedListener listener);
    void setPureVideoEnhanceSwitch(int funcMode, boolean pureVideoEnhanceEnable);
    void setRawType(int funcMode, int rawType);
    void setRecordDurationS(int funcMode, int durationS);
    void setRenderCenterPoint(int funcMode, float pt_center_u, float pt_center_v);
    void setRenderVlpAction(int funcMode, int action, ISetPhotoOptionsCallback callback);
    void setRenderVlpEuler(int funcMode, RenderVlpEuler euler, ISetPhotoOptionsCallback callback);
    void setRenderVlpQuat(int funcMode, RenderVlpQuat quaternion, ISetPhotoOptionsCallback callback);
    void setRenderVlpRes(int funcMode, RenderVlpRes vlpRes, ISetPhotoOptionsCallback callback);
    void setRenderVlpSelectFov(int funcMode, int fov, ICameraController.ISetPhotoOptionsCallback callback);
    void setRenderVlpZoom(int funcMode, int zoom, ICameraController.ISetPhotoOptionsCallback callback);
    void setResRecLimit(int funcMode, List<ResolutionLimit> recLimit);
    void setSelfPortaitSwitch(int funcMode, boolean selfPortraitSwitch);
    void setSerial(String serial);
    void setQuickReaderMovingFlag(boolean movingFlag);
    void setQuickCaptureEnable(boolean enable);
    void setSharpness(int funcMode, int sharpness);
    void setShowCloudTab(boolean show, ICameraController.ISetShowCloudTabsCallback callback);
    void setShutdown(ICameraController.INormalResultOperationCallback callback);
    void setSportModeEnable(int funcMode, boolean sportModeEnable);
    void setSportModeLevel(int funcMode, int sportLevel);
    void setStandByMode(int standByMode, ICameraController.ISetStandByModeCallback callback);
    void setStarLapseExportType(int funcMode, int exportType);
    void setStreamEncode(boolean encode);
    void setSubPhotoMode(int submode, ICameraController.ISetOptionsCallback callback);
    void setSubVideoMode(int submode, ICameraController.ISetOptionsCallback callback);
    void setSupportBleErrorSkip(boolean skipped);
    void setSyncStatusChangeListener(ICameraController.ISyncStatusChangedListener listener);
    void setTimeWatermarkSwitch(boolean enable);
    void setTimelapseParams(int mode, TimelapseParams params);
    void setUnDamageZoomEnable(int photoOptionId, boolean enable, boolean pauseCount);
    void setVideoEncodeType(int encodeType);
    void setVideoResolution(VideoResolution newResolution, ISetOptionsCallback callback);
    void setVideoResolutionId(int photoOptionsId, int videoResolutionId, ISetPhotoOptionsCallback callback);
    void setVideoSelfieMode(int photoOptionsId, int mode, ISetPhotoOptionsCallback callback);
    void setWhiteBalanceId(int photoOptionId, int whiteBalanceId);
    void setWhiteBalanceValue(int photoOptionId, int whiteBalanceValue);
    void setWifiChannelCountry(String country, ISetOptionsCallback callback);
    void setWifiConnectionInfo(WifiConnectionInfo info, IWifiConnectCallback callback);
    void setWifiMode(int mode, ISetWifiModeCallback callback);
    void setWifiPwd(String password, ISetOptionsCallback callback);
    void setZoomScale(int photoOptionId, double zoomRatio);
    void startBulletTime();
    void startBurstCapture(int rawCaptureType, byte[] extraMetaData);
    void startCameraCheck();
    void startCameraLive();
    /**
     * The listener type declares no methods of its own.
     * IBaseCameraChangedCallback.readyToCaptureWhileRecording is a separate notice that goes to
     * the host.
     */
    void startCaptureWhileRecording(int rawCaptureType, byte[] extraMetaData, ICaptureWhileRecordingFinishListener listener);
    void startDashCamRecord();
    void startFpvRecord();
    void startGimbalRecord();
    void startHDRCapture(int[] aebEvBias, int rawCaptureType, byte[] extraMetaData);
    void startHDRPanoCapture(int focusSensor, int[] aebEvBias, int rawCaptureType, byte[] extraMetaData);
    void startHDRRecord();
    void startIntervalRecord(byte[] extraMetaData);
    void startIntervalShooting(byte[] extraMetaData);
    void startLive(int width, int height, int fps, int bitrate, String key, int liveRenderMode, long networkId, boolean previewToLive, boolean isSpherical);
    void startLooperRecording();
    void startMosquitoRecord();
    void startMovieRecord();
    void startNightScene(int rawCaptureType, byte[] extraMetaData);
    void startNormalCapture(int captureType, byte[] reserved, int selfTimer);
    void startNormalPanoCapture(int focusSensor, int captureType, byte[] reserved);
    void startNormalRecord();
    void startPureRecord();
    void startReconfirmAuthorization();
    void startSelfieRecord();
    void startSlowMotionRecord();
    void startStarLapseShooting(byte[] reserved);
    void startStaticTimelapse();
    void startSuperRecord();
    void startSync();
    void startTimeShift();
    void startTimelapse();
    void stopBulletTime(byte[] reserved);
    void stopCameraLive();
    void stopDashCamRecord(byte[] reserved);
    void stopFpvRecord(byte[] reserved);
    void stopGimbalRecord(byte[] reserved);
    void stopHDRRecord(byte[] reserved);
    void stopIntervalRecord();
    void stopIntervalShooting();
    void stopLive();
    void stopLooperRecording(byte[] reserved);
    void stopMosquitoRecord(byte[] reserved);
    void stopMovieRecord(byte[] reserved);
    void stopNormalCapture();
    void stopNormalRecord(byte[] reserved);
    void stopPureRecord(byte[] reserved);
    void stopSelfieRecord(byte[] reserved);
    void stopSlowMotionRecord(byte[] reserved);
    void stopStarLapseShooting();
    void stopStaticTimelapse(byte[] reserved);
    void stopSuperRecord(byte[] reserved);
    void stopTimeShift(byte[] reserved);
    void stopTimelapse(byte[] reserved);
    void stopUsbCardBackup(ICameraController.INormalBaseOperationCallback callback);
    boolean supportSwitchCameraSensorMode();
    boolean supportUploadFileToCamera();
    long switchWifiChannel(int channel, int band, ICameraController.INormalResultOperationCallback callback);
    void syncAccurateTime(ICameraController.ISyncAccurateTimeCallback callback);
    void syncCameraSensorMode(ICameraController.IGetCameraSensorModeCallback callback);
    void syncPhotoOptions(int mode, List<String> checkItems, ICameraController.IGetPhotoOptionsCallback callback);
    void syncSingleSensorOptions(int mode, int sensor, List<String> checkItems, ICameraController.IGetCameraSingleSensorOptionsCallback callback);
    void syncTimelapseOptions(int mode, ICameraController.IGetTimelapseOptionsCallback callback);
    void trackReset(int index);
    void unfreeze();
    void updateDownloadInfo(DownLoadInfo downLoadInfo);
    void uploadScriptCmd(byte[] data, ICameraController.IFactoryScriptOperationCallback callback);
    void uploadScriptJson(byte[] data, ICameraController.IFactoryScriptOperationCallback callback);
    void writeWiFiProxyData(IWifiProxyData proxyData);
    int getVideoBitrate(int index);
    int getVersionValidLength();
    void setDashCamLoopSize(long loopSize);
    boolean onlySupportBleConnect();
    /**
     * DeveloperConfig cannot be instantiated, since its only constructor is private. Provider
     * declares no methods, so whatever a provider supplies is reached only through its
     * implementing class.
     */
    void setDeveloperConfigProvider(DeveloperConfig.Provider developerConfigProvider);

    /**
     * What every request callback is: the controller keeps it under the request id until the
     * camera answers, and destroy() fails it with 4417.
     */
    interface IBaseOperationCallback {
    }

    interface INormalCallback extends IBaseOperationCallback {
        void onCallback();
    }

    /**
     * INormalResultCallback, INormalResultOperationCallback and INormalBaseOperationCallback each
     * declare onResult(int errorCode), but they are unrelated types. The same lambda text fits any
     * of them, yet an instance of one is not accepted where another is declared.
     */
    interface INormalResultCallback extends IBaseOperationCallback {
        void onResult(int errorCode);
    }

    /**
     * Taken by setCameraLiveOptions, setShutdown, setAppId, notifyGetDownloadFileListResult,
     * getWifiInterfStatus and switchWifiChannel. The last two also return a long at once, apart
     * from the later callback.
     */
    interface INormalResultOperationCallback extends IBaseOperationCallback {
        void onResult(int errorCode);
    }

    /**
     * Only stopUsbCardBackup takes this type.
     */
    interface INormalBaseOperationCallback extends IBaseOperationCallback {
        void onResult(int errorCode);
    }

    /**
     * Shared by setters such as setActiveTime, setCameraLanguage, setGyroBias, setSubPhotoMode,
     * setVideoResolution and setWifiPwd. Its single errorCode does not say which setter it
     * answers, so a separate instance per request keeps the results apart.
     */
    interface ISetOptionsCallback extends IBaseOperationCallback {
        void onSetOptionsResult(int errorCode);
    }

    /**
     * GetOptionsCallbackHandler implements this to read a long option list in slices, with offset
     * holding [from, to). Each successful answer is merged into the controller's cameraOptions and
     * the handler's own Options. Then the next slice of at most batchSize is requested, and the
     * handler is put under the new task id. With 25 options and batchSize 10 the slices are 0-10,
     * 10-20 and 20-25, and only then does the caller get 0 with all the values. A nonzero code
     * stops the run at once, and earlier slices stay cached.
     */
    interface IGetOptionsCallback extends IBaseOperationCallback {
        void onGetOptionsResult(int errorCode, Options options);
    }

    /**
     * Taken by the per-mode setters that report back: setAESwitch, setBeautySwitch,
     * setPhotoResolutionId, setFovType, setVideoResolutionId, setVideoSelfieMode and every
     * setRenderVlp method. Other per-mode setters, such as setFlicker or setSharpness, take no
     * callback, so a caller gets no result for them.
     */
    interface ISetPhotoOptionsCallback extends IBaseOperationCallback {
        void onSetPhotoOptionsResult(int errorCode);
    }

    /**
     * syncPhotoOptions takes this, and the PhotoOptions come back as an argument along with the
     * code. fetchPhotoOptions, by contrast, reports through IFetchOptionsListener with the code
     * alone.
     */
    interface IGetPhotoOptionsCallback extends IBaseOperationCallback {
        void onGetPhotoOptionsResult(int errorCode, PhotoOptions photoOptions);
    }

    interface ISetTimelapseOptionsCallback extends IBaseOperationCallback {
        void onSetTimelapseOptionsResult(int errorCode);
    }

    interface IGetTimelapseOptionsCallback extends IBaseOperationCallback {
        void onGetTimelapseOptionsResult(int errorCode, TimelapseOptionsInfo timelapseOptionsInfo);
    }

    /**
     * DimensionTypeCallback and FlowstateCallback implement this as wrappers around the caller's
     * own instance. They act on a nonzero errorCode first and then forward it unchanged. They skip
     * forwarding when the caller passed null, so null is an accepted argument there.
     */
    interface ISetCameraSingleSensorOptionsCallback extends IBaseOperationCallback {
        void onSetCameraSingleSensorOptionsResult(int errorCode);
    }

    /**
     * syncSingleSensorOptions takes it, with a mode, a sensor and the option names to check. The
     * answer arrives as a MultiPhotoOptions, the type whose cached copies DimensionTypeCallback
     * and FlowstateCallback restore.
     */
    interface IGetCameraSingleSensorOptionsCallback extends IBaseOperationCallback {
        void onGetCameraSingleSensorOptionsResult(int errorCode, MultiPhotoOptions options);
    }

    interface ISetCameraSensorModeCallback extends IBaseOperationCallback {
        void onSetCameraSensorModeResult(int errorCode);
    }

    /**
     * syncCameraSensorMode takes it and receives the mode as an int. fetchCameraSensorMode reports
     * only a code through IFetchOptionsListener.
     */
    interface IGetCameraSensorModeCallback extends IBaseOperationCallback {
        void onGetCameraSensorModeResult(int errorCode, int sensorMode);
    }

    interface IGetCameraStatusCallback extends IBaseOperationCallback {
        void onGetCameraStatusResult(int errorCode, CameraCaptureStatus status);
    }

    /**
     * FormatStorageCallback wraps a caller's instance of this and forwards errorCode unchanged. It
     * does nothing when that instance is null.
     */
    interface IFormatStorageCallback extends IBaseOperationCallback {
        void onFormatStorageResult(int errorCode);
    }

    interface ICalibrateGyroCallback extends IBaseOperationCallback {
        void onCalibrateGyroResult(int errorCode);
    }

    interface IOpenCameraWifiCallback extends IBaseOperationCallback {
        void onOpenCameraWifiResult(int errorCode);
    }

    interface ICloseCameraWifiCallback extends IBaseOperationCallback {
        void onCloseCameraWifiResult(int errorCode);
    }

    interface IResetCameraWifiCallback extends IBaseOperationCallback {
        void onResetCameraWifiResult(int errorCode);
    }

    interface ISetStandByModeCallback extends IBaseOperationCallback {
        void onSetStandByModeResult(int errorCode);
    }

    /**
     * Shared by every per-file byte read: getFileExtraAPEI, getFileExtraAutoEditor,
     * getFileExtraHighlight, getFileExtraMetaData, getFileGps, getFileGyroData, getFileThumbnail,
     * getFileThumbnailExt, getFileTimelapseTimestamp and getFileExposureTimeData. The bytes arrive
     * untyped, so how to read them depends on which method the callback was passed to.
     */
    interface IGetFileExtraCallback extends IBaseOperationCallback {
        void onGetFileExtraResult(int errorCode, byte[] extraData);
    }

    interface ISetFileExtraCallback extends IBaseOperationCallback {
        void onSetFileExtraResult(int errorCode);
    }

    interface IDeleteFileCallback extends IBaseOperationCallback {
        void onDeleteFileResult(int errorCode);
    }

    /**
     * Shared by getDownloadFileList, getFileList and getFileListIncludeRecording, which all take
     * start and limit. uriList and totalCount come together, so the caller gets a count along with
     * whichever slice start and limit selected.
     */
    interface IGetFileListCallback extends IBaseOperationCallback {
        void onGetFileListResult(int errorCode, List<String> uriList, int totalCount);
    }

    interface IGetFileInfoListCallback extends IBaseOperationCallback {
        void onGetFileInfoListResult(int errorCode, List<FileInfo> fileInfoList);
    }

    /**
     * Shared by getCameraFile and packLogFile. Both get a uri and a version along with the
     * errorCode.
     */
    interface IGetCameraFileCallback extends IBaseOperationCallback {
        void onGetCameraFileResult(int errorCode, String uri, int version);
    }

    /**
     * Shared by refreshScript, runScript, uploadScriptCmd and uploadScriptJson. Its single int is
     * named result rather than errorCode. One instance passed to several of these methods cannot
     * tell which call answered.
     */
    interface IFactoryScriptOperationCallback extends IBaseOperationCallback {
        void onScriptResult(int result);
    }

    interface IGetCloudUploadStatusCallback extends IBaseOperationCallback {
        void onResult(int errorCode, GetCloudStorageUploadStatusResp resp);
    }

    interface ISetCloudUploadParamsCallback extends IBaseOperationCallback {
        void onResult(int errorCode, SetCloudStorageUploadStatusResp resp);
    }

    interface IGetCloudBindStatusCallback extends IBaseOperationCallback {
        void onResult(int errorCode, GetCloudStorageBindStatusResp resp);
    }

    interface ISetCloudBindStatusCallback extends IBaseOperationCallback {
        void onResult(int errorCode);
    }

    interface IDeleteHistoryWifiCallback extends IBaseOperationCallback {
        void onResult(int errorCode, int res);
    }

    interface ISetNetWorkConfigEnableCallback extends IBaseOperationCallback {
        void onResult(int errorCode, SetNetworkConfigEnableResp resp);
    }

    interface ISetCameraWifiSeizableCallback extends IBaseOperationCallback {
        void onSetCameraWifiSeizableResult(int errorCode);
    }

    /**
     * Both methods must be implemented, so unlike the one-method callbacks here it cannot be a
     * lambda. onRequestError carries no code; an error reaches the caller only as that call.
     */
    interface IRequestAuthorizationCallback extends IBaseOperationCallback {
        void onRequestError();

        void onRequestAuthorizationResult(int authorizationState);
    }

    /**
     * Shared by cancelAuthorization and cancelRequestAuthorization. onAuthorizationCanceled takes
     * no arguments, so it cannot say which of the two it answers, and it reports no error code.
     */
    interface ICancelAuthorizationCallback extends IBaseOperationCallback {
        void onAuthorizationCanceled();
    }

    interface ICheckAuthorizationCallback extends IBaseOperationCallback {
        void onCheckAuthorizationResult(int errorCode, int authorizationState);
    }

    interface ISetFileTransferStateCallback extends IBaseOperationCallback {
        void onSetFileTransferStateResult(int errorCode);
    }

    interface IGetDarkEisStatusCallback extends IBaseOperationCallback {
        void onGetDarkEisStatusResult(int errorCode, int status);
    }

    interface INotifyOTAErrorCallback extends IBaseOperationCallback {
        void onNotifyOTAErrorResult(int result);
    }

    interface ISetAvailableWifiCallback extends IBaseOperationCallback {
        void onResult(int result);
    }

    interface IGetQuickReaderStatusCallback extends IBaseOperationCallback {
        void onGetQuickReaderStatusResult(int errorCode, QuickReaderStatus status);
    }

    /**
     * editInfoList is a raw List, so its elements come out as Object and the caller must cast each
     * one. No element type is checked when the list is passed in.
     */
    interface IGetEditInfoListCallback extends IBaseOperationCallback {
        void onGetEditInfoListResult(int errorCode, List editInfoList);
    }

    interface IGetCameraLiveOptionsCallback extends IBaseOperationCallback {
        void onResult(int errorCode, CameraLiveOptions options);
    }

    interface ISetWifiModeCallback extends IBaseOperationCallback {
        void onResult(int result);
    }

    interface IGetWifiModeCallback extends IBaseOperationCallback {
        void onResult(int errorCode, int wifiMode);
    }

    interface IGetWifiConnectListCallback extends IBaseOperationCallback {
        void onResult(int errorCode, GetConnectWifiListResp resp);
    }

    /**
     * Carries only the list of results, with no error code as most callbacks here have.
     */
    interface IWifiScanCallback extends IBaseOperationCallback {
        void onScan(List<String> wifiScanInfoList);
    }

    /**
     * The outcome comes as a whole NotifyWifiConnectResult rather than an int code.
     * setWifiConnectionInfo is the method that takes this callback.
     */
    interface IWifiConnectCallback extends IBaseOperationCallback {
        void onConnectComplete(NotifyWifiConnectResult result);
    }

    interface ISetWifiConnectInfoCallback extends IBaseOperationCallback {
        void onResult(int errorCode, WifiConnectionInfo info);
    }

    interface ISetFavoriteListCallback extends IBaseOperationCallback {
        void onSetFavoriteListResult(int errorCode);
    }

    interface ISyncAccurateTimeCallback extends IBaseOperationCallback {
        void onResult(int errorCode);
    }

    interface ISetShowCloudTabsCallback extends IBaseOperationCallback {
        void onResult(int errorCode);
    }

    interface ISetPhoneInfoCallback extends IBaseOperationCallback {
        void onResult(int errorCode);
    }

    interface ISetCloudPromptIntervalCallback extends IBaseOperationCallback {
        void onResult(int errorCode);
    }

    /**
     * Reports a fetch of options; 0 once every part arrived, else the first error.
     */
    interface IFetchOptionsListener {
        /**
         * Taken by fetchAllOptions, fetchAllTypeOptions, fetchCameraSensorMode,
         * fetchCameraSingleSensorOptions, fetchOptions and fetchPhotoOptions. The interface does
         * not extend IBaseOperationCallback, so it stands outside the request callbacks above. It
         * receives only the code and none of the values.
         */
        void onFetchOptionsResult(int errorCode);
    }

    /**
     * CameraType.getForType gives the enum value whose type equals cameraType exactly, case
     * included. Any other string, null among them, comes back as NANOS, so after mapping "go3" or
     * an unlisted model cannot be told from a real NANOS.
     */
    interface IFetchCameraTypeCallback {
        void onFetchResult(int errorCode, String cameraType);
    }

    interface IFetchCameraWifiInfoCallback {
        void onFetchResult(int errorCode, String countryCode, int channel);
    }

    /**
     * oldStatus comes before newStatus here, while both onCameraSubModeChanged methods pass the
     * new mode first. A handler that compares the two must follow each signature's own order.
     */
    interface ISyncStatusChangedListener {
        /**
         * what is 0 on the way, or the error code with ERROR; extra says why.
         */
        void onSyncStatusChanged(BaseCamera.CameraSyncStatus oldStatus, BaseCamera.CameraSyncStatus newStatus, int what, String extra);
    }

    interface IPreviewStatusChangedListener {
        void onPreviewStatusChanged(BaseCamera.PreviewStatus status, int errorCode);
    }

    /**
     * With five abstract methods this cannot be written as a lambda. Every implementation must
     * provide all five, even if it only wants the status changes.
     */
    interface ICaptureStatusChangedListener {
        /**
         * fileNames, extra and elapsed are set when a capture finishes (IDLE): the files it wrote,
         * 0 or the camera's reason for stopping, and the file size.
         */
        void onCaptureStatusChanged(BaseCamera.CaptureType type, BaseCamera.CaptureStatus status, String[] fileNames, Integer extra, long elapsed);

        /**
         * extra is a boxed Integer, as in onCaptureStatusChanged. Assigning it straight to an int
         * throws NullPointerException when null is passed, so compare it against null first.
         */
        void onCaptureSubStatusChanged(BaseCamera.CaptureSubStatus subStatus, Integer extra);

        /**
         * IBaseCameraChangedCallback.onCaptureCountChanged has the same int parameter plus the
         * camera. getCaptureCount returns an int count that can be read on demand.
         */
        void onCaptureCountChanged(int count);

        void onCaptureKeyTimePointDetailChanged(String detail);

        /**
         * Same argument order as IBaseCameraChangedCallback.onCameraSubModeChanged: new before
         * old.
         */
        void onCameraSubModeChanged(NotifyCameraSubMode newMode, NotifyCameraSubMode oldMode);
    }

    /**
     * An empty interface: it neither extends IBaseOperationCallback nor declares a method.
     */
    interface ICaptureWhileRecordingFinishListener {
    }

    /**
     * The three methods pair with scanBleRemoteController, connectBleRemoteControl and
     * disconnectBle. Each carries its own errorCode and the peripherals concerned, so a single
     * listener given to setBleRemoteControllerListener hears every step.
     */
    interface IBleRemoteControllerListener {
        void onScanResult(int errorCode, List<BTPeripheral> peripherals);

        void onConnect(int errorCode, BTPeripheral peripheral);

        void onDisconnect(int errorCode, BTPeripheral peripheral);
    }

    /**
     * Answers with a plain boolean for a serial, returned on the calling thread, so any lookup
     * behind it has to finish before it returns. There is no errorCode as in the request
     * callbacks, so a failed lookup can only come back as true or false.
     */
    interface IAuthorizationChecker {
        boolean isAuthorized(String serial);
    }

    /**
     * Asked with the camera type as a String, the kind CameraType.getForType maps. It must decide
     * from that string alone, since nothing else is passed, and it answers with a boolean returned
     * on the calling thread.
     */
    interface INeedCheckAuthorization {
        boolean needCheckAuthorization(String cameraType);
    }
}
