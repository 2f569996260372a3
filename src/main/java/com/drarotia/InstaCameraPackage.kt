package com.drarotia

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

// Registers InstaCameraModule (camera control via the Insta360 SDK) with
// the React Native bridge.
class InstaCameraPackage : ReactPackage {
    /**
     * Creates one InstaCameraModule for each React context this package is asked for.
     */
    override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> =
        listOf(InstaCameraModule(context))

    /**
     * This package provides no native views.
     */
    override fun createViewManagers(context: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()
}
