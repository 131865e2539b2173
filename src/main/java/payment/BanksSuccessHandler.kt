/*
 * Success callback for a bank fetch: it logs, then pushes the result to the manager's
 * resultSubject.
 */
package payment

import app.log.Logger
import app.payment.model.BankResult
import app.payment.model.Banks

class BanksSuccessHandler(
    private val manager: PaymentDataManager,
) : (Banks) -> Unit {
    override fun invoke(banks: Banks) {
        Logger.logInfo("PaymentDataManager::SUCCESS::fetchBanks")
        // A null result is swapped for a default-constructed BankResult(), so onNext never
        // receives null.
        manager.resultSubject.onNext(banks.result ?: BankResult())
    }
}
