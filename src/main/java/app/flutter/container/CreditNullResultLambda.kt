/*
 * Answers a MethodChannel call with success(null) on any error, so the Dart side sees null rather
 * than an exception.
 */
package app.flutter.container

import io.flutter.plugin.common.MethodChannel

class CreditNullResultLambda(result: MethodChannel.Result) : (Throwable) -> Unit {
    private val result: MethodChannel.Result = result

    override fun invoke(it: Throwable) {
        result.success(null)
    }
}
