/*
 * Defers one string-argument preference change into an RxJava Action; selector picks which call
 * receives argument.
 */
package app.account4

import io.reactivex.rxjava3.functions.Action

// Applies a string preference action chosen by [selector].
class StringActionRunnable(
    val owner: CommonPreferencesRepository,
    val argument: String,
    val selector: Int
) : Action {
    override fun run() {
        when (selector) {
            0 -> owner.commonPreferences.saveFavorite(argument)
            1 -> owner.commonPreferences.removeItem(argument)
            // Selector 2 stores nothing; it only emits argument on lastMessageIdSubject.
            2 -> owner.lastMessageIdSubject.onNext(argument)
            3 -> owner.commonPreferences.selectedData = argument
            4 -> owner.commonPreferences.setAccessToken(argument)
            else -> owner.commonPreferences.deleteEntry(argument)
        }
    }
}
