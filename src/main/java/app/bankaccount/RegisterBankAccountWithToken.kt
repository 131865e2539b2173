package app.bankaccount

import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto
import payment.BankAccountRegistration

class RegisterBankAccountWithToken(private val viewModel: BankAccountViewModel2) : (String) -> Any {

    /**
     * The card registration must succeed before the account is registered with the current form
     * values.
     */
    override fun invoke(token: String) =
        viewModel.manager.cspHelper
            .registerCard(token)
            .flatMap(
                BankAccountRegistration(
                    viewModel.manager,
                    viewModel.accountNumber.get(),
                    viewModel.bankCode,
                    viewModel.branchCode.get(),
                    viewModel.depositType.get()?.codeCSP,
                    viewModel.fullKana,
                    viewModel.inputInformation.get() ?: CSPAccountInstantInputInformationQueryResultDto(),
                    viewModel.cspDelegate!!
                )
            )
}
