/*
 * Pushes false into the holder's subject, ignoring its argument; an active debounced observer
 * later restores true.
 */
package app.common

internal class SetFalseAction(private val stateHolder: DebouncedStateHolder) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        return stateHolder.stateSubject.onNext(false)
    }
}
