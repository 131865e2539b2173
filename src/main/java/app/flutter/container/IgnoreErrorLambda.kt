/*
 * Takes a Throwable and does nothing, so the error is swallowed.
 */
package app.flutter.container

object IgnoreErrorLambda : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
