package app.common

import java.util.concurrent.TimeUnit

class DebouncedStateHolder {

    /**
     * Starts as true.
     */
    val stateSubject: jp.a_2<Boolean> = jp.a_2.r(true)

    fun observeDebounced(): so.i_2 {
        val setTrueAction = SetTrueAction(this)
        // Emits the negated state, waits 500 ms of quiet, then resets the subject to true.
        return xo.p_2(stateSubject) { BooleanNegator(it) }
                .f(500L, TimeUnit.MILLISECONDS)
                .m({ setTrueAction(it) }, qo.a_2.e, qo.a_2.c) as so.i_2
    }
}
