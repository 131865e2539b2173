/*
 * No-argument action that completes the channel result with success true.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class SuccessTrueAction(private val result: MethodChannel.Result) : () -> Unit {
    override fun invoke() {
        result.success(true)
    }
}
