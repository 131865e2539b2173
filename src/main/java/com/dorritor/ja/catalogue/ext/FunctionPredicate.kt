package com.dorritor.ja.catalogue.ext

import oo.h_2

/**
 * Adapts a Kotlin function to the predicate interface.
 */
class FunctionPredicate<T>(private val function: Function1<T, Boolean>) : h_2<T> {
    /**
     * Delegates straight to the wrapped function, so the predicate holds no state of its own.
     */
    override fun test(t: T): Boolean {
        return function(t)
    }
}
