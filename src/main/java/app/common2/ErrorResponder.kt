/*
 * Error callback that answers the Flutter call with an error whose code, message and details are
 * all empty.
 */
package app.common2

import kotlin.jvm.internal.Lambda
import io.flutter.plugin.common.MethodChannel

class ErrorResponder(private val flutterResult: MethodChannel.Result) :
    Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        flutterResult.error("", "", "")
    }
}
