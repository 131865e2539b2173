package app.bankaccount

import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto

/**
 * Keeps the fetched input information, which says which form fields the bank requires, and
 * recomputes the confirm state against it.
 */
internal class InputInformationSuccessHandler(
    private val viewModel: BankAccountViewModel2
) : (CSPAccountInstantInputInformationQueryResultDto) -> Unit {
    override fun invoke(inputInformation: CSPAccountInstantInputInformationQueryResultDto) {
        viewModel.inputInformation.set(inputInformation)
        viewModel.updateConfirmEnabled()
    }
}
