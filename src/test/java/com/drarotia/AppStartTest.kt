/*
 * Starts the app under Robolectric and checks three things. The Application hands itself to
 * InstaCameraSDK as its context. The React host registers both native modules under their names.
 * MainActivity's delegate names the JS main component.
 */
package com.drarotia

import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.melsatra.sdkcamera.InstaCameraSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest : ReactHostSupport() {
    @Test
    fun appStartsWithTheSdkAndRegistersBothModules() {
        assertSame(app(), InstaCameraSDK.context)
        assertEquals("FloatingOverlay", module("FloatingOverlay").name)
        assertEquals("InstaCamera", module("InstaCamera").name)
    }

    @Test
    fun mainActivityDelegateNamesTheJsApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // createReactActivityDelegate is looked up on MainActivity's superclass and made
        // accessible, because the test cannot call it directly, and is then invoked on the built
        // activity.
        val delegate = MainActivity::class.java.superclass.getDeclaredMethod("createReactActivityDelegate")
            .apply { isAccessible = true }.invoke(activity) as DefaultReactActivityDelegate
        assertEquals("DraroTia", delegate.mainComponentName)
    }
}
