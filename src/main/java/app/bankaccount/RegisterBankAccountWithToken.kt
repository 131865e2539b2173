/*
 * Takes a token and calls cspHelper.registerCard, then flat-maps its result into a
 * BankAccountRegistration built from the view model's form fields. A missing inputInformation
 * falls back to an empty query-result DTO.
 */
package app.bankaccount

import io.reactivex.rxjava3.core.Single
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto
import payment.BankAccountRegistration

class RegisterBankAccountWithToken(private val viewModel: BankAccountViewModel2) :
    (String) -> Single<CSPAccountRegisterResultDto> {

    /**
     * The arguments are read when invoke runs, not when registerCard emits, and a null cspDelegate
     * throws here before the Single is returned.
     */
    override fun invoke(token: String): Single<CSPAccountRegisterResultDto> =
        viewModel.manager.cspHelper
            .registerCard(token)
            .flatMap(
                BankAccountRegistration(
                    viewModel.manager,
                    viewModel.accountNumber.get(),
                    viewModel.bankCode,
                    viewModel.branchCode.get(),
                    viewModel.depositType.get()?.codeCSP,
                    viewModel.getFullKana(),
                    viewModel.inputInformation.get() ?: CSPAccountInstantInputInformationQueryResultDto(),
                    viewModel.cspDelegate!!
                )::invoke
            )
}
