/*
 * Reports a Throwable as an error, with its message, to an optional Flutter channel result.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class ErrorCallback(private val result: MethodChannel.Result?) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        // When result is null, the error is silently dropped.
        result?.error("", err.message, null)
    }
}
