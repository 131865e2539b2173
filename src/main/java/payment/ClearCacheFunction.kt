/*
 * Passes an OTA token result through unchanged. On an error result it first empties the manager's
 * token cache, nulling the value and zeroing expiresAt.
 */
package payment

import app.payment.model.AccountOtaTokenResult
import io.reactivex.rxjava3.core.Single

class ClearCacheFunction(val manager: PaymentDataManager) : (AccountOtaTokenResult) -> Single<AccountOtaTokenResult> {

    override fun invoke(result: AccountOtaTokenResult): Single<AccountOtaTokenResult> {
        if (result.isError) {
            manager.tokenCache.value = null
            manager.tokenCache.expiresAt = 0L
        }
        return Single.just(result)
    }
}
