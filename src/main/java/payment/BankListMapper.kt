package payment

import io.reactivex.Single
import app.payment.model.ApiResultBase
import app.payment.model.Banks

/**
 * The upstream result is ignored; each call starts a new bank lookup for the captured bankCode.
 */
class BankListMapper(
    private val manager: PaymentDataManager,
    private val bankCode: String,
) : (ApiResultBase) -> Single<Banks> {
    override fun invoke(p: ApiResultBase): Single<Banks> {
        return manager.cspHelper.getBanks(bankCode)
    }
}
