package app.common2

import cq.Lambda
import um.MethodChannel

/**
 * Any error is sent to Flutter with empty code, message and details.
 */
class ErrorResponder(private val flutterResult: MethodChannel.Result) :
    Lambda(1),
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        flutterResult.error("", "", "")
    }
}
