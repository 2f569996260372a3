/*
 * Supplies a camera's capture options per capture mode: which settings can be adjusted, the
 * supported values of each setting, the default among them, and the preview, render and live
 * parameters to use. Every method here answers for a camera with nothing to offer. List methods
 * return an immutable empty list, default getters return null, flags return false and the preview
 * and render type ints return 0. Subclasses override method by method and can read camera state
 * through mCamera, the camera given to the constructor. Callers must treat an empty list as "no
 * options" and handle null defaults and null preview or live params rather than assume a value.
 */
package com.melsatra.sdkcamera.camera.config;

import com.melsatra.graphicpath.render.source.AssetInfo;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.model.AAARule;
import com.melsatra.sdkcamera.camera.model.AEB;
import com.melsatra.sdkcamera.camera.model.AccelerateFrequency;
import com.melsatra.sdkcamera.camera.model.CaptureMode;
import com.melsatra.sdkcamera.camera.model.EV;
import com.melsatra.sdkcamera.camera.model.EVInterval;
import com.melsatra.sdkcamera.camera.model.GammaMode;
import com.melsatra.sdkcamera.camera.model.ISO;
import com.melsatra.sdkcamera.camera.model.ISOTopLimit;
import com.melsatra.sdkcamera.camera.model.Interval;
import com.melsatra.sdkcamera.camera.model.RawType;
import com.melsatra.sdkcamera.camera.model.RecordDuration;
import com.melsatra.sdkcamera.camera.model.RecordResolution;
import com.melsatra.sdkcamera.camera.model.Shutter;
import com.melsatra.sdkcamera.camera.model.WB;
import com.melsatra.sdkcamera.camera.preview.PreviewParams;

import java.util.Collections;
import java.util.List;

/**
 * The generic capture-option tables, for a camera with no model-specific config: no adjustable
 * settings, empty lists and no defaults. Model configs such as OneX2CaptureSupportConfig override
 * them and read live state from mCamera.
 */
public class CaptureSupportConfig {
    /**
     * Final, so a config stays bound to the one camera it was built for; another camera needs its
     * own config instance.
     */
    protected final BaseCamera mCamera;

    public CaptureSupportConfig(BaseCamera baseCamera) {
        this.mCamera = baseCamera;
    }

    /**
     * Whether the camera takes the new capture control flow. The generic config does not.
     */
    public boolean supportNewCaptureControlFlow() {
        return false;
    }

    /**
     * Empty for every mode. Collections.emptyList is immutable, so a caller that adds to the
     * returned list gets UnsupportedOperationException instead of extending the table.
     */
    public List getSupportCaptureSettings(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public List getSupportRecordResolutionList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    /**
     * Null goes with the empty resolution list: with no options there is no default, so callers
     * must check for null before using it.
     */
    public RecordResolution getDefaultRecordResolution(CaptureMode captureMode) {
        return null;
    }

    /**
     * Takes no mode, unlike the per-mode lists, because it lists the photo capture modes
     * themselves; getSupportVideoCaptureMode does the same for video.
     */
    public List getSupportPhotoCaptureMode() {
        return Collections.emptyList();
    }

    public List getSupportISOList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public ISO getDefaultISO(CaptureMode captureMode) {
        return null;
    }

    public List getSupportEVList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public EV getDefaultEV(CaptureMode captureMode) {
        return null;
    }

    public List getSupportEVIntervalList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public EVInterval getDefaultEVInterval(CaptureMode captureMode) {
        return null;
    }

    public List getSupportAEBList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public AEB getDefaultAEB(CaptureMode captureMode) {
        return null;
    }

    public List getSupportShutterList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public Shutter getDefaultShutter(CaptureMode captureMode) {
        return null;
    }

    /**
     * The latency, exposure and shutter-mode lists have no matching default getter in this class,
     * unlike ISO, EV or shutter.
     */
    public List getSupportLatencyList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public List getSupportExposureList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public List getSupportShutterModeList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public List getSupportWBList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public WB getDefaultWB(CaptureMode captureMode) {
        return null;
    }

    public boolean useFullscreenPlayerScreenRatio(CaptureMode captureMode) {
        return false;
    }

    public boolean isRotateScreenRatioEnabled(CaptureMode captureMode) {
        return false;
    }

    /**
     * The int preview and render types are 0 whatever the mode or the boolean flag, so callers get
     * one fixed value from this config.
     */
    public int getPreviewStabType(CaptureMode captureMode, boolean z) {
        return 0;
    }

    public int getPreviewGyroType(CaptureMode captureMode, boolean z) {
        return 0;
    }

    public int getPreviewFileType(CaptureMode captureMode, boolean z) {
        return 0;
    }

    public int getPreviewFitMode(CaptureMode captureMode, boolean z) {
        return 0;
    }

    public int getRenderModelType(CaptureMode captureMode, boolean z) {
        return 0;
    }

    /**
     * Null rather than a LiveParams. A caller starting a live stream on this config gets no size
     * and must not dereference the result.
     */
    public LiveConfig.LiveParams getLiveParams(CaptureMode captureMode, int i, int i2) {
        return null;
    }

    /**
     * Null for every combination of the three flags, so no preview stream resolutions are offered.
     */
    public PreviewParams getPreviewParams(CaptureMode captureMode, boolean z, boolean z2, boolean z3) {
        return null;
    }

    public boolean isGestureEnable(CaptureMode captureMode) {
        return false;
    }

    public GammaMode getDefaultGammaMode(CaptureMode captureMode) {
        return null;
    }

    public List getSupportGammaModeList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public Interval getDefaultInterval(CaptureMode captureMode) {
        return null;
    }

    public List getSupportIntervalList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public List getSupportVideoCaptureMode() {
        return Collections.emptyList();
    }

    public List getSupportAccelerateFrequencyList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public AccelerateFrequency getDefaultAccelerateFrequency(CaptureMode captureMode) {
        return null;
    }

    public List getSupportRecordDurationList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public RecordDuration getDefaultRecordDuration(CaptureMode captureMode) {
        return null;
    }

    public List getSupportRawTypeList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    public RawType getDefaultRawType(CaptureMode captureMode) {
        return null;
    }

    public ISOTopLimit getDefaultISOTopLimit(CaptureMode captureMode) {
        return null;
    }

    public List getSupportISOTopLimitList(CaptureMode captureMode) {
        return Collections.emptyList();
    }

    /**
     * Null, not AAARule.Type.OLD: the generic config names no 3A rule at all.
     */
    public AAARule.Type getAaaRuleType() {
        return null;
    }

    public AssetInfo getConvertAssetInfo(CaptureMode captureMode, boolean z) {
        return null;
    }
}
