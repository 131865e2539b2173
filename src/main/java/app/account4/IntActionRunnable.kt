package app.account4

import oo.a_2

// Applies an int preference action chosen by [selector].
class IntActionRunnable(
    val owner: CommonPreferencesRepository,
    val value: Int,
    val selector: Int
) : a_2 {
    /**
     * The owner and value are fixed at construction, so each run applies the same value.
     */
    override fun run() {
        when (selector) {
            0 -> {
                // Volume is written and published to stateSubject only while getQueueSize is
                // non-negative.
                if (owner.commonPreferences.getQueueSize() >= 0) {
                    owner.commonPreferences.setVolume(value)
                    owner.stateSubject.c(value)
                }
            }

            1 -> owner.commonPreferences.setQuality(value)
            else -> owner.notificationUnreadSubject.c(value)
        }
    }
}
