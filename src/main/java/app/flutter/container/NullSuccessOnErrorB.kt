package app.flutter.container

import app.flutter.channel.FlutterChannel.FlutterResultCallback

/**
 * Error handler that reports null as a success, so the Dart side never sees a failure.
 */
class NullSuccessOnErrorB(
    private val callback: FlutterResultCallback
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        callback.success(null)
    }
}
