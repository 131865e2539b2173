package app.common2

import app.common.ConfigHolder
import um.FlutterResult

/**
 * Ignores the received holder and completes the Flutter call with null.
 */
class SuccessNullAction(private val result: FlutterResult) : (ConfigHolder) -> Unit {
    override fun invoke(holder: ConfigHolder) {
        result.success(null)
    }
}
