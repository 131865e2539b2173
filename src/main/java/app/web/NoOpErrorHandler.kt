/*
 * Error handler that discards every throwable, with no logging or rethrow.
 */
package app.web

object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // nop
    }
}
