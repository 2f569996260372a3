/*
 * Public entry point over InsExecutorManager and InsHandlerThreadManager. init must run first: it
 * sets the log and dependency injection implementations. Every other method fails its require
 * check, throwing IllegalArgumentException, until init has run. Tasks pass through to the dispatch
 * path of InsExecutorManager. Handler threads are handed out only to business names on the
 * whitelist.
 */
package com.cyvenor.basethread

import android.os.HandlerThread
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * 通用线程池管理
 * 依赖注入设置全局配置、提供基本的任务执行调用，分发等
 *
 * 建议：在 App 入口处显示的通过 init 方法传入 线程参数配置和 Log 实现。如果不传使用提供的默认实现
 *
 * 注意：业务使用如果需要创建 Thread，建议大家使用这里提供的 API，这里可以通过权限控制开放指定的 Handler Thread 的创建权限
 */
object InsThreadManager {

    /**
     * Volatile so the flag set by init on one thread is seen by callers on other threads.
     */
    @Volatile
    private var isInitialized = false

    /**
     * 允许获取 HandlerThread 的业务白名单
     */
    private val businessWhiteList by lazy {
        // "DISPATCH" and "REJECT" are always allowed. The injected names are copied in on the
        // first whitelist lookup, so names injected after that are not seen.
        mutableListOf("DISPATCH", "REJECT").apply {
            addAll(InsDependencyInject.handlerThreadWhiteListBusiness)
        }
    }

    /**
     * 初始化，建议在 App 入口初始化
     */
    fun init(
        logImpl: InsLogImpl = getDefaultLogImpl(),
        dependencyInjectImpl: InsDependencyInjectImpl = getDefaultDependencyInjectImpl(),
    ) {
        // A second call only logs a warning, and the first implementations stay in place.
        if (!isInitialized) {
            isInitialized = true
            InsLog.logImpl = logImpl
            InsDependencyInject.dependencyInjectImpl = dependencyInjectImpl
        } else {
            InsLog.w("InsThread has already been initialized，do not repeat initialization")
        }
    }

    fun execute(
        task: Runnable,
        type: InsThreadPoolType,
        taskName: String,
        listener: InsThreadListener?,
    ): InsTask {
        require(isInitialized)
        // With a delay of 0, the action is posted at the front of the dispatch queue.
        return executeDelay(task, type, taskName, 0, listener)
    }

    fun executeDelay(
        task: Runnable,
        type: InsThreadPoolType,
        taskName: String,
        delay: Long,
        listener: InsThreadListener?,
    ): InsTask {
        require(isInitialized)
        return InsExecutorManager.executeDelay(task, type, taskName, listener, delay)
    }

    fun getIODispatcher(): ExecutorCoroutineDispatcher {
        require(isInitialized)
        return InsExecutorManager.IODispatcher
    }

    fun getCpuDispatcher(): ExecutorCoroutineDispatcher {
        require(isInitialized)
        return InsExecutorManager.CpuDispatcher
    }

    fun getInsHandlerThread(
        business: String, priority: InsHandlerThreadPriority = InsHandlerThreadPriority.NORM_PRIORITY
    ): HandlerThread {
        require(isInitialized)
        if (!businessWhiteList.contains(business)) {
            throw Exception("You wish to obtain a handler thread, but are not on the whitelist")
        }
        return InsHandlerThreadManager.getInsHandlerThread(business, priority)
    }

    fun releaseInsHandlerThread(business: String) {
        require(isInitialized)
        InsHandlerThreadManager.releaseInsHandlerThread(business)
    }
}
