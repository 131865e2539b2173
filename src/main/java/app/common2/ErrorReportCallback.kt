/*
 * Ignores the throwable and reports a Flutter error with empty code, message and details.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class ErrorReportCallback(
    private val callback: MethodChannel.Result,
) : (Throwable) -> Unit {
    override fun invoke(result: Throwable) {
        callback.error("", "", "")
    }
}
