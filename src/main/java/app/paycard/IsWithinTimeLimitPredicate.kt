/*
 * Returns true when timeLeft is at most 40, zero and negatives included.
 */
package app.paycard

internal object IsWithinTimeLimitPredicate : (Long) -> Boolean {
    override fun invoke(timeLeft: Long) = timeLeft <= 40L
}
