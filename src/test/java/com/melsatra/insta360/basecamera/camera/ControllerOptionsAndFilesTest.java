/*
 * Tests how the controller's option setters, option transactions, captures and camera file calls
 * reach the camera and come back. Each test connects first and idles the main looper so the
 * answers run. A setter changes the cached value at once and sends it, and a failing answer puts
 * the earlier value back. rereadFromCamera checks the camera's own state by dropping cameraOptions
 * and fetching again. Capture status changes are flattened into strings in captures, and results
 * collects codes, uris and data from the callbacks in arrival order.
 */
package com.melsatra.insta360.basecamera.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.melsatra.insta360.basecamera.camera.BaseCamera.CaptureStatus;
import com.melsatra.insta360.basecamera.camera.BaseCamera.CaptureType;
import com.melsatra.insta360.basecamera.camera.setting.TimelapseParams;
import com.melsatra.onecamera.cameranotification.NotifyCameraSubMode;
import com.melsatra.onecamera.camerarequest.ButtonFollowOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ControllerOptionsAndFilesTest extends ReadyCameraSupport {
    /**
     * Holds mixed types: Integer codes, strings and, for extra data, byte arrays.
     */
    private final List<Object> results = new ArrayList<>();
    /** Each capture status change: its type and status, and the files once it finished. */
    private final List<String> captures = new ArrayList<>();

    /** The camera's values, read anew through the controller, as a new session would see them. */
    private void rereadFromCamera() {
        // With the cache cleared, the getters afterwards can only show what the two fetches bring
        // back.
        controller.cameraOptions = null;
        controller.fetchOptions(Arrays.asList("mute"), null);
        controller.fetchPhotoOptions(1, Arrays.asList("photo_size"), null);
        idle();
    }

    @Test
    public void aCameraOptionAndAPhotoOptionReachTheCamera() {
        connectReady();
        controller.fetchPhotoOptions(1, Arrays.asList("photo_size"), results::add);
        idle();
        controller.setMute(true);
        controller.setPhotoSize(1, 3);
        idle();
        rereadFromCamera();
        // Only the explicit fetch reports, with 0; rereadFromCamera passes no callbacks.
        assertEquals(Arrays.asList(0), results);
        assertTrue(controller.isMute());
        assertEquals(3, controller.getPhotoSize(1));

        // A failed set gives back the earlier value.
        instaCamera.answerWithError(53, -1);
        instaCamera.answerWithError(55, -1);
        controller.setMute(false);
        controller.setPhotoSize(1, 5);
        // Before the answer arrives the cache already holds the new value.
        assertFalse(controller.isMute());
        idle();
        // Once the error is handled, the earlier true is back and the photo size stays 3.
        assertTrue(controller.isMute());
        assertEquals(3, controller.getPhotoSize(1));
    }

    @Test
    public void aFailedSetGivesBackTheEarlierValueOfTheOptionItSet() {
        connectReady();
        controller.fetchPhotoOptions(1, Arrays.asList("photo_size"), null);
        idle();
        ButtonFollowOptions follow = new ButtonFollowOptions();
        follow.setTripleClick(2);
        follow.setLongPress(3);
        // This first round succeeds and sets the values the failed sets below must fall back to.
        controller.setButtonFollowOptions(follow, results::add);
        controller.setMute(true);
        controller.setImageFlicker(1);
        controller.setCameraLanguage(2, null, null);
        controller.setZoomScale(1, 1.5);
        idle();
        assertEquals(2, controller.getButtonFollowOptions().getTripleClick());
        assertEquals(3, controller.getButtonFollowOptions().getLongPress());

        instaCamera.answerWithError(53, -1);
        instaCamera.answerWithError(55, -1);
        controller.setButtonFollowOptions(new ButtonFollowOptions(), results::add);
        controller.setTimeWatermarkSwitch(true);
        controller.setQuickCaptureEnable(true);
        controller.setQuickReaderMovingFlag(true);
        controller.setImageFlicker(2);
        controller.setCameraLanguage(3, null, null);
        controller.setZoomScale(1, 3);
        idle();
        // 0 from the first button-follow set, then -1 from the failed one.
        assertEquals(Arrays.asList(0, -1), results);
        assertEquals(3, controller.getButtonFollowOptions().getLongPress());
        assertFalse(controller.getTimeWatermarkSwitch());
        assertTrue(controller.isMute());
        assertFalse(controller.getQuickCaptureEnable());
        // The quick reader flag was never set successfully, so after the failure it falls back to
        // null rather than false.
        assertNull(controller.getQuickReaderMovingFlag());
        assertEquals(1, controller.getImageFlicker());
        assertEquals(2, controller.getCameraLanguage());
        assertEquals(1.5, controller.getZoomScale(1), 0);

        // The answer may come once the options are read anew and the mode's are not back yet.
        controller.setExposureOptions(1, 2, 100, 0.01, false);
        // The test passes only if handling the answer with cameraOptions null throws nothing.
        controller.cameraOptions = null;
        idle();
    }

    @Test
    public void inIdleASetterSendsNothing() {
        // Connected without a listener and not yet synced, so the controller is still idle.
        connect(null);
        controller.setMute(true);
        // The sync starts only when the camera type comes back. The mute set before that was never
        // sent, so the ready camera still reports false.
        controller.fetchCameraType((code, cameraType) -> controller.startSync());
        idle();
        assertTrue(controller.isReady());
        assertFalse(controller.isMute());
    }

    @Test
    public void aTransactionReportsOnceAfterEveryGroupAnswered() {
        connectReady();
        controller.fetchPhotoOptions(1, Arrays.asList("photo_size"), null);
        idle();
        controller.beginOptionsTransaction();
        controller.setPhotoSize(1, 3);
        controller.setTimelapseParams(1, new TimelapseParams(60, 500, 10));
        // The commit's callback receives a single code for all the sets made since begin.
        controller.commitOptionsTransaction(results::add);
        // The photo options answer, then the timelapse options answer.
        shadowOf(getMainLooper()).runOneTask();
        // After the first answer nothing has been reported; the report waits for the second.
        assertTrue(results.isEmpty());
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(Arrays.asList(0), results);
        rereadFromCamera();
        assertEquals(3, controller.getPhotoSize(1));

        // One group failing fails the whole transaction, reported once.
        instaCamera.answerWithError(62, -1);
        controller.beginOptionsTransaction();
        controller.setPhotoSize(1, 4);
        controller.setTimelapseParams(1, new TimelapseParams(30, 500, 10));
        controller.commitOptionsTransaction(results::add);
        idle();
        // Without a transaction.
        controller.commitOptionsTransaction(results::add);
        // -9999 comes once from the transaction with a failed group and again from a commit with
        // no begin.
        assertEquals(Arrays.asList(0, -9999, -9999), results);
    }

    private void listenToCaptures() {
        controller.setCaptureStatusChangeListener(new ICameraController.ICaptureStatusChangedListener() {
            public void onCaptureStatusChanged(CaptureType type, CaptureStatus status, String[] fileNames,
                    Integer extra, long elapsed) {
                // Produces entries such as "NORMAL_CAPTURE IDLE <uri>", with file names
                // comma-joined and left off when null.
                captures.add(type + " " + status + (fileNames == null ? "" : " " + String.join(",", fileNames)));
            }
            public void onCaptureSubStatusChanged(BaseCamera.CaptureSubStatus subStatus, Integer extra) { }
            public void onCaptureCountChanged(int count) { }
            public void onCaptureKeyTimePointDetailChanged(String detail) { }
            public void onCameraSubModeChanged(NotifyCameraSubMode newMode, NotifyCameraSubMode oldMode) { }
        });
    }

    /** Takes a photo and gives the uri of its file. */
    private String takePhoto() {
        controller.startNormalCapture(0, null, -1);
        idle();
        String last = captures.get(captures.size() - 1);
        // The uri is the last space-separated token of the final entry, which assumes a single
        // file name with no spaces.
        return last.substring(last.lastIndexOf(' ') + 1);
    }

    @Test
    public void aPhotoAndATimelapseGoFromStartToFinishWithTheirFiles() {
        connectReady();
        listenToCaptures();
        String photo = takePhoto();
        assertTrue(photo.endsWith(".insp"));
        assertEquals(Arrays.asList("NORMAL_CAPTURE STARTING", "NORMAL_CAPTURE WORKING",
                "NORMAL_CAPTURE IDLE " + photo), captures);

        captures.clear();
        controller.startTimelapse();
        idle();
        // A stop for a kind that is not running does nothing.
        controller.stopNormalCapture();
        controller.stopNormalRecord(null);
        // The timelapse is still recording after both stop calls.
        assertTrue(controller.isTimelapseRecording());
        controller.stopTimelapse(null);
        idle();
        assertEquals(4, captures.size());
        assertEquals(Arrays.asList("TIMELAPSE STARTING", "TIMELAPSE WORKING", "TIMELAPSE STOPPING"), captures.subList(0, 3));
        // The file name varies, so it is matched by pattern.
        assertTrue(captures.get(3).matches("TIMELAPSE IDLE /DCIM/Camera01/VID_.*\\.insv"));
    }

    @Test
    public void theCameraFilesAreListedDeletedAndCarryExtraData() {
        connectReady();
        listenToCaptures();
        String photo = takePhoto();
        controller.getCameraFile(1, (code, uri, version) -> results.add(uri));
        idle();
        // File index 1 gives the camera's log archive rather than a media file.
        assertEquals("/DCIM/LOG/FILE_1.tar", results.remove(0));

        // Only media files are listed; the count is the camera's.
        controller.getFileList(0, 0, 10, (code, uris, total) -> results.add(code + " " + uris + " " + total));
        controller.getFileInfoList((code, infos) -> results.add(code + " " + infos.size() + " " + infos.get(0).mUrl));
        idle();
        // The camera holds the photo and the log archive: total is 2 while only the photo's uri is
        // listed.
        assertEquals(Arrays.asList("0 [" + photo + "] 2", "0 1 " + photo), results);

        results.clear();
        controller.setFileExtraMetaData(photo, new byte[]{7, 8}, results::add);
        controller.getFileExtraMetaData(photo, (code, data) -> results.add(data));
        idle();
        assertEquals(0, results.get(0));
        assertArrayEquals(new byte[]{7, 8}, (byte[]) results.get(1));

        results.clear();
        controller.deleteFileList(results::add, Arrays.asList(photo));
        idle();
        controller.getFileList(0, 0, 10, (code, uris, total) -> results.add(uris + " " + total));
        idle();
        // After the delete, the list is empty and the total drops to 1, since the log file
        // remains.
        assertEquals(Arrays.asList(0, "[] 1"), results);

        controller.destroy();
        controller.deleteFileList(results::add, Arrays.asList("/DCIM/LOG/FILE_1.tar"));
        // After destroy the callback runs at once, with no idle, and gives 4417.
        assertEquals(4417, results.get(2));
    }

    @Test
    public void upperCaseMediaFilesAreListedInATurkishLocale() {
        Locale locale = Locale.getDefault();
        // Under tr-TR, lower-casing "I" with the default locale gives a dotless i, so ".INSV"
        // matches ".insv" only if the extension check ignores the locale.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            connectReady();
            instaCamera.placeFile("/DCIM/Camera01/VID_1.INSV");
            controller.getFileList(0, 0, 10, (code, uris, total) -> results.add(uris));
            controller.getFileInfoList((code, infos) -> results.add(infos.size()));
            idle();
            assertEquals(Arrays.asList(Arrays.asList("/DCIM/Camera01/VID_1.INSV"), 1), results);
        } finally {
            // Restores the default locale so later tests in the same JVM keep their case mapping.
            Locale.setDefault(locale);
        }
    }
}
