/*
 * Checks the controller's request and answer paths once a camera is connected and synced to ready.
 * Each test sends requests, idles the main looper so answers and timeouts run, and compares the
 * ordered strings gathered in heard. The proxy installed in @Before records the name of every
 * IBaseCameraChangedCallback method called. Host notifications therefore land in the same list as
 * listener results, in the order they happened. answerWithError set before a call makes the camera
 * answer with that error, and setShutdown leaves the camera silent, so only the controller's
 * timeouts report.
 */
package com.melsatra.insta360.basecamera.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;
import com.melsatra.onecamera.cameranotification.BTPeripheral;
import com.melsatra.onecamera.camerarequest.WifiConnectionInfo;
import com.melsatra.onecamera.render.RenderMethod;
import com.melsatra.onecamera.render.RenderMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The preview stream, BT remotes, authorizations, Wi-Fi, storage format, gyro, standby and live
 * streams: each request reaches the stand-in camera and its answer comes back through the
 * controller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ControllerLinkAndLiveTest extends ReadyCameraSupport {
    private final List<String> heard = new ArrayList<>();

    @Before
    public void ready() {
        connectReady();
        // The host hears the camera's notifications by name.
        controller.setBaseCameraChangedCallback((IBaseCameraChangedCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IBaseCameraChangedCallback.class},
                (proxy, method, args) -> {
                    // Object methods such as hashCode and equals are forwarded to the list, so
                    // they return a real value and are not recorded. A null returned for the int
                    // of hashCode would throw on unboxing.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(heard, args);
                    }
                    heard.add(method.getName());
                    return null;
                }));
        // Drops anything recorded while the callback was being installed, so each test starts from
        // an empty list.
        heard.clear();
    }

    private void openPreview() {
        // Status and code are joined by a space, giving entries such as "OPENED 0".
        controller.setPreviewStatusChangedListener((status, code) -> heard.add(status + " " + code));
        controller.openPreviewStream(StreamResolution.STREAM_1920_1080_30FPS, StreamResolution.STREAM_640_360_30FPS,
                1, RenderMode.withGlRenderer(RenderMethod.PlanarKeep), true, 1, false, "key", false);
    }

    @Test
    public void aPreviewStreamOpensOnTheCamerasAnswerAndClosesToIdle() {
        openPreview();
        idle();
        controller.closePreviewStream();
        // The IDLE entry is there without idling, so closing reports at once.
        assertEquals(List.of("OPENING 0", "OPENED 0", "IDLE 0"), heard);
    }

    @Test
    public void aStreamTheCameraRefusesFallsBackToIdleWithItsError() {
        instaCamera.answerWithError(50, -31);
        openPreview();
        idle();
        // The refusal skips OPENED and goes straight back to IDLE with the camera's -31.
        assertEquals(List.of("OPENING 0", "IDLE -31"), heard);
    }

    private void listenToRemotes() {
        controller.setBleRemoteControllerListener(new ICameraController.IBleRemoteControllerListener() {
            public void onScanResult(int code, List<BTPeripheral> found) {
                // Records the size of the list, or null when none came, giving "scan 0 1" on an
                // answer and "scan 4502 null" on a timeout.
                heard.add("scan " + code + " " + (found == null ? null : found.size()));
            }

            public void onConnect(int code, BTPeripheral remote) {
                heard.add("connect " + code + " " + (remote != null));
            }

            public void onDisconnect(int code, BTPeripheral remote) {
                heard.add("disconnect " + code + " " + (remote != null));
            }
        });
    }

    @Test
    public void aRemoteNearTheCameraIsFoundConnectedAndDropped() {
        BTPeripheral remote = new BTPeripheral();
        instaCamera.placeBtRemote(remote);
        listenToRemotes();
        controller.scanBleRemoteController();
        idle();
        controller.connectBleRemoteControl(remote);
        idle();
        controller.disconnectBle(remote);
        // Idling 30 seconds would let any timeout still pending add an entry.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The answers cancelled both timeouts.
        assertEquals(List.of("scan 0 1", "connect 0 true", "disconnect 0 true"), heard);
    }

    @Test
    public void aCameraThatNeverAnswersTimesOutTheScanWith4502AndTheConnectWith4503() {
        listenToRemotes();
        instaCamera.setShutdown();
        controller.scanBleRemoteController();
        controller.connectBleRemoteControl(new BTPeripheral());
        // At 4999 ms neither timeout has fired; within the next 15 seconds both do, the scan's
        // first.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(List.of(), heard);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(List.of("scan 4502 null", "connect 4503 false"), heard);
    }

    private ICameraController.IRequestAuthorizationCallback authorizationCallback() {
        return new ICameraController.IRequestAuthorizationCallback() {
            public void onRequestError() {
                heard.add("error");
            }

            public void onRequestAuthorizationResult(int state) {
                heard.add("result " + state);
            }
        };
    }

    @Test
    public void aRequestedAuthorizationIsGrantedOnceTheCamerasUserConfirmsUnlessCancelled() {
        controller.requestAuthorization(3, authorizationCallback());
        controller.requestAuthorization(4, authorizationCallback());
        // Only request 4 is cancelled; its cancel callback is recorded before request 3 is
        // granted.
        controller.cancelRequestAuthorization(4, () -> heard.add("cancelled"));
        idle();
        instaCamera.confirmAuthorization();
        idle();
        // The single result comes from request 3; the cancelled request 4 gives nothing on the
        // confirm.
        assertEquals(List.of("cancelled", "result 0"), heard);
    }

    @Test
    public void aRequestTheCameraRefusesReportsAnErrorAndIsNeverGranted() {
        instaCamera.answerWithError(212, -1);
        controller.requestAuthorization(3, authorizationCallback());
        idle();
        instaCamera.confirmAuthorization();
        idle();
        // After the error answer, the later confirm brings no result.
        assertEquals(List.of("error"), heard);
    }

    @Test
    public void wifiModeScanConnectionAndCloseReasonComeBackFromTheCamera() {
        controller.setWifiMode(1, result -> heard.add("set " + result));
        controller.getWifiMode((code, mode) -> heard.add("mode " + code + " " + mode));
        // Placed before the scan so that the list the camera returns holds it.
        instaCamera.placeWifiNetwork("Home");
        controller.getWifiScanList(0, 2, ssids -> heard.add("scan " + ssids));
        controller.setWifiConnectionInfo(new WifiConnectionInfo(), result -> heard.add("joined " + result.result));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // onCamWifiStart comes through the host callback between the set and mode results. The
        // scan callback runs twice, each time with the same one-network list.
        assertEquals(List.of("set 0", "onCamWifiStart", "mode 0 1", "joined 0", "scan [Home]", "scan [Home]"),
                heard);

        // Until the camera closes its Wi-Fi on its own, the close type is the unknown constant;
        // afterwards it is the 2 the camera sent.
        assertEquals(BaseCameraController.NOTIFY_WIFI_CLOSE_TYPE_UNKNOWN, controller.getNotifyWifiCloseType());
        instaCamera.closeWifiItself(2);
        idle();
        assertEquals(2, controller.getNotifyWifiCloseType());
    }

    @Test
    public void aFailedWifiJoinReportsTheCamerasResult() {
        instaCamera.answerWithError(220, -7);
        controller.setWifiConnectionInfo(new WifiConnectionInfo(), result -> heard.add("joined " + result.result));
        idle();
        assertEquals(List.of("joined -7"), heard);
    }

    @Test
    public void formatGyroAndStandbyReportTheCamerasResult() {
        controller.formatStorage(code -> heard.add("format " + code));
        controller.calibrateGyro(code -> heard.add("gyro " + code));
        controller.setStandByMode(1, code -> heard.add("standby " + code));
        idle();
        // The storage notification comes after all three results, and free space now equals the
        // 128_000_000_000 total.
        assertEquals(List.of("format 0", "gyro 0", "standby 0", "onCameraStorageChanged"), heard);
        assertEquals(128_000_000_000L, controller.getStorageFreeSpace());
    }

    @Test
    public void formatGyroAndStandbyPassOnTheCamerasError() {
        instaCamera.answerWithError(64, -2);
        instaCamera.answerWithError(65, -3);
        instaCamera.answerWithError(95, -4);
        controller.formatStorage(code -> heard.add("format " + code));
        controller.calibrateGyro(code -> heard.add("gyro " + code));
        controller.setStandByMode(1, code -> heard.add("standby " + code));
        idle();
        assertEquals(List.of("format -2", "gyro -3", "standby -4"), heard);
        // With the format failed, free space keeps its earlier 96_000_000_000.
        assertEquals(96_000_000_000L, controller.getStorageFreeSpace());
    }

    @Test
    public void aLiveStartsOnceAtATimeAndItsStateReachesTheLiveStateListener() {
        controller.setCameraLiveListener(new ICameraLiveStateListener() {
            public void onLivePushStarted() {
                heard.add("started");
            }

            public void onLivePushFinished() {
                heard.add("finished");
            }
        }, null);
        controller.startLive(1920, 1080, 30, 8, "rtmp://server/live", 0, 0L, false, true);
        // Sent while the first start is still unanswered; only one "started" appears for the pair.
        controller.startLive(1920, 1080, 30, 8, "rtmp://server/live", 0, 0L, false, true);
        idle();
        controller.stopLive();
        idle();
        // After stopLive a new start is accepted again and reports a second "started".
        controller.startLive(1920, 1080, 30, 8, "rtmp://server/live", 0, 0L, false, true);
        idle();
        assertEquals(List.of("started", "finished", "started"), heard);
    }

    @Test
    public void theCamerasOwnLiveIsAnnouncedAndItsStatusRead() {
        List<Integer> statuses = new ArrayList<>();
        // After each call the live_broadcast_status option is fetched again, so
        // getCameraLiveStatus reads the camera's value: 1 after prepare, 2 after start and 0 after
        // stop.
        for (Runnable call : List.<Runnable>of(controller::prepareCameraLive, controller::startCameraLive,
                controller::stopCameraLive)) {
            call.run();
            idle();
            controller.fetchOptions(Collections.singletonList("live_broadcast_status"), code -> { });
            idle();
            statuses.add(controller.getCameraLiveStatus());
        }
        assertEquals(List.of(1, 2, 0), statuses);
        // Each of the three steps also fires the host's onCameraLiveStatusChanged once.
        assertEquals(Collections.nCopies(3, "onCameraLiveStatusChanged"), heard);
    }
}
