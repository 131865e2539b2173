package payment

import app.payment.model.AccountOtaTokenResult
import mo.q_2
import kotlin.jvm.internal.Lambda

class ClearCacheFunction(val manager: PaymentDataManager) : Lambda<Any>(1), (AccountOtaTokenResult) -> Any {

    override fun invoke(result: AccountOtaTokenResult): Any {
        // Only an error result drops the default card cache; success leaves it untouched.
        if (result.isError) {
            manager.defaultCardCache.cachedValue = null
            manager.defaultCardCache.cachedAt = 0L
        }
        // The result is passed on whether or not the cache was cleared.
        return q_2.f(result)
    }
}
