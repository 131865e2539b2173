package app.flutter.container

import app.flutter.channel.FlutterChannel.FlutterResultCallback

/**
 * Forwards the Boolean as-is, so null reaches Flutter as a null success.
 */
class BooleanSuccessForwarderB(
    private val callback: FlutterResultCallback
) : (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        callback.success(result)
    }
}
