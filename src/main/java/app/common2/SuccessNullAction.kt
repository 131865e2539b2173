package app.common2

import app.common.ConfigHolder
import io.flutter.plugin.common.MethodChannel

/**
 * Ignores the received holder and completes the Flutter call with null.
 */
class SuccessNullAction(private val result: MethodChannel.Result) : (ConfigHolder) -> Unit {
    override fun invoke(holder: ConfigHolder) {
        result.success(null)
    }
}
