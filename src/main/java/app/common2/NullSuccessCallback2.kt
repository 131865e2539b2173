package app.common2

import cq.Lambda
import um.MethodChannel

class NullSuccessCallback2(
    private val flutterResult: MethodChannel.Result
) : Lambda(0), () -> Unit {
    /**
     * Completes the Flutter call with a null success value.
     */
    override fun invoke() {
        flutterResult.success(null)
    }
}
