/*
 * Returns its Boolean input unchanged, as a pass-through mapper.
 */
package app.paycard

internal object IdentityBooleanMapper : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return p1
    }
}
