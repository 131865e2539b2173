package app.common2

import com.quamenix.data.preferences.entity.IqChatSetting

class IqChatValueCallback(
    private val callback: um.j_2.d_2,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Only the setting's value is passed on. A null or other-type result throws on the cast.
        callback.success((result as IqChatSetting).value)
    }
}
