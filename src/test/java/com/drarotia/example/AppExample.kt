package com.drarotia.example

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Looper
import com.drarotia.FloatingModule
import com.drarotia.InstaCameraModule
import com.drarotia.ReactHostSupport
import com.facebook.react.bridge.Promise
import com.melsatra.camera.InstaCameraBle
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/**
 * The app started under Robolectric, with JS played here: each native method is called the way
 * JS calls it, and what it resolves or rejects is printed, with the events the app emits.
 * Run: mvn -q test -Dtest=AppExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppExample : ReactHostSupport() {
    private fun js(label: String, method: (Promise) -> Unit) {
        val call = Call().also { method(it.promise) }
        shadowOf(Looper.getMainLooper()).idle()
        println("$label -> ${call.result}")
        printEvents()
    }

    /** Lets the app's main thread run for the given time, and prints the events it emitted. */
    private fun idle(time: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
        printEvents()
    }

    private fun printEvents() {
        events.forEach { (name, payload) -> println("    event $name $payload") }
        events.clear()
    }

    private companion object {
        const val CAMERA = "0C:8C:24:00:00:01"
    }

    @Test
    fun run() {
        val overlay = module("FloatingOverlay") as FloatingModule
        val camera = module("InstaCamera") as InstaCameraModule

        ShadowSettings.setCanDrawOverlays(true)
        js("FloatingOverlay.hasPermission()", overlay::hasPermission)
        js("FloatingOverlay.requestPermission()", overlay::requestPermission)
        js("FloatingOverlay.start(\"demo\")") { overlay.start("demo", it) }
        js("FloatingOverlay.stop()", overlay::stop)

        js("InstaCamera.activate(\"app-id\", \"secret\")") { camera.activate("app-id", "secret", it) }

        // A camera is present near the phone: the stand-in camera library plays it.
        InstaCameraBle.presentCamera("X4 0001", CAMERA, "X4", "1.2.3", "IXSE0001", 77, true,
            128_000_000_000L, 96_000_000_000L)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        js("InstaCamera.requestEnableBluetooth()", camera::requestEnableBluetooth)
        context.onHostResume(Robolectric.buildActivity(Activity::class.java).setup().get())
        js("InstaCamera.requestEnableBluetooth() in the foreground", camera::requestEnableBluetooth)
        shadowOf(adapter).setEnabled(true)
        js("InstaCamera.startBleScan()", camera::startBleScan)
        // The phone's Bluetooth sees the camera advertise; the scan ends after its period.
        val device = adapter.getRemoteDevice(CAMERA).also { shadowOf(it).setName("X4 0001") }
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -50, 0))
        idle(Duration.ofSeconds(10))
        js("InstaCamera.connectBle(\"$CAMERA\")") { camera.connectBle(CAMERA, it) }
        js("InstaCamera.isConnected()", camera::isConnected)
        js("InstaCamera.openCameraWifi()", camera::openCameraWifi)
        js("InstaCamera.getBatteryStatus()", camera::getBatteryStatus)
        js("InstaCamera.getStorageStatus()", camera::getStorageStatus)
        js("InstaCamera.startNormalRecord()", camera::startNormalRecord)
        idle(Duration.ofSeconds(2))
        js("InstaCamera.isRecording()", camera::isRecording)
        js("InstaCamera.stopNormalRecord()", camera::stopNormalRecord)
        js("InstaCamera.closeCameraWifi()", camera::closeCameraWifi)
        js("InstaCamera.disconnect()", camera::disconnect)
        js("InstaCamera.isConnected()", camera::isConnected)
    }
}
