package app.flutter.container

import app.flutter.channel.FlutterChannel.FlutterResultCallback

/**
 * Error handler that swallows the throwable and completes the Flutter call with null.
 */
class NullSuccessOnErrorC(
    private val callback: FlutterResultCallback
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        callback.success(null)
    }
}
