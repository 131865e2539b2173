/*
 * Function object that starts a bank lookup for its fixed bankCode through the manager's
 * cspHelper.
 */
package payment

import io.reactivex.rxjava3.core.Single
import jp.cyvotec.sppay.sdk.dto.account.instant.CSPAccountInstantInputInformationQueryResultDto

class BankListMapper(
    private val manager: PaymentDataManager,
    private val bankCode: String,
) : (Any) -> Single<CSPAccountInstantInputInformationQueryResultDto> {
    /**
     * The argument p is never read; only the constructor's bankCode shapes the request.
     */
    override fun invoke(p: Any): Single<CSPAccountInstantInputInformationQueryResultDto> {
        return manager.cspHelper.getBanks(bankCode)
    }
}
