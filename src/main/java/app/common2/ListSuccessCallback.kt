/*
 * Passes a nullable list of strings to Flutter; a non-list result throws.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class ListSuccessCallback(
    private val callback: MethodChannel.Result,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        callback.success(result as List<String?>?)
    }
}
