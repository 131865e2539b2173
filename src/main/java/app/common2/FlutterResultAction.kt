/*
 * Error consumer whose reply is chosen by kind. Kinds 0 and 5 reply success false, 1 replies an
 * empty string, 4 replies null, and 2 and 3 reply errors. Any other kind treats flutterResult as a
 * one-argument function and calls it with null. flutterResult is typed Any so it can hold either
 * form, and the kind must match the object's actual type or the cast throws ClassCastException.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.functions.Consumer

class FlutterResultAction(private val flutterResult: Any, private val kind: Int) : Consumer<Throwable> {
    override fun accept(event: Throwable) {
        when (kind) {
            0 -> (flutterResult as MethodChannel.Result).success(false)
            1 -> (flutterResult as MethodChannel.Result).success("")
            2 -> (flutterResult as MethodChannel.Result).error("", "refresh token failed", null)
            // Here the text goes in the error-code slot and message and details are null, unlike
            // kind 2, where the code is empty and the text is the message.
            3 -> (flutterResult as MethodChannel.Result).error("Get basket ID failed", null, null)
            4 -> (flutterResult as MethodChannel.Result).success(null)
            5 -> (flutterResult as MethodChannel.Result).success(false)
            else -> (flutterResult as (Any?) -> Unit).invoke(null)
        }
    }
}
