/*
 * Logs a fixed message for errors reaching the token registration stage.
 */
package app.cardpayment

import app.log.Logger

internal object TokenRegisterErrorLogger: (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        Logger.logVerbose("Register card error in get access token")
    }
}
