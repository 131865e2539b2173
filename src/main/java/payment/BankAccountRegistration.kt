package payment

import app.payment.BankPayRegisterTask
import jp.cyvotec.sppay.sdk.api.account.bankpay.CSPAccountBankPayDelegate
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto
import app.payment.model.ApiResultBase
import yo.h_2
import kotlin.jvm.internal.Lambda

class BankAccountRegistration(
        val manager: PaymentDataManager,
        val token: String,
        val bankCode: String,
        val branchCode: String,
        val accountNumber: String,
        val accountName: String,
        val inputInformation: CSPAccountInstantInputInformationQueryResultDto,
        val delegate: CSPAccountBankPayDelegate) : Lambda<Any>(1), (ApiResultBase) -> Any {

    /**
     * The previous result is ignored. The task takes branch code and account number before bank
     * code, unlike the constructor order.
     */
    override fun invoke(ignored: ApiResultBase): Any = h_2(BankPayRegisterTask(manager.cspHelper,
            token, branchCode, accountNumber, bankCode, accountName, inputInformation, delegate), 1)
}
