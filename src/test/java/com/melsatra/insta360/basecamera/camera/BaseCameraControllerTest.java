/*
 * Drives the controller's camera sync through its states on the Robolectric main looper, after
 * ReadyCameraSupport has connected it. The listener installed in @Before appends each new sync
 * status and the what code that came with it. Tests can therefore compare whole status sequences
 * and read a failure's code at the same index. Idling the looper for a set time decides whether
 * the camera's answers or the controller's timeouts run first.
 */
package com.melsatra.insta360.basecamera.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.melsatra.insta360.basecamera.camera.BaseCamera.CameraSyncStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseCameraControllerTest extends ReadyCameraSupport {
    /**
     * Filled together with codes, so index i in both lists describes one status change.
     */
    private final List<CameraSyncStatus> statuses = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();

    @Before
    public void connectOverBle() {
        connect((oldStatus, newStatus, what, extra) -> {
            statuses.add(newStatus);
            codes.add(what);
        });
    }

    @Test
    public void aConnectedCameraSyncsToReadyAndItsValuesAreRead() {
        String[] type = new String[1];
        // A one-element array because the lambda cannot assign a local; the type is only there
        // once the looper has run the answer.
        controller.fetchCameraType((code, cameraType) -> type[0] = cameraType);
        shadowOf(getMainLooper()).idle();
        assertEquals("X4", type[0]);

        // With the check answering true, the sync halts in AUTHORIZATION until the camera side
        // confirms.
        controller.setNeedCheckAuthorization(cameraType -> true);
        controller.startSync();
        shadowOf(getMainLooper()).idle();
        // The phone is let in once the camera's user confirms it.
        assertEquals(CameraSyncStatus.AUTHORIZATION, controller.getCurCameraSyncStatus());
        instaCamera.confirmAuthorization();
        shadowOf(getMainLooper()).idle();

        // AUTHORIZATION appears after the language step, and CHECKING follows only once the
        // confirm has been handled.
        assertEquals(Arrays.asList(CameraSyncStatus.SYNCING_OPTIONS, CameraSyncStatus.SYNC_CAMERA_LANGUAGE,
                CameraSyncStatus.AUTHORIZATION, CameraSyncStatus.CHECKING, CameraSyncStatus.WAITING_CAMERA_READY,
                CameraSyncStatus.READY), statuses);
        assertTrue(controller.isReady());
        assertEquals(77, controller.getBatteryLevel());
        assertTrue(controller.isCharging());
        assertEquals(128_000_000_000L, controller.getStorageTotalSpace());
        assertEquals(96_000_000_000L, controller.getStorageFreeSpace());
        assertEquals("IXSE6A1001", controller.getSerial());

        // The sync's timeout was removed on the way: READY stays.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(CameraSyncStatus.READY, controller.getCurCameraSyncStatus());
    }

    @Test
    public void anErrorAnswerToTheOptionsRequestEndsTheSyncInError() {
        instaCamera.answerWithError(54, -400);
        controller.startSync();
        shadowOf(getMainLooper()).idle();

        assertEquals(Arrays.asList(CameraSyncStatus.SYNCING_OPTIONS, CameraSyncStatus.ERROR), statuses);
        // Index 1 is the ERROR change, and its what carries the -400 the camera answered with.
        assertEquals(-400, (int) codes.get(1));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(CameraSyncStatus.ERROR, controller.getCurCameraSyncStatus());
    }

    @Test
    public void aCameraThatNeverAnswersTimesOutOfTheSyncAfter30Seconds() {
        instaCamera.setShutdown();
        controller.startSync();
        // After 29 seconds no answer and no timeout has been handled, so only the first status is
        // recorded.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(Arrays.asList(CameraSyncStatus.SYNCING_OPTIONS), statuses);

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(CameraSyncStatus.SYNCING_OPTIONS, CameraSyncStatus.ERROR), statuses);
        // One more second fires the timeout, which reports ERROR with what 4103.
        assertEquals(4103, (int) codes.get(1));
    }
}
