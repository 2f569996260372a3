/*
 * React Native bridge module, exposed as "FloatingOverlay", that lets JavaScript check and request
 * the draw-over-other-apps permission and start, stop or query FloatingService. Each call answers
 * through its Promise. start, stop and requestPermission reject with code "ERR" and the exception
 * message when the system call throws.
 */
package com.drarotia

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class FloatingModule(private val ctx: ReactApplicationContext) : ReactContextBaseJavaModule(ctx) {
    override fun getName() = "FloatingOverlay"

    @ReactMethod
    fun hasPermission(promise: Promise) {
        promise.resolve(Settings.canDrawOverlays(ctx))
    }

    @ReactMethod
    fun requestPermission(promise: Promise) {
        try {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${ctx.packageName}")
            ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            ctx.startActivity(intent)
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    @ReactMethod
    fun start(token: String, promise: Promise) {
        try {
            val intent = Intent(ctx, FloatingService::class.java)
            // The token reaches the service as the "token" extra.
            intent.putExtra("token", token)
            ctx.startForegroundService(intent)
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    @ReactMethod
    fun stop(promise: Promise) {
        try {
            ctx.stopService(Intent(ctx, FloatingService::class.java))
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject("ERR", e.message)
        }
    }

    @ReactMethod
    fun isRunning(promise: Promise) {
        val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        val running = manager.getRunningServices(50).any {
            it.service.className == FloatingService::class.java.name
        }
        promise.resolve(running)
    }
}
