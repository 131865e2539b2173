/*
 * Wraps a bank-pay registration in a deferred Single, ignoring the invoke argument. Each invoke
 * builds a BankPayRegisterTask from the manager's CSP helper and the stored account fields, so
 * cspHelper is read at invoke time. The task itself runs only when the Single is subscribed, and
 * its result is cast to CSPAccountRegisterResultDto.
 */
package payment

import app.payment.BankPayRegisterTask
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayDelegate
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto
import jp.cyvotec.sppay.sdk.dto.account.CSPAccountRegisterResultDto
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.internal.Lambda

class BankAccountRegistration(
        val manager: PaymentDataManager,
        val token: String?,
        val bankCode: String,
        val branchCode: String?,
        val accountNumber: String?,
        val accountName: String,
        val inputInformation: CSPAccountInstantInputInformationQueryResultDto,
        val delegate: CSPAccountBankPayDelegate) : Lambda<Single<CSPAccountRegisterResultDto>>(1), (Any) -> Single<CSPAccountRegisterResultDto> {

    /**
     * The task takes the fields in a different order from the constructor: token, branchCode,
     * accountNumber, bankCode, accountName.
     */
    override fun invoke(ignored: Any): Single<CSPAccountRegisterResultDto> = Single.fromCallable(BankPayRegisterTask(manager.cspHelper,
            token, branchCode, accountNumber, bankCode, accountName, inputInformation, delegate)).map { it as CSPAccountRegisterResultDto }
}
