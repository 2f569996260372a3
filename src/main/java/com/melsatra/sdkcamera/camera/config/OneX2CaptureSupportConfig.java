/*
 * Answers, for one camera model and per capture mode, which settings, values and defaults are
 * offered, and builds the preview, live-stream and media-conversion parameters. Most methods
 * return fixed lists; the rest read state through the inherited mCamera, such as the flowstate
 * flag, the sensor dimension type, the bracketing frame count, the selfie flag and the media
 * offset. Shutter, live and preview results depend on the record resolution that
 * RecordConfig.RecordResolutionResolver reports, and fall back to getDefaultRecordResolution when
 * it yields null. Nearly every list comes from List.of and is immutable, so callers must copy a
 * list before changing it.
 */
package com.melsatra.sdkcamera.camera.config;

import com.melsatra.graphicpath.render.source.AssetInfo;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.CameraType;
import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;
import com.melsatra.sdkcamera.camera.model.AAARule;
import com.melsatra.sdkcamera.camera.model.AEB;
import com.melsatra.sdkcamera.camera.model.AccelerateFrequency;
import com.melsatra.sdkcamera.camera.model.CaptureMode;
import com.melsatra.sdkcamera.camera.model.CaptureSetting;
import com.melsatra.sdkcamera.camera.model.EV;
import com.melsatra.sdkcamera.camera.model.EVInterval;
import com.melsatra.sdkcamera.camera.model.Exposure;
import com.melsatra.sdkcamera.camera.model.GammaMode;
import com.melsatra.sdkcamera.camera.model.ISO;
import com.melsatra.sdkcamera.camera.model.ISOTopLimit;
import com.melsatra.sdkcamera.camera.model.Interval;
import com.melsatra.sdkcamera.camera.model.Latency;
import com.melsatra.sdkcamera.camera.model.RawType;
import com.melsatra.sdkcamera.camera.model.RecordDuration;
import com.melsatra.sdkcamera.camera.model.RecordResolution;
import com.melsatra.sdkcamera.camera.model.Shutter;
import com.melsatra.sdkcamera.camera.model.ShutterMode;
import com.melsatra.sdkcamera.camera.model.WB;
import com.melsatra.sdkcamera.camera.preview.PreviewParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds no fields of its own; each answer is computed on demand from the mode and the camera
 * handed to the superclass.
 */
public final class OneX2CaptureSupportConfig extends CaptureSupportConfig {
    public OneX2CaptureSupportConfig(BaseCamera baseCamera) {
        super(baseCamera);
    }

    /**
     * Modes not named here, including the photo-only HDR_CAPTURE and INTERVAL_SHOOTING, get an
     * empty list, which means no adjustable settings at all. HDR_RECORD exposes only resolution
     * and white balance, and only CAPTURE_NORMAL offers LATENCY.
     */
    @Override
    public final List getSupportCaptureSettings(CaptureMode captureMode) {
        return switch (captureMode) {
            case CAPTURE_NORMAL -> List.of(
                    CaptureSetting.EXPOSURE,
                    CaptureSetting.EV,
                    CaptureSetting.ISO,
                    CaptureSetting.SHUTTER,
                    CaptureSetting.WB,
                    CaptureSetting.LATENCY
            );
            case RECORD_NORMAL, TIME_SHIFT -> List.of(
                    CaptureSetting.RECORD_RESOLUTION,
                    CaptureSetting.EXPOSURE,
                    CaptureSetting.EV,
                    CaptureSetting.ISO,
                    CaptureSetting.SHUTTER,
                    CaptureSetting.WB,
                    CaptureSetting.GAMMA_MODE
            );
            case LOOPER_RECORDING -> List.of(
                    CaptureSetting.RECORD_RESOLUTION,
                    CaptureSetting.RECORD_DURATION,
                    CaptureSetting.EXPOSURE,
                    CaptureSetting.EV,
                    CaptureSetting.ISO,
                    CaptureSetting.SHUTTER,
                    CaptureSetting.WB,
                    CaptureSetting.GAMMA_MODE
            );
            case TIMELAPSE -> List.of(
                    CaptureSetting.RECORD_RESOLUTION,
                    CaptureSetting.INTERVAL,
                    CaptureSetting.EXPOSURE,
                    CaptureSetting.EV,
                    CaptureSetting.ISO,
                    CaptureSetting.SHUTTER,
                    CaptureSetting.WB,
                    CaptureSetting.GAMMA_MODE
            );
            case HDR_RECORD -> List.of(
                    CaptureSetting.RECORD_RESOLUTION,
                    CaptureSetting.WB
            );
            default -> Collections.emptyList();
        };
    }

    /**
     * The flowstate flag is read from the camera for every mode, but it only matters for the
     * RECORD_NORMAL and LOOPER_RECORDING branch.
     */
    @Override
    public final List getSupportRecordResolutionList(CaptureMode captureMode) {
        boolean flowstateEnable = this.mCamera.getFlowstateEnable(captureMode.nativeValue);
        if (captureMode == CaptureMode.RECORD_NORMAL || captureMode == CaptureMode.LOOPER_RECORDING) {
            // Mutable copy, since the 120 fps resolution may be appended below
            List resolutions = new ArrayList(List.of(
                    RecordResolution.CAPTURE_2560_1440_30FPS,
                    RecordResolution.CAPTURE_2560_1440_50FPS,
                    RecordResolution.CAPTURE_1920_1080_30FPS,
                    RecordResolution.CAPTURE_1920_1080_50FPS,
                    RecordResolution.CAPTURE_1440_2560_30FPS,
                    RecordResolution.CAPTURE_1440_2560_50FPS,
                    RecordResolution.CAPTURE_1080_1920_30FPS,
                    RecordResolution.CAPTURE_1080_1920_50FPS
            ));
            // The 1080x1920 120 fps entry is added only while flowstate is off. With it on, the
            // list stays at eight entries.
            if (!flowstateEnable) {
                resolutions.add(RecordResolution.CAPTURE_1080_1920_120FPS);
            }
            return resolutions;
        }
        // HDR recording uses its own 24 and 25 fps entries in both orientations, and the 25 fps
        // ones are the HDR defaults below.
        if (captureMode == CaptureMode.HDR_RECORD) {
            return List.of(
                    RecordResolution.CAPTURE_2560_1440_24FPS,
                    RecordResolution.CAPTURE_2560_1440_25FPS,
                    RecordResolution.CAPTURE_1920_1080_24FPS,
                    RecordResolution.CAPTURE_1920_1080_25FPS,
                    RecordResolution.CAPTURE_1440_2560_24FPS,
                    RecordResolution.CAPTURE_1440_2560_25FPS,
                    RecordResolution.CAPTURE_1080_1920_24FPS,
                    RecordResolution.CAPTURE_1080_1920_25FPS
            );
        }
        // Of the four live entries, only the 720P one is a 2:1 value; getLiveParams sizes the
        // other three from their own width and height.
        if (captureMode == CaptureMode.LIVE) {
            return List.of(
                    RecordResolution.CAPTURE_720P_30FPS_LIVE_2_1,
                    RecordResolution.CAPTURE_960P_30FPS_LIVE_16_9,
                    RecordResolution.CAPTURE_1080P_30FPS_LIVE_16_9,
                    RecordResolution.CAPTURE_1280P_30FPS_LIVE_16_9
            );
        }
        // Every other mode, such as TIME_SHIFT and TIMELAPSE, is limited to the two 30 fps
        // entries, one for each orientation.
        return List.of(
                RecordResolution.CAPTURE_2560_1440_30FPS,
                RecordResolution.CAPTURE_1440_2560_30FPS
        );
    }

    /**
     * The sensor dimension type picks the orientation. A value of 0 gives the 2560x1440 entry, and
     * any other value, not just 1, gives 1440x2560.
     */
    @Override
    public final RecordResolution getDefaultRecordResolution(CaptureMode captureMode) {
        int cameraSingleSensorDimensionType = this.mCamera.getCameraSingleSensorDimensionType(captureMode.nativeValue);
        // Only HDR_RECORD differs, taking the 25 fps variant so that its default appears in its
        // own list. Every other mode falls through to the 30 fps pair below.
        switch (captureMode) {
            case HDR_RECORD:
                if (cameraSingleSensorDimensionType == 0) {
                    return RecordResolution.CAPTURE_2560_1440_25FPS;
                }
                return RecordResolution.CAPTURE_1440_2560_25FPS;
            default:
                break;
        }
        if (cameraSingleSensorDimensionType == 0) {
            return RecordResolution.CAPTURE_2560_1440_30FPS;
        }
        return RecordResolution.CAPTURE_1440_2560_30FPS;
    }

    @Override
    public final List getSupportPhotoCaptureMode() {
        return List.of(
                CaptureMode.CAPTURE_NORMAL,
                CaptureMode.HDR_CAPTURE
        );
    }

    @Override
    public final List getSupportISOList(CaptureMode captureMode) {
        return List.of(
                ISO.ISO_100,
                ISO.ISO_200,
                ISO.ISO_400,
                ISO.ISO_800,
                ISO.ISO_1600,
                ISO.ISO_3200
        );
    }

    @Override
    public final ISO getDefaultISO(CaptureMode captureMode) {
        return ISO.ISO_800;
    }

    @Override
    public final List getSupportEVList(CaptureMode captureMode) {
        return List.of(
                EV.EV_MINUS_4,
                EV.EV_MINUS_3P5,
                EV.EV_MINUS_3,
                EV.EV_MINUS_2P5,
                EV.EV_MINUS_2,
                EV.EV_MINUS_1P5,
                EV.EV_MINUS_1,
                EV.EV_MINUS_0P5,
                EV.EV_0,
                EV.EV_0P5,
                EV.EV_1,
                EV.EV_1P5,
                EV.EV_2,
                EV.EV_2P5,
                EV.EV_3,
                EV.EV_3P5,
                EV.EV_4
        );
    }

    @Override
    public final EV getDefaultEV(CaptureMode captureMode) {
        return EV.EV_0;
    }

    /**
     * The camera reports the bracketing frame count, and AEB.nativeValueOf maps it to an AEB. If
     * the count is unknown, AEB_3 is assumed. More frames allow fewer intervals: 12 for AEB_3, 6
     * for AEB_5, 4 for AEB_7 and 3 for AEB_9.
     */
    @Override
    public final List getSupportEVIntervalList(CaptureMode captureMode) {
        AEB aeb = AEB.nativeValueOf(this.mCamera.getAEBCaptureNum(captureMode.nativeValue));
        if (aeb == null) {
            aeb = AEB.AEB_3;
        }
        if (AEB.AEB_3.equals(aeb)) {
            return List.of(
                    EVInterval.EV_INTERVAL_3,
                    EVInterval.EV_INTERVAL_6,
                    EVInterval.EV_INTERVAL_10,
                    EVInterval.EV_INTERVAL_13,
                    EVInterval.EV_INTERVAL_16,
                    EVInterval.EV_INTERVAL_20,
                    EVInterval.EV_INTERVAL_23,
                    EVInterval.EV_INTERVAL_26,
                    EVInterval.EV_INTERVAL_30,
                    EVInterval.EV_INTERVAL_33,
                    EVInterval.EV_INTERVAL_36,
                    EVInterval.EV_INTERVAL_40
            );
        }
        if (AEB.AEB_5.equals(aeb)) {
            return List.of(
                    EVInterval.EV_INTERVAL_3,
                    EVInterval.EV_INTERVAL_6,
                    EVInterval.EV_INTERVAL_10,
                    EVInterval.EV_INTERVAL_13,
                    EVInterval.EV_INTERVAL_16,
                    EVInterval.EV_INTERVAL_20
            );
        }
        if (AEB.AEB_7.equals(aeb)) {
            return List.of(
                    EVInterval.EV_INTERVAL_3,
                    EVInterval.EV_INTERVAL_6,
                    EVInterval.EV_INTERVAL_10,
                    EVInterval.EV_INTERVAL_13
            );
        }
        if (AEB.AEB_9.equals(aeb)) {
            return List.of(
                    EVInterval.EV_INTERVAL_3,
                    EVInterval.EV_INTERVAL_6,
                    EVInterval.EV_INTERVAL_10
            );
        }
        // Reached only if nativeValueOf returns an AEB that matches none of the four branches. A
        // null result never gets here, since it was already replaced.
        return Collections.emptyList();
    }

    /**
     * Uses the same AEB lookup and null fallback as getSupportEVIntervalList, so each default lies
     * inside that list. AEB_3 gets EV_INTERVAL_20, AEB_5 gets EV_INTERVAL_10, and AEB_7, AEB_9 or
     * any other value get EV_INTERVAL_6.
     */
    @Override
    public final EVInterval getDefaultEVInterval(CaptureMode captureMode) {
        AEB aeb = AEB.nativeValueOf(this.mCamera.getAEBCaptureNum(captureMode.nativeValue));
        if (aeb == null) {
            aeb = AEB.AEB_3;
        }
        if (AEB.AEB_3.equals(aeb)) {
            return EVInterval.EV_INTERVAL_20;
        }
        if (AEB.AEB_5.equals(aeb)) {
            return EVInterval.EV_INTERVAL_10;
        }
        return EVInterval.EV_INTERVAL_6;
    }

    @Override
    public final List getSupportAEBList(CaptureMode captureMode) {
        return List.of(
                AEB.AEB_3,
                AEB.AEB_5,
                AEB.AEB_7,
                AEB.AEB_9
        );
    }

    @Override
    public final AEB getDefaultAEB(CaptureMode captureMode) {
        return AEB.AEB_3;
    }

    /**
     * The full table is kept in name order from SHUTTER_1_8000 up to SHUTTER_120. Each filter
     * below keeps that order, because stream filtering preserves encounter order.
     */
    @Override
    public final List getSupportShutterList(CaptureMode captureMode) {
        List<Shutter> shutters = List.of(
                Shutter.SHUTTER_1_8000,
                Shutter.SHUTTER_1_6400,
                Shutter.SHUTTER_1_5000,
                Shutter.SHUTTER_1_4000,
                Shutter.SHUTTER_1_3200,
                Shutter.SHUTTER_1_2500,
                Shutter.SHUTTER_1_2000,
                Shutter.SHUTTER_1_1600,
                Shutter.SHUTTER_1_1250,
                Shutter.SHUTTER_1_1000,
                Shutter.SHUTTER_1_800,
                Shutter.SHUTTER_1_640,
                Shutter.SHUTTER_1_500,
                Shutter.SHUTTER_1_400,
                Shutter.SHUTTER_1_320,
                Shutter.SHUTTER_1_240,
                Shutter.SHUTTER_1_200,
                Shutter.SHUTTER_1_160,
                Shutter.SHUTTER_1_120,
                Shutter.SHUTTER_1_100,
                Shutter.SHUTTER_1_80,
                Shutter.SHUTTER_1_60,
                Shutter.SHUTTER_1_50,
                Shutter.SHUTTER_1_40,
                Shutter.SHUTTER_1_30,
                Shutter.SHUTTER_1_25,
                Shutter.SHUTTER_1_20,
                Shutter.SHUTTER_1_15,
                Shutter.SHUTTER_1_12P5,
                Shutter.SHUTTER_1_10,
                Shutter.SHUTTER_1_8,
                Shutter.SHUTTER_1_6P25,
                Shutter.SHUTTER_1_5,
                Shutter.SHUTTER_1_3,
                Shutter.SHUTTER_1_2P5,
                Shutter.SHUTTER_1_2,
                Shutter.SHUTTER_1_1P67,
                Shutter.SHUTTER_1_1P25,
                Shutter.SHUTTER_1,
                Shutter.SHUTTER_1P3,
                Shutter.SHUTTER_1P6,
                Shutter.SHUTTER_2,
                Shutter.SHUTTER_2P5,
                Shutter.SHUTTER_3,
                Shutter.SHUTTER_3P2,
                Shutter.SHUTTER_4,
                Shutter.SHUTTER_5,
                Shutter.SHUTTER_6,
                Shutter.SHUTTER_7,
                Shutter.SHUTTER_8,
                Shutter.SHUTTER_9,
                Shutter.SHUTTER_10,
                Shutter.SHUTTER_13,
                Shutter.SHUTTER_15,
                Shutter.SHUTTER_20,
                Shutter.SHUTTER_25,
                Shutter.SHUTTER_30,
                Shutter.SHUTTER_40,
                Shutter.SHUTTER_50,
                Shutter.SHUTTER_60,
                Shutter.SHUTTER_80,
                Shutter.SHUTTER_100,
                Shutter.SHUTTER_120
        );
        // The current exposure program decides which subset is shown. A null result is treated as
        // AUTO, which empties the photo and video branches.
        Exposure exposure = ExposureMapper.ShutterExposureHelper.resolveExposure(captureMode, this.mCamera, captureMode.nativeValue);
        if (exposure == null) {
            exposure = Exposure.AUTO;
        }
        switch (captureMode) {
            case CAPTURE_NORMAL:
            case INTERVAL_SHOOTING:
            case HDR_CAPTURE:
                // Photo modes under shutter priority keep only entries whose nativeValue is at
                // most 1.0, so the longer entries are offered in MANUAL alone. AUTO and ISO_FIRST
                // get an empty list.
                if (exposure == Exposure.SHUTTER_FIRST) {
                    return shutters.stream().filter(shutter -> shutter.nativeValue <= 1.0).collect(Collectors.toList());
                }
                return exposure == Exposure.MANUAL ? shutters : Collections.emptyList();
            case RECORD_NORMAL:
            case TIME_SHIFT:
            case LOOPER_RECORDING:
            case TIMELAPSE:
            case BULLETTIME: {
                // The frame rate comes from the resolved record resolution, or from the mode's
                // default when the resolver returns null.
                supportNewCaptureControlFlow();
                RecordResolution recordResolution = new RecordConfig.RecordResolutionResolver(this.mCamera).resolve(captureMode);
                // Worked example at 30 fps: a nativeValue of 0.02 gives 1/0.02 = 50, which is at
                // least 30, so the entry is kept. A nativeValue of 0.04 gives 25, so it is
                // dropped. A higher fps removes more of the slow end.
                int fps = (recordResolution == null ? getDefaultRecordResolution(captureMode) : recordResolution).fps;
                // Video modes only offer shutter times that fit within one frame
                return (exposure == Exposure.MANUAL || exposure == Exposure.SHUTTER_FIRST) ? shutters.stream().filter(shutter -> 1.0 / shutter.nativeValue >= fps).collect(Collectors.toList()) : Collections.emptyList();
            }
            // BURST filters on nativeValue <= 0.125 whatever the exposure program is, so even AUTO
            // gets a non-empty list here.
            case BURST:
                return shutters.stream().filter(shutter -> shutter.nativeValue <= 0.125).collect(Collectors.toList());
            default:
                return Collections.emptyList();
        }
    }

    /**
     * Only BULLETTIME uses the faster default. Every other mode, photo or video, gets
     * SHUTTER_1_30, and the fps and exposure filters above are not applied to it.
     */
    @Override
    public final Shutter getDefaultShutter(CaptureMode captureMode) {
        if (captureMode == CaptureMode.BULLETTIME) {
            return Shutter.SHUTTER_1_100;
        }
        return Shutter.SHUTTER_1_30;
    }

    @Override
    public final List getSupportLatencyList(CaptureMode captureMode) {
        return List.of(
                Latency.LATENCY_NONE,
                Latency.LATENCY_3,
                Latency.LATENCY_5,
                Latency.LATENCY_10,
                Latency.LATENCY_15
        );
    }

    /**
     * TIMELAPSE is grouped with photo capture and gets ISO_FIRST as well. The continuous video
     * modes offer no ISO_FIRST. Any other mode, HDR_CAPTURE included, gets an empty list.
     */
    @Override
    public final List getSupportExposureList(CaptureMode captureMode) {
        return switch (captureMode) {
            case CAPTURE_NORMAL, TIMELAPSE -> List.of(
                    Exposure.AUTO,
                    Exposure.MANUAL,
                    Exposure.ISO_FIRST,
                    Exposure.SHUTTER_FIRST
            );
            case RECORD_NORMAL, TIME_SHIFT, LOOPER_RECORDING -> List.of(
                    Exposure.AUTO,
                    Exposure.MANUAL,
                    Exposure.SHUTTER_FIRST
            );
            default -> Collections.emptyList();
        };
    }

    @Override
    public final List getSupportShutterModeList(CaptureMode captureMode) {
        return List.of(
                ShutterMode.AUTO,
                ShutterMode.SPORT
        );
    }

    @Override
    public final List getSupportWBList(CaptureMode captureMode) {
        return List.of(
                WB.WB_AUTO,
                WB.WB_2700K,
                WB.WB_4000K,
                WB.WB_5000K,
                WB.WB_6500K,
                WB.WB_7500K
        );
    }

    @Override
    public final WB getDefaultWB(CaptureMode captureMode) {
        return WB.WB_AUTO;
    }

    @Override
    public final boolean useFullscreenPlayerScreenRatio(CaptureMode captureMode) {
        return false;
    }

    @Override
    public final boolean isRotateScreenRatioEnabled(CaptureMode captureMode) {
        return true;
    }

    /**
     * Returns the same stabilisation type for every mode and both flag values.
     */
    @Override
    public final int getPreviewStabType(CaptureMode captureMode, boolean z) {
        return 2;
    }

    /**
     * Without the selfie flag, the result is always 26. With the selfie flag set, it is 27 when z
     * is true and 28 when z is false.
     */
    @Override
    public final int getPreviewGyroType(CaptureMode captureMode, boolean z) {
        if (z) {
            return this.mCamera.isSelfie() ? 27 : 26;
        }
        return this.mCamera.isSelfie() ? 28 : 26;
    }

    /**
     * These z-dependent methods ignore the mode and choose between two fixed codes by the flag
     * alone.
     */
    @Override
    public final int getPreviewFileType(CaptureMode captureMode, boolean z) {
        return z ? 0 : 3;
    }

    @Override
    public final int getPreviewFitMode(CaptureMode captureMode, boolean z) {
        return z ? 2 : 1;
    }

    @Override
    public final int getRenderModelType(CaptureMode captureMode, boolean z) {
        return z ? 20 : 4;
    }

    /**
     * The record resolution is resolved the same way as in getSupportShutterList, and null falls
     * back to the mode default. The i and i2 arguments pass through unchanged into every
     * LiveParams.
     */
    @Override
    public final LiveConfig.LiveParams getLiveParams(CaptureMode captureMode, int i, int i2) {
        supportNewCaptureControlFlow();
        RecordResolution recordResolution = new RecordConfig.RecordResolutionResolver(this.mCamera).resolve(captureMode);
        if (recordResolution == null) {
            recordResolution = getDefaultRecordResolution(captureMode);
        }
        // Each 2:1 live entry gets an explicit width of twice its height; for example,
        // CAPTURE_1080P_30FPS_LIVE_2_1 becomes 2160x1080. Any other value, including the 16:9 live
        // entries and the non-live fallback defaults, uses its own width and height fields.
        return switch (recordResolution) {
            case CAPTURE_720P_30FPS_LIVE_2_1 ->
                    new LiveConfig.LiveParams(1440, 720, i, i2);
            case CAPTURE_960P_30FPS_LIVE_2_1 ->
                    new LiveConfig.LiveParams(1920, 960, i, i2);
            case CAPTURE_1080P_30FPS_LIVE_2_1 ->
                    new LiveConfig.LiveParams(2160, 1080, i, i2);
            case CAPTURE_1280P_30FPS_LIVE_2_1 ->
                    new LiveConfig.LiveParams(2560, 1280, i, i2);
            default ->
                    new LiveConfig.LiveParams(recordResolution.width, recordResolution.height, i, i2);
        };
    }

    /**
     * Builds a main and a second stream, plus an integer passed as PreviewParams' third argument.
     * That value is 1 only on the z2 path. z is tested before z2, so when both are true, the z
     * path wins.
     */
    @Override
    public final PreviewParams getPreviewParams(CaptureMode captureMode, boolean z, boolean z2, boolean z3) {
        int cameraSingleSensorDimensionType = this.mCamera.getCameraSingleSensorDimensionType(captureMode.nativeValue);
        supportNewCaptureControlFlow();
        RecordResolution recordResolution = new RecordConfig.RecordResolutionResolver(this.mCamera).resolve(captureMode);
        if (recordResolution == null) {
            recordResolution = getDefaultRecordResolution(captureMode);
        }
        final StreamResolution secondStreamResolution;
        // When z3 is false, the second stream is a square 368x368. Otherwise it follows the sensor
        // orientation, 640x360 for type 0 and 360x640 for any other type.
        if (!z3) {
            secondStreamResolution = StreamResolution.STREAM_368_368_30FPS;
        } else if (cameraSingleSensorDimensionType == 0) {
            secondStreamResolution = StreamResolution.STREAM_640_360_30FPS;
        } else {
            secondStreamResolution = StreamResolution.STREAM_360_640_30FPS;
        }
        // Looks up the stream that has the same camera value as the record resolution. A null
        // lookup switches to a fixed main stream, 1920x1080 on the z path and 2560x1440 on the z2
        // path.
        StreamResolution streamResolutionFromCameraValue = StreamResolution.getFromCameraValue(recordResolution.nativeValue);
        if (z) {
            StreamResolution mainStreamResolution = streamResolutionFromCameraValue == null
                    ? StreamResolution.STREAM_1920_1080_30FPS : streamResolutionFromCameraValue;
            return new PreviewParams(mainStreamResolution, secondStreamResolution, 0);
        } else if (z2) {
            StreamResolution mainStreamResolution = streamResolutionFromCameraValue == null
                    ? StreamResolution.STREAM_2560_1440_30FPS : streamResolutionFromCameraValue;
            return new PreviewParams(mainStreamResolution, secondStreamResolution, 1);
        } else {
            // When neither z nor z2 is set, the record resolution is ignored. The main stream is
            // then square if z3 is false, or 1280x720 or 720x1280 by sensor orientation.
            if (!z3) {
                return new PreviewParams(StreamResolution.STREAM_1152_1152_30FPS, secondStreamResolution, 0);
            }
            if (cameraSingleSensorDimensionType == 0) {
                return new PreviewParams(StreamResolution.STREAM_1280_720_30FPS, secondStreamResolution, 0);
            }
            return new PreviewParams(StreamResolution.STREAM_720_1280_30FPS, secondStreamResolution, 0);
        }
    }

    @Override
    public final boolean isGestureEnable(CaptureMode captureMode) {
        return false;
    }

    @Override
    public final GammaMode getDefaultGammaMode(CaptureMode captureMode) {
        return GammaMode.STAND;
    }

    @Override
    public final List getSupportGammaModeList(CaptureMode captureMode) {
        return List.of(
                GammaMode.STAND,
                GammaMode.VIVID,
                GammaMode.LOG
        );
    }

    /**
     * TIMELAPSE defaults to INTERVAL_5, which is in its list. Every other mode gets INTERVAL_3,
     * which is in the INTERVAL_SHOOTING list but not in the TIMELAPSE list.
     */
    @Override
    public final Interval getDefaultInterval(CaptureMode captureMode) {
        return switch (captureMode) {
            case TIMELAPSE -> Interval.INTERVAL_5;
            default -> Interval.INTERVAL_3;
        };
    }

    /**
     * Only TIMELAPSE and INTERVAL_SHOOTING offer intervals. TIMELAPSE adds the 1 and 2 steps and
     * drops 3, and every other mode returns an empty list.
     */
    @Override
    public final List getSupportIntervalList(CaptureMode captureMode) {
        if (captureMode == CaptureMode.TIMELAPSE) {
            return List.of(
                    Interval.INTERVAL_1,
                    Interval.INTERVAL_2,
                    Interval.INTERVAL_5,
                    Interval.INTERVAL_10,
                    Interval.INTERVAL_30,
                    Interval.INTERVAL_60,
                    Interval.INTERVAL_120
            );
        }
        if (captureMode == CaptureMode.INTERVAL_SHOOTING) {
            return List.of(
                    Interval.INTERVAL_3,
                    Interval.INTERVAL_5,
                    Interval.INTERVAL_10,
                    Interval.INTERVAL_30,
                    Interval.INTERVAL_60,
                    Interval.INTERVAL_120
            );
        }
        return Collections.emptyList();
    }

    @Override
    public final List getSupportVideoCaptureMode() {
        return List.of(
                CaptureMode.RECORD_NORMAL,
                CaptureMode.TIMELAPSE
        );
    }

    /**
     * Only TIME_SHIFT offers a speed choice. The default SPEED_1 is returned for every mode, even
     * those whose list is empty.
     */
    @Override
    public final List getSupportAccelerateFrequencyList(CaptureMode captureMode) {
        return captureMode == CaptureMode.TIME_SHIFT ? List.of(
                AccelerateFrequency.SPEED_1,
                AccelerateFrequency.SPEED_6
        ) : Collections.emptyList();
    }

    @Override
    public final AccelerateFrequency getDefaultAccelerateFrequency(CaptureMode captureMode) {
        return AccelerateFrequency.SPEED_1;
    }

    /**
     * Only looping recording has selectable durations, and the default DURATION_3M is one of them.
     */
    @Override
    public final List getSupportRecordDurationList(CaptureMode captureMode) {
        return switch (captureMode) {
            case LOOPER_RECORDING -> List.of(
                    RecordDuration.DURATION_1M,
                    RecordDuration.DURATION_3M,
                    RecordDuration.DURATION_5M,
                    RecordDuration.DURATION_10M,
                    RecordDuration.DURATION_15M,
                    RecordDuration.DURATION_20M,
                    RecordDuration.DURATION_25M,
                    RecordDuration.DURATION_30M
            );
            default -> Collections.emptyList();
        };
    }

    @Override
    public final RecordDuration getDefaultRecordDuration(CaptureMode captureMode) {
        return RecordDuration.DURATION_3M;
    }

    /**
     * Arrays.asList gives a fixed-size list, unlike the List.of results elsewhere. A caller may
     * replace its elements but cannot add or remove any.
     */
    @Override
    public final List getSupportRawTypeList(CaptureMode captureMode) {
        return Arrays.asList(
                RawType.OFF,
                RawType.DNG
        );
    }

    @Override
    public final RawType getDefaultRawType(CaptureMode captureMode) {
        return RawType.OFF;
    }

    @Override
    public final ISOTopLimit getDefaultISOTopLimit(CaptureMode captureMode) {
        return ISOTopLimit.ISO_TOP_LIMIT_AUTO;
    }

    @Override
    public final List getSupportISOTopLimitList(CaptureMode captureMode) {
        return List.of(
                ISOTopLimit.ISO_TOP_LIMIT_AUTO,
                ISOTopLimit.ISO_TOP_LIMIT_400,
                ISOTopLimit.ISO_TOP_LIMIT_800,
                ISOTopLimit.ISO_TOP_LIMIT_1600,
                ISOTopLimit.ISO_TOP_LIMIT_3200
        );
    }

    @Override
    public final AAARule.Type getAaaRuleType() {
        return AAARule.Type.OLD;
    }

    /**
     * Describes captured media for conversion. The fields are always marked as video in the ins
     * format and tagged with the ONEX2 camera type, and the offset and selfie flag are copied from
     * the camera at call time.
     */
    @Override
    public final AssetInfo getConvertAssetInfo(CaptureMode captureMode, boolean z) {
        AssetInfo assetInfo = new AssetInfo();
        assetInfo.isVideo = true;
        assetInfo.isInsFormat = true;
        assetInfo.captureCameraName = CameraType.ONEX2.type;
        assetInfo.offset = this.mCamera.getMediaOffset();
        assetInfo.isSelfie = this.mCamera.isSelfie();
        assetInfo.cropWindowSrcWidth = 3040;
        assetInfo.cropWindowSrcHeight = 3040;
        int cameraSingleSensorDimensionType = this.mCamera.getCameraSingleSensorDimensionType(captureMode.nativeValue);
        // When z is false, the crop target is a fixed 2880 square. When z is true, type 0 gives
        // 1472x2624 and type 1 gives 2624x1472. For any other type, the destination fields are not
        // assigned here.
        if (!z) {
            assetInfo.cropWindowDstWidth = 2880;
            assetInfo.cropWindowDstHeight = 2880;
        } else if (cameraSingleSensorDimensionType == 0) {
            assetInfo.cropWindowDstWidth = 1472;
            assetInfo.cropWindowDstHeight = 2624;
        } else if (cameraSingleSensorDimensionType == 1) {
            assetInfo.cropWindowDstWidth = 2624;
            assetInfo.cropWindowDstHeight = 1472;
        }
        // The lens count and lens type are set last and do not depend on the mode or on z.
        assetInfo.cameraLensCount = 1;
        assetInfo.cameraLensType = 41;
        return assetInfo;
    }
}
