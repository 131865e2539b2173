package app.common2

import cq.Lambda
import um.MethodChannel

class DeleteHistoryFailureHandler(
    private val flutterResult: MethodChannel.Result
) :
    Lambda(1),
    (Throwable) -> Unit {
    /**
     * The error is logged and then returned to Flutter as an error with a fixed message.
     */
    override fun invoke(e: Throwable) {
        bu.a_2.a.e("Failed in deleting search history", e)
        flutterResult.error("", "Failed in deleting search history", "")
    }
}
