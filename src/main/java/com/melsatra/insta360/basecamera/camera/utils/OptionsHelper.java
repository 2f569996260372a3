/*
 * Holds one fixed list of option keys and hands each caller its own copy, so the master list is
 * not changed from outside.
 */
package com.melsatra.insta360.basecamera.camera.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The camera options the controller knows.
 */
public final class OptionsHelper {

    /**
     * Arrays.asList gives a fixed-size list backed by its array; it is private and only read
     * through the copy below. The keys run in ascending character order ('sensor0_serial_vr360'
     * comes before 'sensor_serial_vr180' because a digit sorts before the underscore), and
     * getAllOptions returns them in that order.
     */
    private static final List<String> ALL_OPTIONS = Arrays.asList(
            "activate_time", "assistive_grid_enable", "authorization_id",
            "battery_status-battery_level", "battery_status-battery_scale",
            "battery_status-battery_type", "battery_status-power_type", "box_bt_version",
            "box_ota_pkg_version", "box_version", "bt_remote_type", "bt_remote_version",
            "bt_wakeup_sw", "button_follow_options-click", "button_follow_options-double_click",
            "button_follow_options-shutdown_click", "button_follow_options-shutdown_double_click",
            "button_follow_options-shutdown_long_press",
            "button_follow_options-shutdown_triple_click", "camera_ble_version",
            "camera_device_version", "camera_language", "camera_ota_pkg_version", "camera_posture",
            "camera_posture_when_capture_start", "camera_type", "chargebox_connected_state",
            "chargebox_connected_state_when_capture_start", "chargebox_usb_connected_state",
            "chargingbox_battery_status-battery_level", "chargingbox_battery_status-battery_scale",
            "chargingbox_battery_status-power_type", "check_bias_corrected",
            "cloud_is_busy_status", "dark_eis_enable_global", "dash_cam_file_space",
            "dash_cam_loop_space", "disk_free_size", "disk_total_space", "enableInternalSplicing",
            "expect_output", "firmwarerevision", "focus_sensor", "freeframe_grid_enable",
            "gyro_time_stamp", "has_crash", "heat_shell_type", "image_flicker", "is_selfie",
            "live_broadcast_error_code", "live_broadcast_status", "main_video_encode_type",
            "media_offset", "media_offset_v2", "media_offset_v3", "media_time",
            "metering_enable_global", "mute", "offset_detected_type", "offset_states",
            "ofigin_offset_v2", "ofigin_offset_v3", "origin_offset", "p2p_trans_status",
            "photo_sub_mode", "pressoptions-click", "pressoptions-doubleclick",
            "pressoptions-longpress", "pressoptions-shutdown_click",
            "pressoptions-shutdown_double_click", "pressoptions-shutdown_long_press",
            "pressoptions-shutdown_triple_click", "pressoptions-tripleclick",
            "ptz_pano_save_switch", "quick_capture_enable", "quick_reader_moving_flag",
            "rolling_shutter_time", "second_stream_res", "sensor0_serial_vr360",
            "sensor1_serial_vr360", "sensor_serial_vr180", "sensor_serials", "sensor_type",
            "serial_number", "storage_state-card_location", "storage_state-card_state",
            "storage_state-free_space", "storage_state-total_space", "time_watermark_switch",
            "uuid", "video_bitrate", "video_encode_type", "video_resolution-fps",
            "video_resolution-height", "video_resolution-width", "video_sub_mode", "wifi_channel",
            "wifi_channel_country", "wifi_channel_list", "wifi_is_busy", "wifi_mode",
            "wifi_passwd_version", "wifi_password", "wifi_ssid", "wifi_state",
            "window_crop_dst_height", "window_crop_dst_width", "window_crop_offset_x",
            "window_crop_offset_y", "window_crop_src_height", "window_crop_src_width"
    );

    /**
     * No instances; the class is used only through its static method.
     */
    private OptionsHelper() {
    }

    /**
     * Every option key the controller's getters read, as a new list each call.
     */
    public static List<String> getAllOptions() {
        // Copying lets a caller add, remove or sort keys without touching ALL_OPTIONS or another
        // caller's list; each call allocates a fresh ArrayList holding every key in listed order.
        return new ArrayList<>(ALL_OPTIONS);
    }
}
