package app.web

import reporting.AppLogger

object LogErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        // Errors go to the app-wide reporting logger rather than being dropped.
        AppLogger.get().record(error)
    }
}
