/*
 * Logs a fixed message on a token failure, discarding the throwable's details.
 */
package payment

import app.log.Logger
import kotlin.jvm.internal.Lambda

internal object TokenErrorLogger : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        Logger.logError("failed to get a customer access token.")
    }
}
