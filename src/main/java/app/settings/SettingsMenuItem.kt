/*
 * Defines the settings menu entries with their label resources. isLast marks the entry declared
 * last.
 */
package app.settings

import androidx.annotation.StringRes
import com.norvovel.R

enum class SettingsMenuItem(@StringRes val label: Int) {

    NOTIFICATION_SETTING(R.string.text_app_notification_settings),
    SHOPPING_PREFERENCES(R.string.text_app_preference_setting),
    LOCATION_SETTING(R.string.text_app_location_settings),
    VIDEO_SETTING(R.string.text_app_setting_video_auto_play),
    IQ_CHAT_SETTING(R.string.text_app_iq_chat_setting),
    COUNTRY_SWITCHER(R.string.text_app_member_label);

    /**
     * True only for COUNTRY_SWITCHER, so adding or reordering constants changes which entry
     * reports last.
     */
    val isLast: Boolean get() = ordinal == ENUM_SIZE - 1

    companion object {
        private val ENUM_SIZE = values().size
    }
}
