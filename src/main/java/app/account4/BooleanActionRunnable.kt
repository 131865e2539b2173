/*
 * Defers one boolean preference write into an RxJava Action; selector picks the setter, and flag
 * is the value written.
 */
package app.account4

import io.reactivex.rxjava3.functions.Action

// Applies a boolean preference action chosen by [selector].
class BooleanActionRunnable(
    val owner: CommonPreferencesRepository,
    val flag: Boolean,
    val selector: Int
) : Action {
    override fun run() {
        // Selector 0 writes both repeat and auto-login; any value other than 0 to 4, negatives
        // included, falls through to notifications.
        when (selector) {
            0 -> {
                owner.commonPreferences.setRepeat(flag)
                owner.commonPreferences.setAutoLogin(flag)
            }

            1 -> owner.commonPreferences.setShuffle(flag)
            2 -> owner.commonPreferences.setMuted(flag)
            3 -> owner.commonPreferences.setHdEnabled(flag)
            4 -> owner.commonPreferences.setCaptionsEnabled(flag)
            else -> owner.commonPreferences.setNotificationsEnabled(flag)
        }
    }
}
