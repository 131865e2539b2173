/*
 * Takes a Throwable and does nothing, so the error is swallowed.
 */
package app.flutter.container

object IgnoreThrowableLambda : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
