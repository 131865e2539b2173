package app.crash

import app.logging.AppLogger

/**
 * Records CannotDeliverBroadcastException instead of crashing; other exceptions go to the wrapped handler.
 */
class CrashReportingExceptionHandler(
    private val crashlytics: AppLogger,
    private val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, exception: Throwable) {

        // Matching by simple class name needs no compile-time reference to the exception type; any
        // class with that name, from any package, is recorded instead of crashing.
        when (exception::class.simpleName) {
            "CannotDeliverBroadcastException" -> crashlytics.recordException(exception)
            else -> uncaughtExceptionHandler.uncaughtException(thread, exception)
        }
    }
}
