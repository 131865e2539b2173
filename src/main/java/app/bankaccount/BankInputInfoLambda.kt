/*
 * Turns a customer token into the chosen bank's input information. It calls registerCard with the
 * token and hands the result to BankListMapper, along with the manager and the view model's
 * bankCode as read at invocation time.
 */
package app.bankaccount

import io.reactivex.rxjava3.core.Single
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto
import kotlin.jvm.internal.Lambda
import payment.BankListMapper

class BankInputInfoLambda(private val viewModel: BankAccountViewModel2) : Lambda<Single<CSPAccountInstantInputInformationQueryResultDto>>(1),
    (String) -> Single<CSPAccountInstantInputInformationQueryResultDto> {
    override fun invoke(token: String): Single<CSPAccountInstantInputInformationQueryResultDto> {
        val manager = viewModel.manager
        val bankCode = viewModel.bankCode

        return manager.cspHelper.registerCard(token)
            .flatMap(BankListMapper(manager, bankCode)::invoke)
    }
}
