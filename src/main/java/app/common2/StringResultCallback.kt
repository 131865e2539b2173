/*
 * Completes a Flutter channel result successfully with the given string, null included.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class StringResultCallback(
    private val result: MethodChannel.Result
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        result.success(it)
    }
}
