/*
 * Stand-in for a class of the camera protocol library, which no registry serves.
 * Options: a set of camera options, each under the key the controller's option cache uses
 * ("mute", "pressoptions-click", "wifi_password", ...). A setter puts its value under its key;
 * getValues() holds every option the set carries, so a request carries only what was set and an
 * answer carries exactly the keys asked for.
 */
package com.melsatra.onecamera;

import com.melsatra.onecamera.camerarequest.ButtonFollowOptions;
import com.melsatra.onecamera.camerarequest.GyroBias;
import com.melsatra.onecamera.camerarequest.WifiInfo;

import java.util.HashMap;
import java.util.Map;

public class Options {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * The options this set carries, key to value.
     */
    public Map<String, Object> getValues() {
        return values;
    }

    public void setActiveTime(long time) {
        values.put("activate_time", time);
    }

    public void setAdoptionSystem(int adoptionSystem) {
        values.put("adoption_system", adoptionSystem);
    }

    public void setAssistiveGridEnable(boolean enable) {
        values.put("assistive_grid_enable", enable);
    }

    public void setAuthorizationID(String authorizationId) {
        values.put("authorization_id", authorizationId);
    }

    public void setBias(GyroBias bias) {
        values.put("gyro_bias", bias);
    }

    public void setBtWakeUpSwState(int state) {
        values.put("bt_wakeup_sw", state);
    }

    /**
     * The group is stored field by field, under "button_follow_options-<field>".
     */
    public void setButtonFollowOptions(ButtonFollowOptions options) {
        values.put("button_follow_options-click", options.getClick());
        values.put("button_follow_options-double_click", options.getDoubleClick());
        values.put("button_follow_options-triple_click", options.getTripleClick());
        values.put("button_follow_options-long_press", options.getLongPress());
        values.put("button_follow_options-shutdown_click", options.getShutdownClick());
        values.put("button_follow_options-shutdown_double_click", options.getShutdownDoubleClick());
        values.put("button_follow_options-shutdown_triple_click", options.getShutdownTripleClick());
        values.put("button_follow_options-shutdown_long_press", options.getShutdownLongPress());
    }

    public void setCameraLanguage(int language) {
        values.put("camera_language", language);
    }

    public void setClickint(int mode) {
        values.put("pressoptions-click", mode);
    }

    public void setDoubleint(int mode) {
        values.put("pressoptions-doubleclick", mode);
    }

    public void setTripleint(int mode) {
        values.put("pressoptions-tripleclick", mode);
    }

    public void setLongPressint(int mode) {
        values.put("pressoptions-longpress", mode);
    }

    public void setShutdownClickint(int mode) {
        values.put("pressoptions-shutdown_click", mode);
    }

    public void setShutdownDoubleClick(int mode) {
        values.put("pressoptions-shutdown_double_click", mode);
    }

    public void setShutdownTripClick(int mode) {
        values.put("pressoptions-shutdown_triple_click", mode);
    }

    public void setShutdownLongPress(int mode) {
        values.put("pressoptions-shutdown_long_press", mode);
    }

    public void setDarkEisEnableGlobal(boolean enable) {
        values.put("dark_eis_enable_global", enable);
    }

    public void setExpectOutputType(int type) {
        values.put("expect_output", type);
    }

    public void setFocusSensor(int sensor) {
        values.put("focus_sensor", sensor);
    }

    public void setFreeFrameGridEnable(boolean enable) {
        values.put("freeframe_grid_enable", enable);
    }

    public void setImageFilcker(int flicker) {
        values.put("image_flicker", flicker);
    }

    public void setInternalSplicingEnable(boolean enable) {
        values.put("enableInternalSplicing", enable);
    }

    /**
     * Seconds since the epoch.
     */
    public void setLocalTime(long time) {
        values.put("local_time", time);
    }

    public void setTimezoneSecodeFromGMT(int seconds) {
        values.put("timezone_seconds_from_gmt", seconds);
    }

    public void setMainVideoEncodeType(int type) {
        values.put("main_video_encode_type", type);
    }

    public void setMediaOffset(String offset) {
        values.put("media_offset", offset);
    }

    public void setMediaOffsetv2(String offset) {
        values.put("media_offset_v2", offset);
    }

    public void setMediaOffsetv3(String offset) {
        values.put("media_offset_v3", offset);
    }

    public void setOriginOffset(String offset) {
        values.put("origin_offset", offset);
    }

    public void setOriginOffsetv2(String offset) {
        values.put("ofigin_offset_v2", offset);
    }

    public void setOriginOffsetv3(String offset) {
        values.put("ofigin_offset_v3", offset);
    }

    public void setMeteringEnableGlobal(boolean enable) {
        values.put("metering_enable_global", enable);
    }

    public void setMute(boolean mute) {
        values.put("mute", mute);
    }

    public void setPanoSaveSwitch(boolean save) {
        values.put("ptz_pano_save_switch", save);
    }

    public void setQuickCaptureEnable(boolean enable) {
        values.put("quick_capture_enable", enable);
    }

    public void setQuickReaderMovingFlag(boolean moving) {
        values.put("quick_reader_moving_flag", moving);
    }

    public void setRemoteVersion(String version) {
        values.put("bt_remote_version", version);
    }

    public void setSN(String serial) {
        values.put("serial_number", serial);
    }

    public void setSubPhotoMode(int mode) {
        values.put("photo_sub_mode", mode);
    }

    public void setSubVideoMode(int mode) {
        values.put("video_sub_mode", mode);
    }

    public void setTimeWatermarkSwitch(boolean enable) {
        values.put("time_watermark_switch", enable);
    }

    public void setUSBStoragePasswd(String password) {
        values.put("usb_storage_passwd", password);
    }

    public void setVideoEncodeType(int type) {
        values.put("video_encode_type", type);
    }

    public void setVideoResolution(int fps, int width, int height) {
        values.put("video_resolution-fps", fps);
        values.put("video_resolution-width", width);
        values.put("video_resolution-height", height);
    }

    public void setWifiChannelCounty(String country) {
        values.put("wifi_channel_country", country);
    }

    /**
     * Only the fields the info holds (non-null) are set, each under its "wifi_..." key.
     */
    public void setWifiInfo(WifiInfo info) {
        putIfSet("wifi_ssid", info.getSsid());
        putIfSet("wifi_password", info.getPwd());
        putIfSet("wifi_mode", info.getMode());
        putIfSet("wifi_channel", info.getChannel());
        putIfSet("wifi_state", info.getState());
        putIfSet("wifi_passwd_version", info.getPwdVersion());
        putIfSet("wifi_is_busy", info.getBusy());
    }

    private void putIfSet(String key, Object value) {
        if (value != null) {
            values.put(key, value);
        }
    }
}
