/*
 * Handles uncaught exceptions by matching the exception's simple class name: one name is only
 * recorded, and all others go to the wrapped handler.
 */
package app.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records CannotDeliverBroadcastException instead of crashing; other exceptions go to the wrapped handler.
 */
class CrashReportingExceptionHandler(
    private val crashlytics: FirebaseCrashlytics,
    private val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable) {

        // Any class with this simple name, from any package, is recorded; anonymous classes have
        // no simple name and go to the wrapped handler.
        when (exception::class.simpleName) {
            "CannotDeliverBroadcastException" -> crashlytics.recordException(exception)
            else -> uncaughtExceptionHandler.uncaughtException(thread, exception)
        }
    }
}
