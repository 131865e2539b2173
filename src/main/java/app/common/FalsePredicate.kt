/*
 * Predicate that rejects every input, returning false whatever it is given.
 */
package app.common

internal object FalsePredicate : Function1<Any?, Boolean> {
    override fun invoke(it: Any?) = false
}
