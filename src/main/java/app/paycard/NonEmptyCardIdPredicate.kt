/*
 * Passes a pair only when its second String is non-empty; the first is ignored.
 */
package app.paycard

internal object NonEmptyCardIdPredicate : (Pair<*, String>) -> Boolean {
    override fun invoke(p1: Pair<*, String>): Boolean {
        return p1.second.isNotEmpty()
    }
}
