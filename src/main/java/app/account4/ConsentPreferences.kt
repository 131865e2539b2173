package app.account4

import android.content.SharedPreferences

/**
 * The consent values kept in the given preferences. Writes of the notification flag are held in
 * one editor until [flush] commits them; the notification flag shares its key with
 * NotificationPreferences, so both read the same setting.
 */
class ConsentPreferences(private val preferences: SharedPreferences) {

    private val pending: SharedPreferences.Editor = preferences.edit()

    fun setNotifications(enabled: Boolean) {
        pending.putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled)
    }

    /** Commits the held writes at once. */
    fun flush() {
        pending.commit()
    }

    /** The consent instruction the remote config fixed last ("" when none). */
    var overwriteFixConsentInstruction: String
        get() = preferences.getString(KEY_OVERWRITE_FIX_CONSENT_INSTRUCTION, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_OVERWRITE_FIX_CONSENT_INSTRUCTION, value).apply()
        }

    private companion object {
        const val KEY_NOTIFICATIONS_ENABLED = "settings_notifications_enabled"
        const val KEY_OVERWRITE_FIX_CONSENT_INSTRUCTION = "pref_key_overwrite_fix_consent_instruction"
    }
}
