package app.common2

import app.log.Logger
import kotlin.jvm.internal.Lambda

/**
 * Singleton error callback that logs through Logger; a null message prints as "error: null".
 */
object LogErrorHandler : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.logger.logError("error: " + e.message, e)
    }
}
