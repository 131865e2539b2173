package account

import app.account4.ReadableAccountPreferences

/**
 * Start-up checks on the stored account state.
 */
object StartupHelper {

    /**
     * A device is activated once the backend has issued its device hash.
     */
    @JvmStatic
    fun isDeviceActivated(accountPreferences: ReadableAccountPreferences): Boolean =
        !accountPreferences.getDeviceHash().isNullOrEmpty()
}
