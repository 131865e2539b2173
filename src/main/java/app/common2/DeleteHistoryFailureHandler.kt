/*
 * Error callback that logs the throwable with Logger before answering the Flutter call with a
 * fixed error message.
 */
package app.common2

import app.log.Logger
import kotlin.jvm.internal.Lambda
import io.flutter.plugin.common.MethodChannel

class DeleteHistoryFailureHandler(
    private val flutterResult: MethodChannel.Result
) :
    Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // The cause is kept only in the log; the Flutter side gets the fixed text alone.
        Logger.logger.logError("Failed in deleting search history", e)
        flutterResult.error("", "Failed in deleting search history", "")
    }
}
