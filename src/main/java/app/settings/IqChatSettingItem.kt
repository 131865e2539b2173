/*
 * Lists the chat display choices, pairing each stored setting value with a label resource and a
 * mutable selected flag.
 */
package app.settings

import androidx.annotation.StringRes
import com.quamenix.data.preferences.entity.IqChatSetting
import com.norvovel.R

/**
 * selected lives on a single shared enum constant, so a value set anywhere is seen everywhere.
 */
enum class IqChatSettingItem(val setting: IqChatSetting, @StringRes val label: Int, var selected: Boolean = false) {

    SHOW_ICON_AND_MESSAGE(IqChatSetting.SHOW_ICON_AND_MESSAGE, R.string.text_app_iq_chat_show_message),
    SHOW_ICON_ONLY(IqChatSetting.SHOW_ICON_ONLY, R.string.text_app_iq_chat_hide_message),
    OFF(IqChatSetting.OFF, R.string.text_app_iq_chat_off);

    /**
     * True only for OFF, the constant declared last.
     */
    val isLast: Boolean get() = ordinal == ENUM_SIZE - 1

    companion object {
        private val ENUM_SIZE = values().size
    }
}
