/*
 * Sends the value of an IqChatSetting result to Flutter; a null or other type throws.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

import com.quamenix.data.preferences.entity.IqChatSetting

class IqChatValueCallback(
    private val callback: MethodChannel.Result,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        callback.success((result as IqChatSetting).value)
    }
}
