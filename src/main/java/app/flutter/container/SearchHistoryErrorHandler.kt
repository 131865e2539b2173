package app.flutter.container

import app.flutter.channel.FlutterChannel.FlutterResultCallback

class SearchHistoryErrorHandler(
    private val callback: FlutterResultCallback
) : (Throwable) -> Unit {

    /**
     * The throwable is dropped; only a fixed message with empty code and details reaches Flutter.
     */
    override fun invoke(t: Throwable) {
        callback.error("", "Get search history failed", "")
    }
}
