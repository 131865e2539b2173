package app.common2

import cq.Lambda
import um.MethodChannel

/**
 * Completes the Flutter call with a null success value and nothing else.
 */
class NullSuccessCallback(private val flutterResult: MethodChannel.Result) : Lambda(0),
    () -> Unit {
    override fun invoke() {
        flutterResult.success(null)
    }
}
