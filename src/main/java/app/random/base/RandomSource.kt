package app.random.base

import java.util.Random

/**
 * A source of random numbers backed by a java.util.Random.
 */
abstract class RandomSource {

    abstract fun random(): Random

    /** A number from lowerBound (inclusive) to upperBound (exclusive). */
    abstract fun nextInt(lowerBound: Int, upperBound: Int): Int
}
