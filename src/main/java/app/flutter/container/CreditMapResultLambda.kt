/*
 * Passes a Map to Flutter as a successful MethodChannel reply. The erased cast only checks that
 * the value is a Map, so other values throw ClassCastException.
 */
package app.flutter.container

import io.flutter.plugin.common.MethodChannel

class CreditMapResultLambda(result: MethodChannel.Result) : (Any?) -> Unit {
    private val result: MethodChannel.Result = result

    override fun invoke(it: Any?) {
        result.success(it as Map<String, String>)
    }
}
