package app.account4

import android.content.SharedPreferences

/**
 * Whether push notifications are on, and when the notification list was last reset, kept in the
 * given preferences. The on/off flag shares its key with BaseSettingsStore.setNotificationsEnabled,
 * so both stores read the same setting.
 */
class NotificationPreferences(private val preferences: SharedPreferences) {

    fun isNotificationEnabled(): Boolean =
        preferences.getBoolean(KEY_NOTIFICATIONS_ENABLED, false)

    fun setNotificationEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled).apply()
    }

    /** When the notifications were last reset, in epoch milliseconds; 0 when never. */
    fun getNotificationTimestamp(): Long = preferences.getLong(KEY_NOTIFICATION_TIMESTAMP, 0L)

    /** Records now as the time the notifications were reset. */
    fun resetNotificationTimestamp() {
        preferences.edit().putLong(KEY_NOTIFICATION_TIMESTAMP, System.currentTimeMillis()).apply()
    }

    private companion object {
        const val KEY_NOTIFICATIONS_ENABLED = "settings_notifications_enabled"
        const val KEY_NOTIFICATION_TIMESTAMP = "settings_notification_timestamp"
    }
}
