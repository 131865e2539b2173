/*
 * Matches pairs whose first element equals the held key.
 */
package app.onboarding2

class PairKeyPredicate(private val key: String) : (Pair<String, Any>) -> Boolean {
    override fun invoke(p1: Pair<String, Any>): Boolean = p1.first == key
}
