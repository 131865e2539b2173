/*
 * Logs a fixed verbose message under the "UQPAY" tag. Only that message is logged, not the error
 * itself.
 */
package app.flutter.container

import app.log.Logger

object LogPayErrorLambda : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val logger = Logger.logger
        logger.setTag("UQPAY")
        logger.logVerbose("showPayCompletionBottomSheet error")
    }
}
