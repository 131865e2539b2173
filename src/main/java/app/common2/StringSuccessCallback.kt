/*
 * Sends the string, possibly null, as success; does nothing when result is null.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class StringSuccessCallback(private val result: MethodChannel.Result?) : (String?) -> Unit {
    override fun invoke(it: String?) {
        result?.success(it)
    }
}
