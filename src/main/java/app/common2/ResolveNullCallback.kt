package app.common2

import kotlin.jvm.internal.Lambda
import io.flutter.plugin.common.MethodChannel

/**
 * Zero-argument callback that resolves the Flutter call successfully with null as the result.
 */
class ResolveNullCallback(private val flutterResult: MethodChannel.Result) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        flutterResult.success(null)
    }
}
