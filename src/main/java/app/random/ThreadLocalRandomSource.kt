/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom, so threads never share one
 * generator instance.
 */
package app.random

import app.random.base.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {

    override fun random(): Random {
        return ThreadLocalRandom.current()
    }

    override fun nextInt(
        lowerBound: Int,
        upperBound: Int
    ): Int {
        // The upper bound is exclusive and must exceed lowerBound: nextInt(1, 4) yields 1, 2 or 3.
        return ThreadLocalRandom.current().nextInt(lowerBound, upperBound)
    }
}
