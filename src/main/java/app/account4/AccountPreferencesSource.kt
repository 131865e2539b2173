package app.account4

import android.content.SharedPreferences

/**
 * The account store of the app's earlier versions: one flat set of keys, no regions. It is read
 * once to move its account into [AccountPreferences] and then erased.
 */
open class AccountPreferencesSource(private val preferences: SharedPreferences) :
    BaseAccountPreferences(preferences) {

    override fun getDeviceHash(): String? = preferences.getString(KEY_DEVICE_HASH, null)

    override fun getLoginHash(): String? = preferences.getString(KEY_LOGIN_HASH, null)

    fun isLoggedIn(): Boolean = preferences.getBoolean(KEY_LOGGED_IN, false)

    /** Nothing to move: neither hash was ever stored. */
    fun isEmpty(): Boolean = isDeviceAndLoginEmpty()

    /** Stored data left to move into the new store. */
    fun needsMigration(): Boolean = !isEmpty()

    /**
     * A stored login hash can be replaced on the server (PUT devices/auth); without one the new
     * hashes are registered from scratch.
     */
    fun isRecursive(): Boolean = getLoginHash() != null

    fun commit() {
        preferences.edit().commit()
    }

    fun erase() {
        preferences.edit().clear().commit()
    }
}
