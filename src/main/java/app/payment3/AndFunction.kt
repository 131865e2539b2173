/*
 * Non-short-circuit logical AND of two Booleans, usable as a two-argument function value.
 */
package app.payment3

object AndFunction : (Boolean, Boolean) -> Boolean {
    override fun invoke(p1: Boolean, p2: Boolean) = p1 and p2
}
