/*
 * Provides a ThreadPoolExecutor subclass that adds no behavior, and a thread factory that names
 * each thread prefix-number and gives each the same Java priority.
 */
package com.cyvenor.basethread

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class InsThreadPoolExecutor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    threadFactory: ThreadFactory,
) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory)

/**
 * 线程名为 前缀-序号，并设置线程优先级
 */
internal class PriorityThreadFactory(
    private val threadNamePrefix: String,
    private val priority: Int,
) : ThreadFactory {

    /**
     * Atomic because the pool may create threads from several threads at once; the first thread
     * gets number 1, e.g. InsIO-1, then InsIO-2.
     */
    private val count = AtomicInteger()

    override fun newThread(r: Runnable) =
        Thread(r, "$threadNamePrefix-${count.incrementAndGet()}").also { it.priority = priority }
}
