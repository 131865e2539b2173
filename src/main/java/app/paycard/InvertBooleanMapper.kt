/*
 * Returns the negation of its Boolean input, as an inverting mapper.
 */
package app.paycard

internal object InvertBooleanMapper : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return !p1
    }
}
