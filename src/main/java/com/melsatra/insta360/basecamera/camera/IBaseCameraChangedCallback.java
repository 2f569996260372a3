/*
 * Declares the notices a controller sends its host about one camera, each as a void method, so
 * nothing a handler returns reaches the controller. ICameraController holds the implementation
 * through setBaseCameraChangedCallback and getBaseCameraChangedCallback. Most methods pass the
 * BaseCamera the notice concerns, so one implementation can serve several cameras. onCamWifiStart,
 * onCameraLiveStatusChanged, onCloudUploadInterrupt, onGetWifiInterfStatusResult,
 * onGimbalActionStateChanged and onSwitchWifiChannelResult carry no camera, so on their own they
 * cannot tell cameras apart.
 */
package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.cameranotification.IntervalRecInfo;
import com.melsatra.onecamera.cameranotification.NotificationCardUpdate;
import com.melsatra.onecamera.cameranotification.NotifyCameraLiveStatus;
import com.melsatra.onecamera.cameranotification.NotifyCameraSubMode;
import com.melsatra.onecamera.cameranotification.NotifyDarkEisStatus;
import com.melsatra.onecamera.cameranotification.NotifyDeleteFileOperation;
import com.melsatra.onecamera.cameranotification.NotifyDetectFace;
import com.melsatra.onecamera.cameranotification.NotifyGetWifiInterfStatusResult;
import com.melsatra.onecamera.cameranotification.NotifyLivePhotoSwitchStatus;
import com.melsatra.onecamera.cameranotification.NotifyP2pTransStatus;
import com.melsatra.onecamera.cameranotification.NotifySwitchWifiChannelResult;
import com.melsatra.onecamera.cameranotification.QuickReaderStatus;
import com.melsatra.onecamera.cameranotification.UpgradeState;
import com.melsatra.onecamera.cameraresponse.GetPhotographyOptionsResp;
import com.melsatra.onecamera.cameraresponse.RenderVlpActionResp;

/**
 * What a controller tells its host about the camera: capture state, battery, storage,
 * authorization and the camera's other notifications.
 */
public interface IBaseCameraChangedCallback {
    void onCamWifiStart();

    /**
     * state 0 authorized, 1 waiting for the user to confirm on the camera, 2 the camera is busy
     * with another phone; fromNotification is false for the answer to the sync's own check.
     */
    void onCameraAuthorizationStateChanged(BaseCamera camera, int state, boolean fromNotification);

    void onCameraBatteryLow(BaseCamera camera);

    /**
     * The battery options (level, power type, charge box) were read anew.
     */
    void onCameraBatteryUpdate(BaseCamera camera);

    /**
     * Carries only the capture type, with no status or file names; those parameters belong to
     * onCaptureStatusChanged below.
     */
    void onCameraCaptureStatusChanged(BaseCamera camera, BaseCamera.CaptureType captureType);

    void onCameraChargeBoxConnectedStateUpdate(BaseCamera camera);

    void onCameraChargeBoxVersionChanged(BaseCamera camera);

    void onCameraDarkEisStatusChanged(BaseCamera camera, NotifyDarkEisStatus status);

    void onCameraDetectFaceChanged(BaseCamera camera, NotifyDetectFace detectFace);

    /**
     * captureMode is an int naming the mode whose exposure changed, the same parameter name
     * ICameraController.getExposureMode and getExposureEV take, so a handler can re-read just that
     * mode.
     */
    void onCameraExposureUpdate(BaseCamera camera, int captureMode);

    void onCameraFavoriteStatusChanged(BaseCamera camera);

    void onCameraLiveStatusChanged(NotifyCameraLiveStatus status);

    void onCameraLiveviewBeginRotate(BaseCamera camera);

    void onCameraP2pTransStatusChange(BaseCamera camera, NotifyP2pTransStatus status);

    void onCameraPreviewStreamParamsChanged(BaseCamera camera, boolean changed);

    void onCameraQuickReaderStatusChanged(BaseCamera camera, QuickReaderStatus status);

    void onCameraResChanged(BaseCamera camera, GetPhotographyOptionsResp resp);

    void onCameraSDCardStateChanged(BaseCamera camera);

    /**
     * The free space changed, in bytes.
     */
    void onCameraStorageChanged(BaseCamera camera, long oldFreeSpace, long newFreeSpace);

    /**
     * The new mode comes first and the old one second, the reverse of onCameraStorageChanged,
     * which puts the old free space first. Swapping them in a handler inverts the change without
     * any error.
     */
    void onCameraSubModeChanged(BaseCamera camera, NotifyCameraSubMode newMode, NotifyCameraSubMode oldMode);

    void onCameraTemperatureChanged(BaseCamera camera, int temperatureState);

    void onCameraUpgradeStateChanged(BaseCamera camera, UpgradeState upgradeState);

    void onCameraUserTakeover(BaseCamera camera);

    void onCaptureCountChanged(BaseCamera camera, int count);

    /**
     * The same report as ICaptureStatusChangedListener.onCaptureStatusChanged, with the camera.
     */
    void onCaptureStatusChanged(BaseCamera camera, BaseCamera.CaptureType type, BaseCamera.CaptureStatus status,
            String[] fileNames, Integer extra, long elapsed);

    void onCloudUploadInterrupt(int status);

    void onDeleteFileResult(BaseCamera camera, NotifyDeleteFileOperation operation);

    void onGetWifiInterfStatusResult(NotifyGetWifiInterfStatusResult result);

    void onGimbalActionStateChanged(RenderVlpActionResp resp);

    void onIntervalRecInfoNotify(BaseCamera camera, IntervalRecInfo intervalRecInfo);

    void onLivePhotoSwitchStatusChange(BaseCamera camera, NotifyLivePhotoSwitchStatus status);

    void onNeedDownloadFile(BaseCamera camera);

    void onStorageUpdateNotify(BaseCamera camera, NotificationCardUpdate notify);

    void onSwitchWifiChannelResult(NotifySwitchWifiChannelResult result);

    void readyToCaptureWhileRecording(BaseCamera camera);
}
