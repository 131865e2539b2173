package payment

import app.api.handleAuthErrorCompletable
import io.reactivex.rxjava3.core.Completable

class RetryOnErrorFunction(val manager: PaymentDataManager) : (Throwable) -> Completable {

    /**
     * Retries with true, then chains retryPendingRegistration(true) after the fetch.
     */
    override fun invoke(error: Throwable): Completable = manager.remote.fetchPaymentMethod().handleAuthErrorCompletable(manager.devicesManager,
            true, PaymentMethodFetchWithRetry(manager)).andThen(manager.retryPendingRegistration(true))
}
