/*
 * Tests InstaCameraManager's task scheduling under Robolectric. A task given to execute or
 * executeDelay runs only after the test advances the DISPATCH handler thread's looper by hand. The
 * task then runs on the IO or CPU pool, which the test identifies by the thread name prefix from
 * the config in force. setUp calls init() before every test; repeated calls leave the first
 * configuration in place. Further tests check that releasing a handler thread quits it and hands
 * out a new one, and that each coroutine dispatcher runs on its own pool.
 */
package com.cyvenor.basethread

import android.app.Application
import android.os.Looper
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application: the library does not need the app's. Whichever init ran first in this
 * sandbox wins, so pool thread names are checked against the config in force, not a fixed prefix.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsThreadManagerTest {

    /**
     * A getter, not a stored value, so the prefix is read after setUp's init and reflects
     * whichever config is in force; the trailing dash keeps a longer prefix that merely starts
     * with it from matching.
     */
    private val ioPrefix get() = InsDependencyInject.ioIntensiveConfig.threadNamePrefix + "-"
    private val cpuPrefix get() = InsDependencyInject.cpuIntensiveConfig.threadNamePrefix + "-"

    /**
     * Serves as both the task and its listener, so one object records whether onAdded fired and
     * which thread ran the task.
     */
    private class Recorder : InsThreadListener, Runnable {
        val added = AtomicInteger()
        val ran = CountDownLatch(1)
        /**
         * Written on the pool thread and read on the test thread once the latch has been awaited.
         */
        @Volatile var threadName = ""
        override fun onAdded() {
            added.incrementAndGet()
        }
        override fun run() {
            threadName = Thread.currentThread().name
            ran.countDown()
        }
    }

    /**
     * getInsHandlerThread returns the same thread until it is released, so this reaches the looper
     * that dispatch work is queued on.
     */
    private val dispatchLooper: Looper get() = InsThreadManager.getInsHandlerThread("DISPATCH").looper

    @Before
    fun setUp() {
        InsThreadManager.init()
    }

    @Test
    fun executeRunsOnTheIoPoolAndReportsAdded() {
        val recorder = Recorder()
        InsThreadManager.execute(recorder, InsThreadPoolType.IoIntensive, "io", recorder)
        // Without idling the dispatch looper the task is never handed to the pool, and the await
        // below would time out.
        shadowOf(dispatchLooper).idle()
        assertTrue(recorder.ran.await(5, TimeUnit.SECONDS))
        assertTrue(recorder.threadName.startsWith(ioPrefix))
        assertEquals(1, recorder.added.get())
    }

    @Test
    fun executeDelayWaitsForItsDelay() {
        val recorder = Recorder()
        InsThreadManager.executeDelay(recorder, InsThreadPoolType.CpuIntensive, "late", 1000, recorder)
        shadowOf(dispatchLooper).idleFor(Duration.ofMillis(999))
        // At 999 ms of a 1000 ms delay nothing has happened yet: onAdded has not fired and the
        // latch count is still 1.
        assertEquals(0, recorder.added.get())
        assertEquals(1L, recorder.ran.count)
        // The last millisecond reaches the delay. onAdded fires during this idle, and the task
        // then runs on a CPU pool thread.
        shadowOf(dispatchLooper).idleFor(Duration.ofMillis(1))
        assertEquals(1, recorder.added.get())
        assertTrue(recorder.ran.await(5, TimeUnit.SECONDS))
        assertTrue(recorder.threadName.startsWith(cpuPrefix))
    }

    @Test
    fun releaseQuitsTheHandlerThread() {
        // Started here so that release has a running looper to quit; join then waits up to 5 s for
        // the thread to end.
        val reject = InsThreadManager.getInsHandlerThread("REJECT").apply { start() }
        InsThreadManager.releaseInsHandlerThread("REJECT")
        reject.join(5000)
        assertFalse(reject.isAlive)
        // After release, the name maps to a new thread object.
        assertNotSame(reject, InsThreadManager.getInsHandlerThread("REJECT"))
    }

    @Test
    fun coroutinesRunOnEachDispatcher() {
        // runBlocking with each dispatcher runs the block on one of that pool's threads, so the
        // name prefix shows which pool the dispatcher uses.
        runBlocking(InsThreadManager.getIODispatcher()) {
            assertTrue(Thread.currentThread().name.startsWith(ioPrefix))
        }
        runBlocking(InsThreadManager.getCpuDispatcher()) {
            assertTrue(Thread.currentThread().name.startsWith(cpuPrefix))
        }
    }
}
