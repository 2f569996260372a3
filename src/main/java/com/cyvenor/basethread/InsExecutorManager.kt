/*
 * Routes tasks to one of two lazily built thread pools through a single dispatch HandlerThread.
 * executeDelay wraps the runnable and posts an action to the dispatch handler. That action later
 * hands the task to the CPU or IO pool and calls onAdded. Both pools read their sizes, queue
 * capacity and thread naming from InsDependencyInject on first use, so that config must be set
 * before the first task or dispatcher request.
 */
package com.cyvenor.basethread

import android.os.Handler
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * 任务调度管理
 *
 * 主要功能：
 * 封装线程池和调度器
 */
internal object InsExecutorManager {

    // 开启调度线程
    private val dispatcherHandler by lazy {
        // The "DISPATCH" thread is started before its looper is read, since a HandlerThread only
        // has a looper once it runs.
        InsHandlerThreadManager
            .getInsHandlerThread("DISPATCH", InsHandlerThreadPriority.NORM_PRIORITY)
            .also { it.start() }
            .run { Handler(looper) }
    }

    internal fun executeDelay(
        task: Runnable,
        type: InsThreadPoolType,
        taskName: String,
        listener: InsThreadListener?,
        delay: Long
    ): InsTask {
        val task = InsTaskImpl(task, type, taskName, listener)
        val action = Runnable {
            val poolExecutor = getInsThreadPoolExecutor(type)
            poolExecutor.execute(task)
            listener?.onAdded()
        }
        // A delay of zero or less puts the action ahead of everything already queued. A delay of
        // 500 posts it 500 ms later, and only then does the pool receive the task.
        if (delay > 0) {
            dispatcherHandler.postDelayed(action, delay)
        } else {
            dispatcherHandler.postAtFrontOfQueue(action)
        }
        return task
    }

    // 初始化线程池，第一次被使用的时候被初始化
    private val mIOPoolExecutor: InsThreadPoolExecutor by lazy {
        InsDependencyInject.ioIntensiveConfig.run {
            InsThreadPoolExecutor(
                corePoolSize, maximumPoolSize, keepAliveTime, timeUnit,
                LinkedBlockingDeque(queueCapacity), PriorityThreadFactory(threadNamePrefix, Thread.NORM_PRIORITY)
            ).apply {
                // Core threads are also reclaimed after keepAliveTime when the config enables it.
                allowCoreThreadTimeOut(allowCoreThreadTimeOut)
            }
        }
    }
    private val mCpuPoolExecutor by lazy {
        InsDependencyInject.cpuIntensiveConfig.run {
            InsThreadPoolExecutor(
                corePoolSize, maximumPoolSize, keepAliveTime, timeUnit,
                LinkedBlockingDeque(queueCapacity), PriorityThreadFactory(threadNamePrefix, Thread.NORM_PRIORITY)
            ).apply {
                allowCoreThreadTimeOut(allowCoreThreadTimeOut)
            }
        }
    }

    private fun getInsThreadPoolExecutor(type: InsThreadPoolType) =
        when (type) {
            InsThreadPoolType.CpuIntensive -> mCpuPoolExecutor
            InsThreadPoolType.IoIntensive -> mIOPoolExecutor
        }

    internal val IODispatcher: ExecutorCoroutineDispatcher get() = mIOPoolExecutor.asCoroutineDispatcher()
    internal val CpuDispatcher: ExecutorCoroutineDispatcher get() = mCpuPoolExecutor.asCoroutineDispatcher()
}
