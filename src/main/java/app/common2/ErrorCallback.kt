package app.common2

import um.FlutterResult

/**
 * Sends an error with an empty code; does nothing when no result is held.
 */
class ErrorCallback(private val result: FlutterResult?) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        result?.error("", err.message, null)
    }
}
