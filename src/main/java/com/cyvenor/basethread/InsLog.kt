/*
 * Routes warnings through a replaceable InsLogImpl, and InsLog reads logImpl on each call, so a
 * new implementation applies to every later warning.
 */
package com.cyvenor.basethread

import android.util.Log

/**
 * Log 实现，通过 InsThreadManager.init 注入
 */
interface InsLogImpl {
    fun w(msg: String)
}

// 默认实现，输出到 android.util.Log
internal fun getDefaultLogImpl(): InsLogImpl = object : InsLogImpl {
    override fun w(msg: String) {
        Log.w("InsThread", msg)
    }
}

internal object InsLog {

    var logImpl: InsLogImpl = getDefaultLogImpl()

    fun w(msg: String) = logImpl.w(msg)
}
