package app.account4

import android.content.SharedPreferences

/**
 * The backend environment this install talks to, as its code ("1", "2", "3"), kept by the
 * debug settings; null when none was chosen.
 */
class EnvironmentPreferences(private val preferences: SharedPreferences) {
    fun get(): String? = preferences.getString(KEY_ENVIRONMENT, null)

    private companion object {
        const val KEY_ENVIRONMENT = "environment"
    }
}
