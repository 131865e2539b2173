/*
 * Defers one int preference write or subject emission into an RxJava Action, chosen by selector.
 */
package app.account4

import io.reactivex.rxjava3.functions.Action

// Applies an int preference action chosen by [selector].
class IntActionRunnable(
    val owner: CommonPreferencesRepository,
    val value: Int,
    val selector: Int
) : Action {
    override fun run() {
        when (selector) {
            0 -> {
                // Volume is stored and pushed to stateSubject only while the queue size is
                // non-negative; otherwise selector 0 does nothing.
                if (owner.commonPreferences.getQueueSize() >= 0) {
                    owner.commonPreferences.setVolume(value)
                    owner.stateSubject.onNext(value)
                }
            }

            1 -> owner.commonPreferences.setQuality(value)
            else -> owner.notificationUnreadSubject.onNext(value)
        }
    }
}
