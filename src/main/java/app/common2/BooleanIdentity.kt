/*
 * Singleton Boolean function that returns each argument it receives unchanged.
 */
package app.common2

object BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(bool: Boolean): Boolean = bool
}
