/*
 * Adapts a Kotlin two-argument lambda to RxJava's BiFunction, as Single.zip needs.
 */
package app.order

import io.reactivex.rxjava3.functions.BiFunction

class PairCombiner<A : Any, B : Any, R : Any>(
        private val combiner: (A, B) -> R
) : BiFunction<A, B, R> {
    override fun apply(a: A, b: B): R {
        return combiner(a, b)
    }
}
