/*
 * True only for strings with at least one non-whitespace character.
 */
package app.paycard

internal object IsNotBlankPredicate : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        return p1.isNotBlank()
    }
}
