/*
 * Error callback that accepts any Throwable and does nothing with it.
 */
package app.preferences.ui

object IgnoreErrorAction2 : (Throwable) -> Unit
{
    override fun invoke(throwable: Throwable)
    {
        // Errors are ignored.
    }
}
