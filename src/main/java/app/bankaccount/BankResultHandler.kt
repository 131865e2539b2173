package app.bankaccount

import app.log.Logger
import app.payment.model.BankResult
import app.payment.model.BankType
import app.payment2.Bank

class BankResultHandler(private val viewModel: BankAccountViewModel3) : (BankResult) -> Unit {

    override fun invoke(bankResult: BankResult) {
        Logger.logVerbose("bankSelection getBankStream size = ${bankResult.items?.size}")
        Logger.logVerbose("bankSelection getBankStream = ${bankResult.items}")

        // The list is cleared before refilling, so a response with null items leaves it empty
        // rather than keeping stale banks.
        viewModel.banks.clear()
        val banks = bankResult.items?.map {
            // A missing bank type falls back to LOCALBANK.
            Bank(
                bankType = it.bankType ?: BankType.LOCALBANK,
                variantCode = it.bankCode,
                variantName = it.bankName,
                displayName = it.variant,
                regulationUrl = it.regulationUrl
            )
        }.orEmpty()
        viewModel.banks.addAll(banks)
        // Filtering runs right after the reload, so the current search query applies to the new
        // list.
        BankAccountViewModel3.filterBanks(viewModel)
    }
}
