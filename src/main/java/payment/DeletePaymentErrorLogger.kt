/*
 * Error callback that logs a deletePayment failure with the throwable's string form.
 */
package payment

import app.log.Logger

object DeletePaymentErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.logError("PaymentDataManager::ERROR :: deletePayment :$error")
    }
}
