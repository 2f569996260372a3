/*
 * Shows a small icon in an overlay window for as long as the service lives. onCreate first creates
 * a low-importance channel, posts its notification and enters the foreground. It then adds a
 * non-focusable image view to the window manager and keeps it. onDestroy removes that same view
 * before the service ends. Creating a channel that already exists does not fail on Android, so
 * each start can create it again.
 */
package com.drarotia

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

/**
 * Foreground service that keeps the floating overlay on screen while it runs. FloatingModule
 * starts it with a "token" extra and stops it with stopService.
 */
class FloatingService : Service() {
    /**
     * The view added in onCreate, or null when none is on screen; clearing it after removal keeps
     * removeView from running twice.
     */
    private var overlay: View? = null
    private val windowManager get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Started with startForegroundService, so it must go to the foreground at once.
        val notifications = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifications.createNotificationChannel(NotificationChannel(
            CHANNEL_ID, getString(R.string.floating_channel), NotificationManager.IMPORTANCE_LOW))
        startForeground(NOTIFICATION_ID, Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.floating_icon)
            .setContentTitle(getString(R.string.floating_title))
            .build())
        val view = ImageView(this).apply { setImageResource(R.drawable.floating_icon) }
        // FLAG_NOT_FOCUSABLE leaves key input to the app below. TYPE_APPLICATION_OVERLAY needs the
        // draw-over-other-apps permission, and without it addView throws.
        windowManager.addView(view, WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT))
        overlay = view
    }

    override fun onDestroy() {
        overlay?.let { windowManager.removeView(it) }
        overlay = null
        super.onDestroy()
    }

    private companion object {
        const val CHANNEL_ID = "floating_overlay"
        const val NOTIFICATION_ID = 1
    }
}
