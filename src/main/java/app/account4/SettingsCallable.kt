/*
 * Defers one preference read into a Callable chosen by selector, so the read happens only when
 * call runs.
 */
package app.account4

import java.util.concurrent.Callable

// Reads the preference value chosen by [selector].
class SettingsCallable(
    val owner: CommonPreferencesRepository,
    val selector: Int
) : Callable<Any?> {
    /**
     * The result is untyped, so callers cast it to the chosen getter's type; for example, selector
     * 3 yields the isSwitchEnabled value, and any selector outside 0 to 13 reads the timeout.
     */
    override fun call(): Any? = when (selector) {
        0 -> owner.commonPreferences.getAccountId()
        1 -> owner.commonPreferences.getLastSync()
        2 -> owner.commonPreferences.videoSetting
        3 -> owner.commonPreferences.isSwitchEnabled()
        4 -> owner.commonPreferences.getUserId()
        5 -> owner.commonPreferences.getUserName()
        6 -> owner.commonPreferences.iqChatSetting
        7 -> owner.commonPreferences.isPlaying()
        8 -> owner.commonPreferences.displayMode
        9 -> owner.commonPreferences.isSignedIn()
        10 -> owner.commonPreferences.getHost()
        11 -> owner.commonPreferences.getSessionToken()
        12 -> owner.commonPreferences.getLastUpdated()
        13 -> owner.commonPreferences.isAdsEnabled()
        else -> owner.commonPreferences.getTimeout()
    }
}
