package com.cyvenor.basethread

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Plain JUnit on purpose: this class loader is not shared with the Robolectric sandboxes, so no
 * other test class has initialized InsThreadManager here and the "before init" checks hold in any
 * order. No HandlerThread is started, so no Android runtime is needed.
 */
class InsThreadManagerInitTest {

    private class RecordingLog : InsLogImpl {
        val warnings = mutableListOf<String>()
        override fun w(msg: String) {
            warnings += msg
        }
    }

    private fun inject(vararg business: String) =
        object : InsDependencyInjectImpl by getDefaultDependencyInjectImpl() {
            override val handlerThreadWhiteListBusiness = business.toList()
        }

    @Test
    fun initIsRequiredOnceAndTheFirstWins() {
        assertThrows(IllegalArgumentException::class.java) {
            InsThreadManager.execute({}, InsThreadPoolType.IoIntensive, "early", null)
        }
        assertThrows(IllegalArgumentException::class.java) { InsThreadManager.getIODispatcher() }
        assertThrows(IllegalArgumentException::class.java) { InsThreadManager.getInsHandlerThread("DISPATCH") }

        val firstLog = RecordingLog()
        val secondLog = RecordingLog()
        InsThreadManager.init(firstLog, inject("CAMERA"))
        assertTrue(firstLog.warnings.isEmpty())
        InsThreadManager.init(secondLog, inject("OTHER"))
        assertEquals(1, firstLog.warnings.size)
        assertTrue(secondLog.warnings.isEmpty())

        // The whitelist is DISPATCH, REJECT and the first injection's names.
        val camera = InsThreadManager.getInsHandlerThread("CAMERA")
        assertFalse(camera.isAlive)
        assertSame(camera, InsThreadManager.getInsHandlerThread("CAMERA"))
        assertEquals("DISPATCH", InsThreadManager.getInsHandlerThread("DISPATCH").name)
        assertEquals("REJECT", InsThreadManager.getInsHandlerThread("REJECT").name)
        assertThrows(Exception::class.java) { InsThreadManager.getInsHandlerThread("OTHER") }

        InsThreadManager.releaseInsHandlerThread("CAMERA")
        assertNotSame(camera, InsThreadManager.getInsHandlerThread("CAMERA"))
    }
}
