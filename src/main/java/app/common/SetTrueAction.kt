/*
 * Pushes true into the holder's subject, ignoring its argument; observeDebounced runs it after
 * debouncing.
 */
package app.common

internal class SetTrueAction(private val stateHolder: DebouncedStateHolder) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        stateHolder.stateSubject.onNext(true)
    }
}
