/*
 * Replaces the view model's full bank list with the banks in a result, then reruns the query
 * filter so bankListSubject emits.
 */
package app.bankaccount

import app.log.Logger
import app.payment.model.BankResult
import app.payment.model.BankType
import app.payment2.Bank

class BankResultHandler(private val viewModel: BankAccountViewModel3) : (BankResult) -> Unit {

    override fun invoke(bankResult: BankResult) {
        Logger.logVerbose("bankSelection getBankStream size = ${bankResult.banks?.size}")
        Logger.logVerbose("bankSelection getBankStream = ${bankResult.banks}")

        // Cleared first so earlier results don't pile up; a null banks field leaves the list
        // empty, and an empty list is emitted.
        viewModel.banks.clear()
        val banks = bankResult.banks?.map {
            // A bank with no type defaults to LOCALBANK.
            Bank(
                bankType = it.bankType ?: BankType.LOCALBANK,
                bankCode = it.bankCode,
                bankName = it.bankName,
                variant = it.variant,
                termsUrl = it.termsUrl
            )
        }.orEmpty()
        viewModel.banks.addAll(banks)
        BankAccountViewModel3.filterBanks(viewModel)
    }
}
