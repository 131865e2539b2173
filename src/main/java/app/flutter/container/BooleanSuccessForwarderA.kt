/*
 * Replies to a Flutter method call with the given nullable Boolean, null included.
 */
package app.flutter.container

import io.flutter.plugin.common.MethodChannel

class BooleanSuccessForwarderA(
    private val callback: MethodChannel.Result
) : (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        callback.success(result)
    }
}
