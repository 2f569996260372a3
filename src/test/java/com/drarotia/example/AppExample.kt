package com.drarotia.example

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import com.drarotia.FloatingModule
import com.drarotia.InstaCameraModule
import com.drarotia.ReactHostSupport
import com.facebook.react.bridge.Promise
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowSettings

/**
 * The app started under Robolectric, with JS played here: each native method is called the way
 * JS calls it, and what it resolves or rejects is printed, with the events the app emits.
 * Run: mvn -q test -Dtest=AppExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppExample : ReactHostSupport() {
    private fun js(label: String, method: (Promise) -> Unit) {
        println("$label -> ${Call().also { method(it.promise) }.result}")
        events.forEach { (name, payload) -> println("    event $name $payload") }
        events.clear()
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
        js("InstaCamera.requestEnableBluetooth()", camera::requestEnableBluetooth)
        context.onHostResume(Robolectric.buildActivity(Activity::class.java).setup().get())
        js("InstaCamera.requestEnableBluetooth() in the foreground", camera::requestEnableBluetooth)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply {
            setEnabled(true)
            setBondedDevices(setOf(ShadowBluetoothDevice.newInstance("AA:BB:CC:00:00:01").also { shadowOf(it).setName("Camera 0001") }))
        }
        js("InstaCamera.getBondedDevices()", camera::getBondedDevices)
        js("InstaCamera.isConnected()", camera::isConnected)
    }
}
