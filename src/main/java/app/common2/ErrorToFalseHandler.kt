/*
 * Error callback that turns any failure into a successful Flutter reply of false and drops the
 * throwable.
 */
package app.common2

import kotlin.jvm.internal.Lambda
import io.flutter.plugin.common.MethodChannel

class ErrorToFalseHandler(private val flutterResult: MethodChannel.Result) :
    Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        flutterResult.success(false)
    }
}
