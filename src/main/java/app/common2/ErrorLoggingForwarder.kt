/*
 * Error callback that logs the throwable through Timber and then passes the same throwable to the
 * wrapped callback.
 */
package app.common2

import kotlin.jvm.internal.Lambda
import timber.log.Timber

class ErrorLoggingForwarder(
    private val errorCallback: (Throwable) -> Unit
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "error on useCase level")
        this.errorCallback(e)
    }
}
