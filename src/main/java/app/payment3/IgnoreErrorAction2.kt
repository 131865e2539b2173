/*
 * Error callback that accepts any throwable and does nothing with it.
 */
package app.payment3

object IgnoreErrorAction2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // ignore
    }
}
