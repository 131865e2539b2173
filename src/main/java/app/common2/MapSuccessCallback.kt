/*
 * Sends a non-null map result to Flutter; a null result throws.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class MapSuccessCallback(
    private val callback: MethodChannel.Result,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        callback.success(result as Map<String, Any?>)
    }
}
