package payment

import app.api.handleAuthErrorCompletable
import io.reactivex.rxjava3.core.Completable

class PaymentMethodFetchWithRetry(val manager: PaymentDataManager) : () -> Completable {
    /**
     * Passes a fresh instance of itself as the retry after an auth error, with false for the flag.
     */
    override fun invoke(): Completable = manager.remote.fetchPaymentMethod().handleAuthErrorCompletable(manager.devicesManager,
            false, PaymentMethodFetchWithRetry(manager))
}
