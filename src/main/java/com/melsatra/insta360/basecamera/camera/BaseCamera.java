package com.melsatra.insta360.basecamera.camera;

import android.bluetooth.le.ScanResult;

import com.clj.fastble.data.BleDevice;
import com.melsatra.camera.InstaCamera;
import com.melsatra.camera.InstaCameraBle;

import java.util.List;

/**
 * The camera the phone scans for and connects to. Its getters read the connected camera's options
 * through its controller, for a function mode (the CaptureMode nativeValue); until a camera is
 * connected they answer as a camera with no options.
 */
public class BaseCamera {

    /**
     * The controller that drives this camera; BaseCameraController.setBaseCamera sets it.
     */
    BaseCameraController controller;

    /**
     * Receives the phone's BLE scan for cameras (BleScanCallbackForwarder); null drops the events.
     */
    IScanListener scanListener;

    /**
     * 2 while a scan runs, 1 once it failed to start or finished, 0 before the first scan.
     */
    int scanState;

    /**
     * The camera type as its camera_type option names it (a CameraType type).
     */
    public String getCameraType() {
        return controller.getCameraType();
    }

    public ConnectType getConnectType() {
        return controller.connectType;
    }

    public BaseCameraController getController() {
        return controller;
    }

    public void setScanListener(IScanListener scanListener) {
        this.scanListener = scanListener;
    }

    /**
     * Connects through the connection library to a scanned device and syncs the camera: a new
     * controller drives it and reports to the listeners. False when no camera answers at that
     * address.
     */
    public boolean connectBle(BleDevice device, ICameraController.ISyncStatusChangedListener syncListener,
                              ICameraController.ICaptureStatusChangedListener captureListener) {
        InstaCamera instaCamera = InstaCameraBle.connect(device);
        if (instaCamera == null) {
            return false;
        }
        BaseCameraController cameraController = new BaseCameraController();
        cameraController.setInstaCamera(instaCamera);
        cameraController.setBaseCamera(this);
        cameraController.setConnectType(ConnectType.BLE);
        cameraController.setSyncStatusChangeListener(syncListener);
        cameraController.setCaptureStatusChangeListener(captureListener);
        cameraController.init();
        // The sync's support config follows the camera type, so the type is read first.
        cameraController.fetchCameraType((errorCode, cameraType) -> cameraController.startSync());
        return true;
    }

    /**
     * Ends the connection: the controller closes its session and is dropped.
     */
    public void close() {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    public boolean getFlowstateEnable(int optionsId) {
        return controller != null && controller.getFlowstateEnable(optionsId);
    }

    public int getCameraSingleSensorDimensionType(int sensorId) {
        return controller == null ? -1 : controller.getCameraSingleSensorDimensionType(sensorId);
    }

    public int getAEBCaptureNum(int captureMode) {
        return controller == null ? -1 : controller.getAEBCaptureNum(captureMode);
    }

    public boolean isSelfie() {
        return controller != null && controller.isSelfie();
    }

    public String getMediaOffset() {
        return controller == null ? null : controller.getMediaOffset();
    }

    /** The record resolution id (a RecordResolution nativeValue) set for the function mode. */
    public int getVideoResolutionId(int streamType) {
        return controller == null ? -1 : controller.getVideoResolutionId(streamType);
    }

    /** The video or still exposure program set for the function mode. */
    public int getExposureMode(int captureMode, boolean isVideo) {
        return controller == null ? -1 : controller.getExposureMode(captureMode, isVideo);
    }

    /**
     * The steps of a sync after connect, in order: a status that lies between IDLE and READY is
     * in progress and can time out; ERROR and CLOSING follow READY.
     */
    public enum CameraSyncStatus {
        IDLE, SYNCING_OPTIONS, SYNC_CAMERA_LANGUAGE, AUTHORIZATION, CHECKING, WAITING_CAMERA_READY,
        READY, ERROR, CLOSING
    }

    public enum CaptureStatus {
        IDLE, STARTING, WORKING, STOPPING
    }

    public enum CaptureSubStatus {
        IDLE, PAUSE, RECORD_SAVE, PHOTO_SAVE, STARTLAPSE_SYNTHESIS, PHOTO_CANCEL, PRE_RECORDING,
        RUNNING_STARTED_WITH_PRE_RECORD, EXPOSURE
    }

    /**
     * The capture kinds. A video type records for a time, so the camera reports how long it has
     * been running; the others take photos.
     */
    public enum CaptureType {
        IDLE(false), NORMAL_RECORD(true), TIMELAPSE(true), INTERVAL_SHOOTING(false), NORMAL_CAPTURE(false),
        HDR_CAPTURE(false), BULLET_TIME(true), HDR_RECORD(true), BURST(false), STATIC_TIMELAPSE(true),
        INTERVAL_RECORD(true), TIME_SHIFT(true), NIGHT_SCENE(false), NORMAL_PANO_CAPTURE(false),
        HDR_PANO_CAPTURE(false), SUPER_RECORD(true), LOOPER_RECORDING(true), STARLAPSE_SHOOTING(false),
        FPV_RECORD(true), MOVIE_RECORD(true), SLOW_MOTION(true), SELFIE_RECORD(true), PURE_RECORD(true),
        DASH_CAM(true), PTZ_RECORD(true), MOSQUITO(true);

        private final boolean videoType;

        CaptureType(boolean videoType) {
            this.videoType = videoType;
        }

        public boolean isVideoType() {
            return videoType;
        }
    }

    public enum ConnectType {
        USB, BLE, WIFI
    }

    public enum PreviewStatus {
        IDLE, OPENING, OPENED
    }

    /**
     * The phone's BLE scan for cameras.
     */
    public interface IScanListener {
        void onScanning(BleDevice bleDevice);

        void onScanStartSuccess();

        /** The scan did not start; code is the scanner's failure code. */
        void onScanStartFail(int code);

        void onRawScanResult(int callbackType, ScanResult scanResult);

        void onScanUpdate(List results);

        void onScanFinish(List results);

        void onScanReject();
    }
}
