/*
 * Stand-in for a class of the camera protocol library, which no registry serves.
 * PhotoOptions: the photo options of one function mode. Each option sits in getValues() under its
 * key (the snake_case form of its name: "flicker", "flow_state_enable", "video_resolution", ...;
 * the exposure options as "still_exposure_option-program|iso|shutter" and
 * "video_exposure_option-program|iso|shutter"). A setter puts its value under its key and the
 * getter reads it back; an option the set does not carry reads as 0, false or null.
 */
package com.melsatra.onecamera;

import com.melsatra.onecamera.cameraresponse.CaptureBeautyParam;
import com.melsatra.onecamera.cameraresponse.P3ExternParam;
import com.melsatra.onecamera.cameraresponse.RenderVlpActionResp;
import com.melsatra.onecamera.cameraresponse.RenderVlpEuler;
import com.melsatra.onecamera.cameraresponse.RenderVlpQuat;
import com.melsatra.onecamera.cameraresponse.RenderVlpRes;
import com.melsatra.onecamera.cameraresponse.ResolutionLimit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoOptions {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * The options this set carries, key to value.
     */
    public Map<String, Object> getValues() {
        return values;
    }

    public void setAEBCaptureNum(int value) {
        values.put("aeb_capture_num", value);
    }

    public int getAEBCaptureNum() {
        Object value = values.get("aeb_capture_num");
        return value == null ? 0 : (Integer) value;
    }

    public void setAccelerateFrequency(int value) {
        values.put("accelerate_frequency", value);
    }

    public int getAccelerateFrequency() {
        Object value = values.get("accelerate_frequency");
        return value == null ? 0 : (Integer) value;
    }

    public void setBeautyInfo(CaptureBeautyParam value) {
        values.put("beauty_info", value);
    }

    public CaptureBeautyParam getBeautyInfo() {
        return (CaptureBeautyParam) values.get("beauty_info");
    }

    public void setBeautySwitch(boolean value) {
        values.put("beauty_switch", value);
    }

    public boolean getBeautySwitch() {
        Object value = values.get("beauty_switch");
        return value == null ? false : (Boolean) value;
    }

    public void setBurstCaptureNum(int value) {
        values.put("burst_capture_num", value);
    }

    public int getBurstCaptureNum() {
        Object value = values.get("burst_capture_num");
        return value == null ? 0 : (Integer) value;
    }

    public void setBurstCaptureTime(int value) {
        values.put("burst_capture_time", value);
    }

    public int getBurstCaptureTime() {
        Object value = values.get("burst_capture_time");
        return value == null ? 0 : (Integer) value;
    }

    public void setCacheCaptureEnable(boolean value) {
        values.put("cache_capture_enable", value);
    }

    public boolean getCacheCaptureEnable() {
        Object value = values.get("cache_capture_enable");
        return value == null ? false : (Boolean) value;
    }

    public void setCacheCaptureNum(int value) {
        values.put("cache_capture_num", value);
    }

    public int getCacheCaptureNum() {
        Object value = values.get("cache_capture_num");
        return value == null ? 0 : (Integer) value;
    }

    public void setColorRecoverySwitch(boolean value) {
        values.put("color_recovery_switch", value);
    }

    public boolean getColorRecoverySwitch() {
        Object value = values.get("color_recovery_switch");
        return value == null ? false : (Boolean) value;
    }

    public void setDarkEisEnable(boolean value) {
        values.put("dark_eis_enable", value);
    }

    public boolean getDarkEisEnable() {
        Object value = values.get("dark_eis_enable");
        return value == null ? false : (Boolean) value;
    }

    public void setExposureBias(int value) {
        values.put("exposure_bias", value);
    }

    public int getExposureBias() {
        Object value = values.get("exposure_bias");
        return value == null ? 0 : (Integer) value;
    }

    public void setFaceOptimizeMode(boolean value) {
        values.put("face_optimize_mode", value);
    }

    public boolean getFaceOptimizeMode() {
        Object value = values.get("face_optimize_mode");
        return value == null ? false : (Boolean) value;
    }

    public void setFlicker(int value) {
        values.put("flicker", value);
    }

    public int getFlicker() {
        Object value = values.get("flicker");
        return value == null ? 0 : (Integer) value;
    }

    public void setFlowStateEnable(boolean value) {
        values.put("flow_state_enable", value);
    }

    public boolean getFlowStateEnable() {
        Object value = values.get("flow_state_enable");
        return value == null ? false : (Boolean) value;
    }

    public void setFlowStateLevel(int value) {
        values.put("flow_state_level", value);
    }

    public int getFlowStateLevel() {
        Object value = values.get("flow_state_level");
        return value == null ? 0 : (Integer) value;
    }

    public void setFlowStateLevelByCv5(int value) {
        values.put("flow_state_level_by_cv5", value);
    }

    public int getFlowStateLevelByCv5() {
        Object value = values.get("flow_state_level_by_cv5");
        return value == null ? 0 : (Integer) value;
    }

    public void setFlowStateVideoEnable(boolean value) {
        values.put("flow_state_video_enable", value);
    }

    public boolean getFlowStateVideoEnable() {
        Object value = values.get("flow_state_video_enable");
        return value == null ? false : (Boolean) value;
    }

    public void setFlowstateHorizonEnable(int value) {
        values.put("flowstate_horizon_enable", value);
    }

    public int getFlowstateHorizonEnable() {
        Object value = values.get("flowstate_horizon_enable");
        return value == null ? 0 : (Integer) value;
    }

    public void setFocalLengthValue(double value) {
        values.put("focal_length_value", value);
    }

    public double getFocalLengthValue() {
        Object value = values.get("focal_length_value");
        return value == null ? 0d : (Double) value;
    }

    public void setFovType(int value) {
        values.put("fov_type", value);
    }

    public int getFovType() {
        Object value = values.get("fov_type");
        return value == null ? 0 : (Integer) value;
    }

    public void setGammaMode(int value) {
        values.put("gamma_mode", value);
    }

    public int getGammaMode() {
        Object value = values.get("gamma_mode");
        return value == null ? 0 : (Integer) value;
    }

    public void setHdrSwitchStatus(boolean value) {
        values.put("hdr_switch_status", value);
    }

    public boolean getHdrSwitchStatus() {
        Object value = values.get("hdr_switch_status");
        return value == null ? false : (Boolean) value;
    }

    public void setILogSwitchStatus(boolean value) {
        values.put("ilog_switch_status", value);
    }

    public boolean getILogSwitchStatus() {
        Object value = values.get("ilog_switch_status");
        return value == null ? false : (Boolean) value;
    }

    public void setLivePhotoMode(int value) {
        values.put("live_photo_mode", value);
    }

    public int getLivePhotoMode() {
        Object value = values.get("live_photo_mode");
        return value == null ? 0 : (Integer) value;
    }

    public void setMacroLensSwitch(int value) {
        values.put("macro_lens_switch", value);
    }

    public int getMacroLensSwitch() {
        Object value = values.get("macro_lens_switch");
        return value == null ? 0 : (Integer) value;
    }

    public void setMaxRecTime(int value) {
        values.put("max_rec_time", value);
    }

    public int getMaxRecTime() {
        Object value = values.get("max_rec_time");
        return value == null ? 0 : (Integer) value;
    }

    public void setMeteringEnable(boolean value) {
        values.put("metering_enable", value);
    }

    public boolean getMeteringEnable() {
        Object value = values.get("metering_enable");
        return value == null ? false : (Boolean) value;
    }

    public void setP3ExternParam(P3ExternParam value) {
        values.put("p3_extern_param", value);
    }

    public P3ExternParam getP3ExternParam() {
        return (P3ExternParam) values.get("p3_extern_param");
    }

    public void setP3Switch(int value) {
        values.put("p3_switch", value);
    }

    public int getP3Switch() {
        Object value = values.get("p3_switch");
        return value == null ? 0 : (Integer) value;
    }

    public void setPanoExposureMode(int value) {
        values.put("pano_exposure_mode", value);
    }

    public int getPanoExposureMode() {
        Object value = values.get("pano_exposure_mode");
        return value == null ? 0 : (Integer) value;
    }

    public void setPhotoHdrType(int value) {
        values.put("photo_hdr_type", value);
    }

    public int getPhotoHdrType() {
        Object value = values.get("photo_hdr_type");
        return value == null ? 0 : (Integer) value;
    }

    public void setPhotoResolution(int value) {
        values.put("photo_resolution", value);
    }

    public int getPhotoResolution() {
        Object value = values.get("photo_resolution");
        return value == null ? 0 : (Integer) value;
    }

    public void setPhotoSelfTimer(int value) {
        values.put("photo_self_timer", value);
    }

    public int getPhotoSelfTimer() {
        Object value = values.get("photo_self_timer");
        return value == null ? 0 : (Integer) value;
    }

    public void setPhotoSize(int value) {
        values.put("photo_size", value);
    }

    public int getPhotoSize() {
        Object value = values.get("photo_size");
        return value == null ? 0 : (Integer) value;
    }

    public void setPreviewSportLevel(int value) {
        values.put("preview_sport_level", value);
    }

    public int getPreviewSportLevel() {
        Object value = values.get("preview_sport_level");
        return value == null ? 0 : (Integer) value;
    }

    public void setPreviewSportModeModeEnable(boolean value) {
        values.put("preview_sport_mode_enable", value);
    }

    public boolean getPreviewSportModeModeEnable() {
        Object value = values.get("preview_sport_mode_enable");
        return value == null ? false : (Boolean) value;
    }

    public void setPureVideoEnhanceType(boolean value) {
        values.put("pure_video_enhance_type", value);
    }

    public boolean getPureVideoEnhanceType() {
        Object value = values.get("pure_video_enhance_type");
        return value == null ? false : (Boolean) value;
    }

    public void setRawCaptureType(int value) {
        values.put("raw_capture_type", value);
    }

    public int getRawCaptureType() {
        Object value = values.get("raw_capture_type");
        return value == null ? 0 : (Integer) value;
    }

    public void setRecordDuration(int value) {
        values.put("record_duration", value);
    }

    public int getRecordDuration() {
        Object value = values.get("record_duration");
        return value == null ? 0 : (Integer) value;
    }

    public int getRemainingTime() {
        Object value = values.get("remaining_time");
        return value == null ? 0 : (Integer) value;
    }

    public void setRenderDistortionCorrection(int value) {
        values.put("render_distortion_correction", value);
    }

    public int getRenderDistortionCorrection() {
        Object value = values.get("render_distortion_correction");
        return value == null ? 0 : (Integer) value;
    }

    public void setRenderVlpEuler(RenderVlpEuler value) {
        values.put("render_vlp_euler", value);
    }

    public RenderVlpEuler getRenderVlpEuler() {
        return (RenderVlpEuler) values.get("render_vlp_euler");
    }

    public int getRenderVlpFixedFov() {
        Object value = values.get("render_vlp_fixed_fov");
        return value == null ? 0 : (Integer) value;
    }

    public void setRenderVlpQuat(RenderVlpQuat value) {
        values.put("render_vlp_quat", value);
    }

    public void setRenderVlpRes(RenderVlpRes value) {
        values.put("render_vlp_res", value);
    }

    public RenderVlpRes getRenderVlpRes() {
        return (RenderVlpRes) values.get("render_vlp_res");
    }

    public void setRenderVlpSelectFov(int value) {
        values.put("render_vlp_select_fov", value);
    }

    public int getRenderVlpSelectFov() {
        Object value = values.get("render_vlp_select_fov");
        return value == null ? 0 : (Integer) value;
    }

    public void setRenderVlpZoom(int value) {
        values.put("render_vlp_zoom", value);
    }

    public int getRenderVlpZoom() {
        Object value = values.get("render_vlp_zoom");
        return value == null ? 0 : (Integer) value;
    }

    public void setResRecLimit(List<ResolutionLimit> value) {
        values.put("res_rec_limit", value);
    }

    @SuppressWarnings("unchecked")
    public List<ResolutionLimit> getResRecLimit() {
        return (List<ResolutionLimit>) values.get("res_rec_limit");
    }

    public void setSharpness(int value) {
        values.put("sharpness", value);
    }

    public int getSharpness() {
        Object value = values.get("sharpness");
        return value == null ? 0 : (Integer) value;
    }

    public void setStarLapseExportType(int value) {
        values.put("star_lapse_export_type", value);
    }

    public int getStarLapseExportType() {
        Object value = values.get("star_lapse_export_type");
        return value == null ? 0 : (Integer) value;
    }

    public void setTrackReset(boolean value) {
        values.put("track_reset", value);
    }

    public void setUnDamageZoomEnable(boolean value) {
        values.put("undamage_zoom_enable", value);
    }

    public boolean getUnDamageZoomEnable() {
        Object value = values.get("undamage_zoom_enable");
        return value == null ? false : (Boolean) value;
    }

    public int getVideoBitrate() {
        Object value = values.get("video_bitrate");
        return value == null ? 0 : (Integer) value;
    }

    public void setVideoISOTopLimit(int value) {
        values.put("video_iso_top_limit", value);
    }

    public int getVideoISOTopLimit() {
        Object value = values.get("video_iso_top_limit");
        return value == null ? 0 : (Integer) value;
    }

    public void setVideoResolution(int value) {
        values.put("video_resolution", value);
    }

    public int getVideoResolution() {
        Object value = values.get("video_resolution");
        return value == null ? 0 : (Integer) value;
    }

    public void setVideoSelfieMode(int value) {
        values.put("video_selfie_mode", value);
    }

    public int getVideoSelfieMode() {
        Object value = values.get("video_selfie_mode");
        return value == null ? 0 : (Integer) value;
    }

    public void setWhiteBalance(int value) {
        values.put("white_balance", value);
    }

    public int getWhiteBalance() {
        Object value = values.get("white_balance");
        return value == null ? 0 : (Integer) value;
    }

    public void setWhiteBalanceValue(int value) {
        values.put("white_balance_value", value);
    }

    public int getWhiteBalanceValue() {
        Object value = values.get("white_balance_value");
        return value == null ? 0 : (Integer) value;
    }

    public void setZoomScale(double value) {
        values.put("zoom_scale", value);
    }

    public double getZoomScale() {
        Object value = values.get("zoom_scale");
        return value == null ? 0d : (Double) value;
    }

    public void setRenderCenterPoint(float u, float v) {
        values.put("render_center_point-u", u);
        values.put("render_center_point-v", v);
    }

    /**
     * The action is kept as a number; the getter hands it out as the camera reports it.
     */
    public void setRenderVlpAction(int action) {
        values.put("render_vlp_action", action);
    }

    public RenderVlpActionResp getRenderVlpAction() {
        Object action = values.get("render_vlp_action");
        if (action == null) {
            return null;
        }
        RenderVlpActionResp resp = new RenderVlpActionResp();
        resp.type = (Integer) action;
        return resp;
    }

    public void setStillExposureOption(int program, int iso, double shutter) {
        values.put("still_exposure_option-program", program);
        values.put("still_exposure_option-iso", iso);
        values.put("still_exposure_option-shutter", shutter);
    }

    public int getStillExposureOptionProgram() {
        Object value = values.get("still_exposure_option-program");
        return value == null ? 0 : (Integer) value;
    }

    public int getStillExposureOptionISO() {
        Object value = values.get("still_exposure_option-iso");
        return value == null ? 0 : (Integer) value;
    }

    public double getStillExposureOptionShutter() {
        Object value = values.get("still_exposure_option-shutter");
        return value == null ? 0d : (Double) value;
    }

    public void setVideoExposureOption(int program, int iso, double shutter) {
        values.put("video_exposure_option-program", program);
        values.put("video_exposure_option-iso", iso);
        values.put("video_exposure_option-shutter", shutter);
    }

    public int getVideoExposureOptionProgram() {
        Object value = values.get("video_exposure_option-program");
        return value == null ? 0 : (Integer) value;
    }

    public int getVideoExposureOptionISO() {
        Object value = values.get("video_exposure_option-iso");
        return value == null ? 0 : (Integer) value;
    }

    public double getVideoExposureOptionShutter() {
        Object value = values.get("video_exposure_option-shutter");
        return value == null ? 0d : (Double) value;
    }
}
