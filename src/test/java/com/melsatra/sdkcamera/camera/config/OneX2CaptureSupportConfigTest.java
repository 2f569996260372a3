/*
 * Checks the answers OneX2CaptureSupportConfig gives with no camera connected. These are the
 * capture settings offered for looper recording and normal capture, none for burst, and the
 * timelapse intervals with INTERVAL_5 as default. It also checks that the interval-shooting
 * default is one of the intervals offered for that same mode.
 */
package com.melsatra.sdkcamera.camera.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.model.CaptureMode;
import com.melsatra.sdkcamera.camera.model.CaptureSetting;
import com.melsatra.sdkcamera.camera.model.Interval;

import org.junit.Test;

import java.util.List;

public class OneX2CaptureSupportConfigTest {
    /**
     * A fresh BaseCamera with no options fetched, so only answers that need no camera state are
     * checked here.
     */
    private final CaptureSupportConfig config = new OneX2CaptureSupportConfig(new BaseCamera());

    @Test
    public void fixedTablesGiveTheModesSettingsAndListsHoldTheirDefaults() {
        // assertEquals on lists also checks order, so the order of the settings is part of what is
        // tested.
        assertEquals(List.of(CaptureSetting.RECORD_RESOLUTION, CaptureSetting.RECORD_DURATION, CaptureSetting.EXPOSURE,
                        CaptureSetting.EV, CaptureSetting.ISO, CaptureSetting.SHUTTER, CaptureSetting.WB, CaptureSetting.GAMMA_MODE),
                config.getSupportCaptureSettings(CaptureMode.LOOPER_RECORDING));
        assertEquals(List.of(CaptureSetting.EXPOSURE, CaptureSetting.EV, CaptureSetting.ISO, CaptureSetting.SHUTTER,
                        CaptureSetting.WB, CaptureSetting.LATENCY),
                config.getSupportCaptureSettings(CaptureMode.CAPTURE_NORMAL));
        assertTrue(config.getSupportCaptureSettings(CaptureMode.BURST).isEmpty());

        List intervals = config.getSupportIntervalList(CaptureMode.TIMELAPSE);
        assertEquals(List.of(Interval.INTERVAL_1, Interval.INTERVAL_2, Interval.INTERVAL_5, Interval.INTERVAL_10,
                Interval.INTERVAL_30, Interval.INTERVAL_60, Interval.INTERVAL_120), intervals);
        assertEquals(Interval.INTERVAL_5, config.getDefaultInterval(CaptureMode.TIMELAPSE));
        assertTrue(config.getSupportIntervalList(CaptureMode.INTERVAL_SHOOTING)
                .contains(config.getDefaultInterval(CaptureMode.INTERVAL_SHOOTING)));
    }
}
