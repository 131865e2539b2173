/*
 * Keeps a Boolean state that starts true and, once observed, goes back to true 500 ms after the
 * last false value.
 */
package app.common

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class DebouncedStateHolder {

    val stateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    fun observeDebounced(): Disposable {
        val setTrueAction = SetTrueAction(this)
        // Only false values pass this filter, so the true that the action then emits is dropped
        // and does not loop.
        return stateSubject.filter { BooleanNegator(it) }
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribe({ setTrueAction(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }
}
