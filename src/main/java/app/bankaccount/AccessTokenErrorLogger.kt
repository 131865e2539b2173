/*
 * Logs a fixed debug message for any error, ignoring the throwable.
 */
package app.bankaccount

import app.log.Logger

object AccessTokenErrorLogger : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Logger.logDebug("Register bank account error in get access token")
    }
}
