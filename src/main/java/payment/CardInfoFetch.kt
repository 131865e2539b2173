package payment

import app.payment.CyvotecRequestTask
import app.payment.model.ApiResultBase
import yo.h_2
import kotlin.jvm.internal.Lambda

class CardInfoFetch(val manager: PaymentDataManager, val cardId: String) : Lambda<Any>(1), (ApiResultBase) -> Any {

    /**
     * The incoming result is unused; this only chains the card info request after it.
     */
    override fun invoke(ignored: ApiResultBase): Any {
        // fails early when the CSP helper has not been set up yet
        manager.cspHelper
        return h_2(CyvotecRequestTask(cardId, 0), 1)
    }
}
