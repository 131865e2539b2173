/*
 * Defers one long preference write (start time, playback position or timestamp) into an RxJava
 * Action, chosen by selector.
 */
package app.account4

import io.reactivex.rxjava3.functions.Action

// Applies a long preference action chosen by [selector].
class LongActionRunnable(
    val owner: CommonPreferencesRepository,
    val value: Long,
    val selector: Int
) : Action {
    override fun run() {
        // Any selector other than 0 or 1 writes the timestamp.
        when (selector) {
            0 -> owner.commonPreferences.setStartTime(value)
            1 -> owner.commonPreferences.setPlaybackPosition(value)
            else -> owner.commonPreferences.setTimestamp(value)
        }
    }
}
