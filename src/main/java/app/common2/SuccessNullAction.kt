/*
 * Ignores its Unit input and completes the channel result with null.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class SuccessNullAction(private val result: MethodChannel.Result) : (Unit) -> Unit {
    override fun invoke(holder: Unit) {
        result.success(null)
    }
}
