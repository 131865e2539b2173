package app.common2

import cq.Lambda
import um.MethodChannel

/**
 * Any error is reported back to Flutter as a successful false reply, never as an error.
 */
class ErrorToFalseHandler(private val flutterResult: MethodChannel.Result) :
    Lambda(1),
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        flutterResult.success(false)
    }
}
