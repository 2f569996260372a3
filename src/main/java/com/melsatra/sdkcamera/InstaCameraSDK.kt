package com.melsatra.sdkcamera

import android.app.Application
import android.content.Context
import com.cyvenor.basethread.InsThreadManager

/**
 * The camera SDK's entry point: init runs once at the app's start, before any camera call. It
 * keeps the application context and initialises the thread library the SDK's background work uses.
 */
object InstaCameraSDK {
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        context = application.applicationContext
        InsThreadManager.init()
    }
}
