/*
 * Fails a Flutter channel result with code "fetch EC user failed" and the throwable's message.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class FetchEcUserErrorHandler(private val result: MethodChannel.Result) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        result.error("fetch EC user failed", t.message, null)
    }
}
