/*
 * On any error, replies to the Flutter call with success(null) instead of an error.
 */
package app.flutter.container

import io.flutter.plugin.common.MethodChannel

class NullSuccessOnErrorD(
    private val callback: MethodChannel.Result
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        callback.success(null)
    }
}
