package payment

import app.payment.CyvotecRequestTask
import app.payment.model.AccountOtaTokenResult
import io.reactivex.rxjava3.core.Single

class CardInfoFetch(val manager: PaymentDataManager, val cardId: String) : (Any) -> Single<AccountOtaTokenResult> {

    /**
     * The incoming result is unused; this only chains the card info request after it.
     */
    override fun invoke(ignored: Any): Single<AccountOtaTokenResult> {
        // fails early when the CSP helper has not been set up yet
        manager.cspHelper
        return Single.fromCallable(CyvotecRequestTask(cardId, CyvotecRequestTask.OP_MAIN)).map { it as AccountOtaTokenResult }
    }
}
