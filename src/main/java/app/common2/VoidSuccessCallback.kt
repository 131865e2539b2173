/*
 * Takes no input and always completes the Flutter call with a null success.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class VoidSuccessCallback(
    private val callback: MethodChannel.Result,
) : () -> Unit {
    override fun invoke() {
        callback.success(null)
    }
}
