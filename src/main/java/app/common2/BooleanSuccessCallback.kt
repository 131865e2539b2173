/*
 * Passes a nullable Boolean result to Flutter; any other type throws ClassCastException.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class BooleanSuccessCallback(
    private val callback: MethodChannel.Result,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        callback.success(result as Boolean?)
    }
}
