package app.common2

import kotlin.jvm.internal.Lambda
import io.flutter.plugin.common.MethodChannel

/**
 * Zero-argument callback that answers the Flutter call with a successful null result.
 */
class NullSuccessCallback(private val flutterResult: MethodChannel.Result) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        flutterResult.success(null)
    }
}
