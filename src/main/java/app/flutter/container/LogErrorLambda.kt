/*
 * Passes each received error to the shared logger at verbose level.
 */
package app.flutter.container

import app.log.Logger

object LogErrorLambda : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.logger.logVerboseThrowable(error)
    }
}
