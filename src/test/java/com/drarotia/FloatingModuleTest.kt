/*
 * Drives the FloatingOverlay module through its promise methods and checks each result string
 * together with the Android side effect that Robolectric records. The side effects covered are the
 * overlay permission setting, the settings activity it starts, the foreground service with its
 * overlay window, and the running-services list. ReactHostSupport supplies the module, the app and
 * the Call helper whose result reads "resolve: ..." or "reject: ...".
 */
package com.drarotia

import android.app.ActivityManager
import android.content.Context
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class FloatingModuleTest : ReactHostSupport() {
    /**
     * Lazy, so the module is looked up once per test instance, on first use.
     */
    private val overlay by lazy { module("FloatingOverlay") as FloatingModule }

    /**
     * Hands a fresh Call's promise to the module method and returns what it recorded; the result
     * is read straight after the call, so these methods settle synchronously here.
     */
    private fun call(method: (com.facebook.react.bridge.Promise) -> Unit) = Call().also { method(it.promise) }.result

    @Test
    fun hasPermissionFollowsTheOverlaySetting() {
        ShadowSettings.setCanDrawOverlays(false)
        assertEquals("resolve: false", call(overlay::hasPermission))
        ShadowSettings.setCanDrawOverlays(true)
        assertEquals("resolve: true", call(overlay::hasPermission))
    }

    @Test
    fun requestPermissionOpensTheAppsOverlaySettings() {
        assertEquals("resolve: null", call(overlay::requestPermission))
        val intent = shadowOf(app()).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.action)
        // The data URI carries the app's own package, so the settings screen opens on this app's
        // overlay permission.
        assertEquals("package:com.drarotia", intent.dataString)
    }

    @Test
    fun startRunsTheServiceWithItsOverlayUntilStop() {
        assertEquals("resolve: null", call { overlay.start("t1", it) })
        val started = shadowOf(app()).nextStartedService
        assertEquals(FloatingService::class.java.name, started.component!!.className)
        assertEquals("t1", started.getStringExtra("token"))
        // The OS runs the service; here Robolectric's part does, and its ActivityManager lists it.
        val service = org.robolectric.Robolectric.buildService(FloatingService::class.java, started).create().get()
        // The service called startForeground with notification id 1.
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app().getSystemService(Context.WINDOW_SERVICE))
        // The service's onCreate added exactly one view to the window manager: the overlay.
        assertEquals(1, windows.views.size)
        val manager = app().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // isRunning reads the running-services list, which Robolectric keeps empty, so the service
        // is listed by hand here and cleared again before the final check.
        shadowOf(manager).setServices(listOf(ActivityManager.RunningServiceInfo().apply { this.service = started.component }))
        assertEquals("resolve: true", call(overlay::isRunning))

        assertEquals("resolve: null", call(overlay::stop))
        assertEquals(FloatingService::class.java.name, shadowOf(app()).nextStoppedService.component!!.className)
        // stopService only records the stop under Robolectric; the service is destroyed only when
        // onDestroy is called, which removes the overlay view.
        service.onDestroy()
        assertEquals(0, windows.views.size)
        shadowOf(manager).setServices(emptyList())
        assertEquals("resolve: false", call(overlay::isRunning))
    }
}
