/*
 * Defers one argument-less preference reset into an RxJava Action, chosen by selector.
 */
package app.account4

import io.reactivex.rxjava3.functions.Action

// Runs the argument-less preference action chosen by [selector].
class VoidActionRunnable(
    val owner: CommonPreferencesRepository,
    val selector: Int
) : Action {
    override fun run() {
        // Selector 0 clears the session and 1 clears the cache; any other value resets everything.
        when (selector) {
            0 -> owner.commonPreferences.clearSession()
            1 -> owner.commonPreferences.clearCache()
            else -> owner.commonPreferences.resetAll()
        }
    }
}
