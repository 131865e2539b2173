/*
 * On any error, replies with a Flutter error that has an empty code, empty details and a fixed
 * message.
 */
package app.flutter.container

import io.flutter.plugin.common.MethodChannel

class SearchHistoryErrorHandler(
    private val callback: MethodChannel.Result
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        callback.error("", "Get search history failed", "")
    }
}
