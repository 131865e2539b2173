package app.bankaccount

import app.log.Logger
import app.util.AppUtils

/**
 * Logs a failed registration request to the backend; the error still reaches the subscriber.
 */
object PrepareRegistrationErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.logVerbose(AppUtils.concatThrowable("RegisterBankAccount to BFF error : ", throwable))
    }
}
