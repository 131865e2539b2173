/*
 * Error callback that logs a fetchBanks failure, appending the throwable's string form.
 */
package payment

import app.log.Logger

object FetchBanksErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.logError("PaymentDataManager::ERROR :: fetchBanks :$throwable")
    }
}
