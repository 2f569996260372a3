package com.melsatra.insta360.basecamera.camera;

import com.melsatra.insta360.basecamera.camera.utils.OptionsHelper;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * What a sync asks of a camera and what the controller may ask it later, by camera type and
 * connect type.
 */
public final class CameraSupportConfig {

    /**
     * A BLE link is slow (16 options a request), so over BLE the sync reads only what identifies
     * the camera and what the app shows before opening the camera's wifi: firmware, battery,
     * storage, wifi and capture state.
     */
    private static final List<String> BLE_OPTIONS = Arrays.asList(
            "camera_type", "serial_number", "uuid", "firmwarerevision", "camera_ota_pkg_version",
            "box_ota_pkg_version", "camera_ble_version", "activate_time", "authorization_id",
            "battery_status-battery_level", "battery_status-power_type", "battery_status-battery_scale",
            "chargingbox_battery_status-battery_level", "chargingbox_battery_status-power_type",
            "chargingbox_battery_status-battery_scale", "chargebox_connected_state",
            "storage_state-total_space", "storage_state-free_space", "storage_state-card_state",
            "storage_state-card_location", "wifi_ssid", "wifi_password", "wifi_mode", "wifi_channel",
            "wifi_state", "wifi_passwd_version", "wifi_is_busy", "camera_language", "mute",
            "video_sub_mode", "photo_sub_mode", "is_selfie"
    );

    private static final List<String> PHOTO_OPTIONS = Arrays.asList(
            "photo_size", "photo_resolution", "video_resolution", "record_duration", "fov_type",
            "flow_state_enable", "flowstate_horizon_enable", "exposure_bias", "white_balance",
            "white_balance_value", "still_exposure_option-program", "still_exposure_option-iso",
            "still_exposure_option-shutter", "video_exposure_option-program",
            "video_exposure_option-iso", "video_exposure_option-shutter", "photo_hdr_type",
            "aeb_capture_num", "burst_capture_num", "burst_capture_time", "photo_self_timer",
            "accelerate_frequency", "max_rec_time", "zoom_scale", "sharpness", "flicker",
            "gamma_mode", "raw_capture_type", "live_photo_mode"
    );

    private static final List<String> SINGLE_SENSOR_OPTIONS = Arrays.asList(
            "dimension_type", "flow_state", "resolution", "vision_type"
    );

    /** The function modes: normal photo 0 to live 10. */
    private static final int[] FUNCTION_MODES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    /** Timelapse 2 and time shift 8. */
    private static final int[] TIMELAPSE_MODES = {2, 8};

    /** Cameras with a screen that shows text in the phone's language. */
    private static final Set<CameraType> WITH_SCREEN_TEXT =
            EnumSet.of(CameraType.ONEX2, CameraType.X4, CameraType.X5, CameraType.GO3, CameraType.GO3S);
    /** Cameras that can record with one lens, so the sensor in use is synced. */
    private static final Set<CameraType> WITH_SENSOR_MODE = EnumSet.of(CameraType.ONEX2, CameraType.X4, CameraType.X5);
    /** Cameras that start every capture kind through startRecord with a record type. */
    private static final Set<CameraType> WITH_NEW_RECORD_INTERFACE = EnumSet.of(CameraType.X4, CameraType.X5);
    /** Cameras that keep their APEI data in a file extra. */
    private static final Set<CameraType> WITH_FILE_EXTRA_APEI = EnumSet.of(CameraType.X4, CameraType.X5);
    /** Thumb-sized cameras: one storage, busy while recording, and a limit on one recording's length. */
    private static final Set<CameraType> SMALL = EnumSet.of(CameraType.GO2, CameraType.GO3, CameraType.GO3S);

    private final CameraType cameraType;
    private final BaseCamera.ConnectType connectType;

    public CameraSupportConfig(String cameraType, BaseCamera.ConnectType connectType) {
        this.cameraType = CameraType.getForType(cameraType);
        this.connectType = connectType;
    }

    public List<String> getSupportOptionsList() {
        return connectType == BaseCamera.ConnectType.BLE ? BLE_OPTIONS : OptionsHelper.getAllOptions();
    }

    public List<String> getSupportPhotoOptionsList() {
        return PHOTO_OPTIONS;
    }

    public List<String> getSupportSingleSensorOptionsList() {
        return WITH_SENSOR_MODE.contains(cameraType) ? SINGLE_SENSOR_OPTIONS : Arrays.asList();
    }

    public int[] getSupportFunctionModes() {
        return FUNCTION_MODES;
    }

    /**
     * The same modes on every firmware.
     */
    public int[] getSupportTimelapseModes(String fwVersion) {
        return TIMELAPSE_MODES;
    }

    /**
     * Every media type the file list filters for (photos, videos, raw and their sidecars), on
     * every firmware.
     */
    public boolean isSupportMediaType(int mediaType, String fwVersion) {
        return true;
    }

    public boolean needNotifyWhenCameraRecordOverTimeLimit() {
        return SMALL.contains(cameraType);
    }

    public boolean needSyncLanguageToCamera() {
        return WITH_SCREEN_TEXT.contains(cameraType);
    }

    /**
     * Only a wifi link waits for the camera's wifi to start; over BLE and USB the camera is
     * reachable at once. The same on every firmware.
     */
    public boolean needWaitingForCameraWifiStarted(String fwVersion) {
        return connectType == BaseCamera.ConnectType.WIFI;
    }

    public boolean notSupportAccessCameraFileWhenRecording() {
        return SMALL.contains(cameraType);
    }

    public boolean supportGetCaptureStatus() {
        return true;
    }

    public boolean supportGetFileExtraAPEI() {
        return WITH_FILE_EXTRA_APEI.contains(cameraType);
    }

    public boolean supportNewRecordInterface() {
        return WITH_NEW_RECORD_INTERFACE.contains(cameraType);
    }

    public boolean supportSyncCameraSensorMode() {
        return WITH_SENSOR_MODE.contains(cameraType);
    }

    /**
     * A file goes to the camera over the wifi or USB link, not over BLE; the same on every
     * firmware.
     */
    public boolean supportUploadFileToCamera(String fwVersion) {
        return connectType != BaseCamera.ConnectType.BLE;
    }
}
