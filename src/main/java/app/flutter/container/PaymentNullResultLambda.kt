/*
 * Answers a MethodChannel call with success(null) on any error, so Dart receives null instead of
 * an error.
 */
package app.flutter.container

import io.flutter.plugin.common.MethodChannel

class PaymentNullResultLambda(result: MethodChannel.Result) : (Throwable) -> Unit {
    private val result: MethodChannel.Result = result

    override fun invoke(it: Throwable) {
        result.success(null)
    }
}
