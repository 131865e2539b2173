/*
 * Rx Action that completes a Flutter method call with an empty reply when it runs.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.functions.Action

class FlutterResultRunnable(private val kind: Int, flutterResult: MethodChannel.Result) : Action {

    private val flutterResult: MethodChannel.Result = flutterResult

    override fun run() {
        // Every kind value ends in success(null) on the stored result.
        when (kind) {
            0 -> flutterResult.success(null)
            else -> flutterResult.success(null)
        }
    }
}
