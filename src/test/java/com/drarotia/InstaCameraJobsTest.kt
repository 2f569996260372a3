/*
 * Exercises the InstaCamera module as JS calls it. The jobs covered are BLE scanning, connecting
 * by scanned or bonded address, disconnecting, reading battery and storage, opening and closing
 * the camera's Wi-Fi, and a normal recording. Before each test two cameras are presented through
 * InstaCameraBle: the first is charging at 77 % with 1.28E11 bytes total and 9.6E10 free, the
 * second is at 40 % and not charging. After each test the shared InstaCameraManager closes the
 * camera, so no connection carries into the next test. Results are checked as promise strings and
 * as the events list shared through ReactHostSupport.
 */
package com.drarotia

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Looper.getMainLooper
import com.facebook.react.bridge.Promise
import com.melsatra.camera.InstaCamera
import com.melsatra.camera.InstaCameraBle
import com.melsatra.sdkcamera.camera.InstaCameraManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The InstaCamera jobs of the app, as JS calls them, against present stand-in cameras.
 */
@RunWith(RobolectricTestRunner::class)
class InstaCameraJobsTest : ReactHostSupport() {
    /**
     * Cast to the concrete module class, so tests call its methods directly rather than through
     * the bridge.
     */
    private val camera by lazy { module("InstaCamera") as InstaCameraModule }
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()
    /**
     * Kept so a test can make the first camera answer a later command with an error.
     */
    private lateinit var first: InstaCamera

    /**
     * Idling the main looper after the call lets work the module posted there finish, so the
     * promise is settled and the events are emitted before the result is read.
     */
    private fun call(method: (Promise) -> Unit) =
        Call().also { method(it.promise); shadowOf(getMainLooper()).idle() }.result

    /**
     * Returns the event names seen so far and clears the list, so the next check starts from
     * empty.
     */
    private fun names() = events.map { it.first }.also { events.clear() }

    @Before
    fun presentTwoCameras() {
        // Bluetooth is switched on in the shadow adapter before any scan or connect.
        shadowOf(adapter).setEnabled(true)
        first = InstaCameraBle.presentCamera("X4 0001", FIRST, "X4", "1.2.3", "IXSE0001", 77, true,
            128_000_000_000L, 96_000_000_000L)
        InstaCameraBle.presentCamera("X4 0002", SECOND, "X4", "1.2.3", "IXSE0002", 40, false,
            64_000_000_000L, 1_000_000L)
    }

    @After
    fun disconnect() = InstaCameraManager.getInstance().closeCamera()

    private fun scan() {
        assertEquals("resolve: null", call(camera::startBleScan))
        // single(): startBleScan registered exactly one scan callback with the shadow scanner, and
        // the results below are fed to it by hand.
        val scanCallback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
        for ((address, name) in listOf(FIRST to "X4 0001", SECOND to "X4 0002")) {
            val device = adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }
            // Each camera is reported once at RSSI -50, first then second, the order in which the
            // finished list is checked.
            scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -50, 0))
        }
        // Ten seconds of main-looper time let the scan run out, so the finished event is emitted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10))
    }

    private fun connect() {
        scan()
        // Scan events are dropped so that connect's check sees only the status event.
        events.clear()
        assertEquals("resolve: null", call { camera.connectBle(FIRST, it) })
        // Numbers in event maps print as doubles, so connectType 1 appears as 1.0.
        assertEquals("InstaCameraStatusChanged" to "{connected=true, connectType=1.0}", events.single().let { it.first to it.second.toString() })
        events.clear()
    }

    @Test
    fun scanFindsBothCamerasThenConnectAndDisconnect() {
        scan()
        // Two results, then one finish, in that order.
        assertEquals(listOf("InstaCameraBleScanResult", "InstaCameraBleScanResult", "InstaCameraBleScanFinished"), events.map { it.first })
        assertEquals("[{address=$FIRST, name=X4 0001}, {address=$SECOND, name=X4 0002}]", events.last().second.toString())
        // An address that never appeared in the scan is rejected with NOT_FOUND.
        assertEquals("reject: NOT_FOUND No scanned device with address AA:00:00:00:00:09 — call startBleScan first",
            call { camera.connectBle("AA:00:00:00:00:09", it) })
        events.clear()

        assertEquals("resolve: null", call { camera.connectBle(FIRST, it) })
        assertEquals("{connected=true, connectType=1.0}", events.single().second.toString())
        assertEquals("resolve: true", call(camera::isConnected))
        events.clear()

        assertEquals("resolve: null", call(camera::disconnect))
        // Disconnecting emits connected=false with connectType -1.
        assertEquals("{connected=false, connectType=-1.0}", events.single().second.toString())
        assertEquals("resolve: false", call(camera::isConnected))
    }

    @Test
    fun connectBondedConnectsABondedCamera() {
        // Only the second camera is bonded, so connectBonded reaches it without a scan, and the
        // battery read afterwards gives its 40 % rather than the first camera's 77 %.
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice(SECOND).also { shadowOf(it).setName("X4 0002") }))
        assertEquals("resolve: null", call { camera.connectBonded(SECOND, it) })
        assertEquals("{connected=true, connectType=1.0}", events.single().second.toString())
        assertEquals("resolve: {level=40.0, charging=false}", call(camera::getBatteryStatus))
    }

    @Test
    fun batteryAndStorageAreTheConnectedCamerasOwn() {
        // Before any connection the module rejects with NOT_CONNECTED instead of reading a camera.
        assertEquals("reject: NOT_CONNECTED No camera connected", call(camera::getBatteryStatus))
        connect()
        assertEquals("resolve: {level=77.0, charging=true}", call(camera::getBatteryStatus))
        assertEquals("resolve: {totalBytes=1.28E11, freeBytes=9.6E10}", call(camera::getStorageStatus))
    }

    @Test
    fun cameraWifiOpensAndClosesAndRejectsTheCamerasError() {
        connect()
        assertEquals("resolve: null", call(camera::openCameraWifi))
        assertEquals("resolve: null", call(camera::closeCameraWifi))
        // Makes the first camera answer with an error, so the next openCameraWifi rejects with
        // WIFI_CONNECT_FAILED.
        first.answerWithError(69, -1)
        assertEquals("reject: WIFI_CONNECT_FAILED Could not connect to camera over Wi-Fi — make sure your phone is joined to the camera's Wi-Fi network",
            call(camera::openCameraWifi))
    }

    @Test
    fun recordingStartsWorksAndStopsWithItsFile() {
        connect()
        assertEquals("resolve: null", call(camera::startNormalRecord))
        // Starting emits the starting and working phases, then a first recording time of 0.
        assertEquals(listOf("{phase=starting}", "{phase=working}", "{recordTime=0.0}"), events.map { it.second.toString() })
        assertEquals("resolve: true", call(camera::isRecording))
        events.clear()
        // Three seconds of main-looper time make the recording report elapsed time, so the last
        // event is a time change.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("InstaCameraCaptureTimeChanged", names().last())

        assertEquals("resolve: null", call(camera::stopNormalRecord))
        // Stopping emits the stopping phase, then the finished phase with the count of files the
        // recording produced.
        assertEquals(listOf("{phase=stopping}", "{phase=finished, fileCount=1.0}"), events.map { it.second.toString() })
        assertEquals("resolve: false", call(camera::isRecording))
    }

    private companion object {
        /**
         * Addresses of the two presented cameras; FIRST is the one that connect() uses.
         */
        const val FIRST = "0C:8C:24:00:00:01"
        const val SECOND = "0C:8C:24:00:00:02"
    }
}
