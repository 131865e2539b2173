/*
 * Forwards any throwable to the shared AppLogger instance's exception recording.
 */
package app.web

import crash.AppLogger

object LogErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        AppLogger.getInstance().recordException(error)
    }
}
