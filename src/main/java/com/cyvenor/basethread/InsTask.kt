/*
 * Defines the pool types and the task handle; InsTaskImpl carries its pool type, name and optional
 * listener alongside the wrapped Runnable, and runs that Runnable unchanged.
 */
package com.cyvenor.basethread

enum class InsThreadPoolType {
    CpuIntensive,
    IoIntensive,
}

interface InsThreadListener {
    // 任务已交给线程池
    fun onAdded()
}

/**
 * 提交任务后返回的句柄
 */
interface InsTask

internal class InsTaskImpl(
    private val task: Runnable,
    val type: InsThreadPoolType,
    val taskName: String,
    val listener: InsThreadListener?,
) : InsTask, Runnable {

    override fun run() = task.run()
}
