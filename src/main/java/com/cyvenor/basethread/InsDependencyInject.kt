/*
 * Supplies the thread pool and HandlerThread settings through a replaceable provider.
 * InsDependencyInject holds the active implementation, which starts as a default sized from the
 * device's processor count. Its getters read through that implementation on every access, so
 * assigning a new dependencyInjectImpl changes what every later reader sees.
 */
package com.cyvenor.basethread

import java.util.concurrent.TimeUnit

/**
 * 线程池参数配置
 */
data class InsThreadPoolConfig(
    val corePoolSize: Int,
    val maximumPoolSize: Int,
    val keepAliveTime: Long,
    val timeUnit: TimeUnit,
    val queueCapacity: Int,
    val threadNamePrefix: String,
    val allowCoreThreadTimeOut: Boolean,
)

/**
 * 线程参数配置，通过 InsThreadManager.init 注入
 */
interface InsDependencyInjectImpl {
    // 除 DISPATCH 和 REJECT 外，允许获取 HandlerThread 的业务
    val handlerThreadWhiteListBusiness: List<String>
    val ioIntensiveConfig: InsThreadPoolConfig
    val cpuIntensiveConfig: InsThreadPoolConfig
}

// 默认实现：IO 密集型线程多、核心线程可回收；CPU 密集型线程数等于核数
internal fun getDefaultDependencyInjectImpl(): InsDependencyInjectImpl = object : InsDependencyInjectImpl {
    private val cpuCount = Runtime.getRuntime().availableProcessors()
    override val handlerThreadWhiteListBusiness = emptyList<String>()
    // With 8 processors this gives 16 core threads and at most 64 threads, a queue of 256, and
    // core threads also marked to time out after 30 idle seconds.
    override val ioIntensiveConfig =
        InsThreadPoolConfig(cpuCount * 2, 64, 30, TimeUnit.SECONDS, 256, "InsIO", true)
    override val cpuIntensiveConfig =
        InsThreadPoolConfig(cpuCount, cpuCount, 30, TimeUnit.SECONDS, 256, "InsCpu", false)
}

internal object InsDependencyInject {

    var dependencyInjectImpl: InsDependencyInjectImpl = getDefaultDependencyInjectImpl()

    val handlerThreadWhiteListBusiness get() = dependencyInjectImpl.handlerThreadWhiteListBusiness
    val ioIntensiveConfig get() = dependencyInjectImpl.ioIntensiveConfig
    val cpuIntensiveConfig get() = dependencyInjectImpl.cpuIntensiveConfig
}
