/*
 * A reusable error callback that logs the throwable's message and the throwable itself through
 * Logger.
 */
package app.memberid

import app.log.Logger

object LogErrorAction: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.logger.logError("error: ${error.message}", error)
    }
}
