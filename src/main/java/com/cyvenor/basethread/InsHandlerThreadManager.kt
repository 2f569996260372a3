/*
 * Keeps one HandlerThread per business name, created on the first request and quit and forgotten
 * on release. Both methods lock the object. A later request for the same name returns the existing
 * thread even if it asks for another priority.
 */
package com.cyvenor.basethread

import android.os.HandlerThread
import android.os.Process

enum class InsHandlerThreadPriority(internal val value: Int) {
    NORM_PRIORITY(Process.THREAD_PRIORITY_DEFAULT),
}

/**
 * HandlerThread 管理：每个业务一个 HandlerThread，由调用方 start
 */
internal object InsHandlerThreadManager {

    private val handlerThreads = HashMap<String, HandlerThread>()

    @Synchronized
    fun getInsHandlerThread(business: String, priority: InsHandlerThreadPriority): HandlerThread =
        handlerThreads.getOrPut(business) { HandlerThread(business, priority.value) }

    @Synchronized
    fun releaseInsHandlerThread(business: String) {
        handlerThreads.remove(business)?.quit()
    }
}
