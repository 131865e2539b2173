/*
 * Error callback that accepts any throwable, discards it and returns Unit.
 */
package app.settings

object IgnoreErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = Unit
}
