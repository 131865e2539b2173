/*
 * Predicate that is true only for the Green state and false for every other startup state.
 */
package app.gate

import kotlin.jvm.internal.Lambda

object IsGreenStatePredicate : Lambda<Boolean>(1), (StartupPresenter.State) -> Boolean {

    override operator fun invoke(state: StartupPresenter.State): Boolean =
        state == StartupPresenter.State.Green
}
