package app.order

import oo.b_2

/**
 * Adapts a Kotlin lambda to the two-argument combiner interface.
 */
class PairCombiner<A, B, R>(
        private val combiner: (A, B) -> R
) : b_2<A, B, R> {
    override fun apply(a: A, b: B): R {
        return combiner(a, b)
    }
}
