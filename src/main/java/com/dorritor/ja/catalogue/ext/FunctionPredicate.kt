package com.dorritor.ja.catalogue.ext

import io.reactivex.rxjava3.functions.Predicate

/**
 * Adapts a Kotlin function to the predicate interface.
 */
class FunctionPredicate<T : Any>(private val function: Function1<T, Boolean>) : Predicate<T> {
    /**
     * Delegates straight to the wrapped function, so the predicate holds no state of its own.
     */
    override fun test(t: T): Boolean {
        return function(t)
    }
}
