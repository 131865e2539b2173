/*
 * Error callback that ignores the throwable and answers the Flutter call with an error saying
 * search-history deletion failed.
 */
package app.common2

import kotlin.jvm.internal.Lambda
import io.flutter.plugin.common.MethodChannel

class DeleteHistoryErrorHandler(
    private val flutterResult: MethodChannel.Result
) :
    Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        flutterResult.error("", "Delete search history failed", "")
    }
}
