/*
 * Drops the throwable and always calls errorCallback with null.
 */
package app.common2

class ErrorForwarder(
    private val errorCallback: (String?) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(result: Throwable) {
        errorCallback(null)
    }
}
