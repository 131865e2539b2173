/*
 * The handler under test wraps a fallback handler, here a lambda that collects into `passedOn`,
 * and records some throwables to Crashlytics. One test sends two errors through
 * RxUndeliverableHandler with the handler installed on the current thread. The other calls the
 * handler directly with an ordinary crash.
 */
package app.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.exceptions.UndeliverableException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Named as the system's broadcast exception: the handler matches it by simple name. */
class CannotDeliverBroadcastException : RuntimeException("broadcast")

class CrashReportingExceptionHandlerTest {
    /**
     * The instance is shared, so its recorded list is emptied for each test class instance.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance().also { it.recordedExceptions.clear() }
    private val passedOn = mutableListOf<Throwable>()
    private val handler = CrashReportingExceptionHandler(crashlytics) { _, e -> passedOn.add(e) }

    @Test
    fun rxErrorReachesCrashHandlerAndBroadcastFailureIsRecordedNotThrown() {
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // Installed on this thread so that what RxUndeliverableHandler passes on reaches the
        // handler.
        thread.uncaughtExceptionHandler = handler
        try {
            val error = CannotDeliverBroadcastException()
            RxUndeliverableHandler(error)
            RxUndeliverableHandler(UndeliverableException(IllegalStateException("late")))
            // Only the broadcast-named error is recorded. The late IllegalStateException is
            // neither recorded nor passed on.
            assertEquals(listOf<Throwable>(error), crashlytics.recordedExceptions)
            assertTrue(passedOn.isEmpty())
        } finally {
            // Restored even on failure, so later tests keep the thread's own handler.
            thread.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun otherCrashGoesToTheWrappedHandler() {
        val crash = IllegalStateException("boom")
        handler.uncaughtException(Thread.currentThread(), crash)
        assertSame(crash, passedOn.single())
        assertTrue(crashlytics.recordedExceptions.isEmpty())
    }
}
