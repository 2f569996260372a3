/*
 * Checks the OneX2CaptureSupportConfig answers that follow options of a connected camera. Before
 * each test, the fixture sets the camera type, syncs to ready, fetches all options and drains the
 * looper. Only then does it build the config on the shared BaseCamera. Each test changes one
 * option through the controller, drains the looper so the change and its answer go through, and
 * reads the config again.
 */
package com.melsatra.sdkcamera.camera.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melsatra.graphicpath.render.source.AssetInfo;
import com.melsatra.insta360.basecamera.camera.ReadyCameraSupport;
import com.melsatra.sdkcamera.camera.model.CaptureMode;
import com.melsatra.sdkcamera.camera.model.EVInterval;
import com.melsatra.sdkcamera.camera.model.RecordResolution;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The ONE X2 tables that read the connected camera's options, set on the camera through its
 * controller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneX2ConnectedCameraTest extends ReadyCameraSupport {
    private CaptureSupportConfig config;

    @Before
    public void connectAOneX2() {
        // Set before connectReady, because connect reads cameraType when it presents the camera.
        cameraType = "ONEX2";
        connectReady();
        // Fails the setup if the fetch answers with a nonzero code.
        controller.fetchAllOptions(code -> assertEquals(0, code));
        idle();
        config = new OneX2CaptureSupportConfig(camera);
    }

    @Test
    public void recordResolutionsLoseThe120FpsEntryWithFlowstateOn() {
        int mode = CaptureMode.RECORD_NORMAL.nativeValue;
        assertTrue(config.getSupportRecordResolutionList(CaptureMode.RECORD_NORMAL).contains(RecordResolution.CAPTURE_1080_1920_120FPS));
        controller.setFlowstateEnable(mode, true);
        idle();
        List list = config.getSupportRecordResolutionList(CaptureMode.RECORD_NORMAL);
        // Eight entries are left once flowstate is on, and the 120 fps entry is not among them.
        assertEquals(8, list.size());
        assertFalse(list.contains(RecordResolution.CAPTURE_1080_1920_120FPS));
    }

    @Test
    public void evIntervalsFollowTheCamerasBracketCount() {
        assertEquals(12, config.getSupportEVIntervalList(CaptureMode.HDR_CAPTURE).size());
        // Twelve intervals are offered before this call. With a bracket count of 9, only intervals
        // 3, 6 and 10 remain, in that order.
        controller.setAEBCaptureNum(CaptureMode.HDR_CAPTURE.nativeValue, 9);
        idle();
        assertEquals(List.of(EVInterval.EV_INTERVAL_3, EVInterval.EV_INTERVAL_6, EVInterval.EV_INTERVAL_10),
                config.getSupportEVIntervalList(CaptureMode.HDR_CAPTURE));
    }

    @Test
    public void convertAssetInfoCarriesTheCamerasOffset() {
        // The offset set here must come back unchanged in the asset info, together with the camera
        // type string and a crop width of 2880.
        controller.setMediaOffset("2_1500_1500_1500_0_0_0_1500_4500_1500_0_0_0_3040_3040_27");
        idle();
        AssetInfo info = config.getConvertAssetInfo(CaptureMode.RECORD_NORMAL, false);
        assertEquals("2_1500_1500_1500_0_0_0_1500_4500_1500_0_0_0_3040_3040_27", info.offset);
        assertEquals("ONEX2", info.captureCameraName);
        assertEquals(2880, info.cropWindowDstWidth);
    }
}
