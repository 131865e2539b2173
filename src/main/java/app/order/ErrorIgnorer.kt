/*
 * Error handler for Rx subscriptions that discards any Throwable it receives.
 */
package app.order

object ErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // do nothing
    }
}
