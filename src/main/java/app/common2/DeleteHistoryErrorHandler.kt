package app.common2

import cq.Lambda
import um.MethodChannel

class DeleteHistoryErrorHandler(
    private val flutterResult: MethodChannel.Result
) :
    Lambda(1),
    (Throwable) -> Unit {
    /**
     * Any error is sent to Flutter with a fixed delete-failed message.
     */
    override fun invoke(it: Throwable) {
        flutterResult.error("", "Delete search history failed", "")
    }
}
