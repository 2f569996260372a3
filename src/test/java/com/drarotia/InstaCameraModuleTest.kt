/*
 * Exercises the InstaCamera native module through the app's own module registry, calling each
 * method the way JS does and comparing the text its promise settles with. call makes a fresh Call,
 * hands its promise to the method, and then reads result. Reading result blocks for up to five
 * seconds, so each assertion sees the resolve or reject text even when the module settles from
 * another thread. The Bluetooth adapter is driven through its Robolectric shadow, so each test
 * turns it on or off before the calls that depend on it.
 */
package com.drarotia

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import com.facebook.react.bridge.Promise
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

@RunWith(RobolectricTestRunner::class)
class InstaCameraModuleTest : ReactHostSupport() {
    /**
     * The cast fails at first use if the name is registered to a module of another type.
     */
    private val camera by lazy { module("InstaCamera") as InstaCameraModule }
    /**
     * A getter rather than a stored value, so each use wraps the default adapter current at that
     * moment.
     */
    private val adapter get() = shadowOf(BluetoothAdapter.getDefaultAdapter())

    private fun call(method: (Promise) -> Unit) = Call().also { method(it.promise) }.result

    @Test
    fun activateIsRefusedByTheActivationServer() {
        assertEquals(
            "reject: ACTIVATE_FAILED Activation refused: no activation server is available to this build",
            call { camera.activate("app", "secret", it) })
    }

    @Test
    fun bondedDevicesListNamesAndAddressesOnlyWhileBluetoothIsOn() {
        adapter.setEnabled(false)
        assertEquals("reject: BLUETOOTH_OFF Bluetooth is turned off", call(camera::getBondedDevices))
        adapter.setEnabled(true)
        adapter.setBondedDevices(setOf(
            ShadowBluetoothDevice.newInstance("AA:BB:CC:00:00:01").also { shadowOf(it).setName("X2 one") },
            ShadowBluetoothDevice.newInstance("AA:BB:CC:00:00:02")))
        // result stays null if the promise never settled within the wait, and the !! then fails
        // the test there.
        val devices = call(camera::getBondedDevices)!!
        // devices is the settled text itself, so each entry is checked as a substring, and device
        // order does not matter. The second device was given no name, so its name shows empty.
        listOf("{address=AA:BB:CC:00:00:01, name=X2 one}", "{address=AA:BB:CC:00:00:02, name=}")
            .forEach { assert(it in devices) { devices } }
    }

    @Test
    fun requestEnableBluetoothNeedsAnActivity() {
        assertEquals("reject: NO_ACTIVITY App not in foreground", call(camera::requestEnableBluetooth))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Until a host resume gives the context a current activity, the same call rejects with
        // NO_ACTIVITY, as the first assertion shows.
        context.onHostResume(activity)
        assertEquals("resolve: null", call(camera::requestEnableBluetooth))
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun connectErrorsAndNoConnectionBeforeAScan() {
        adapter.setEnabled(true)
        assertEquals("reject: NOT_FOUND No bonded device with address AA:BB:CC:00:00:09",
            call { camera.connectBonded("AA:BB:CC:00:00:09", it) })
        assertEquals("reject: NOT_FOUND No scanned device with address AA:BB:CC:00:00:09 — call startBleScan first",
            call { camera.connectBle("AA:BB:CC:00:00:09", it) })
        // Both connects were rejected, so nothing is connected and isConnected resolves false.
        assertEquals("resolve: false", call(camera::isConnected))
    }
}
