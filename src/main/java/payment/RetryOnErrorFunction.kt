package payment

import api.handleAuthErrorCompletable
import kotlin.jvm.internal.Lambda

class RetryOnErrorFunction(val manager: PaymentDataManager) : Lambda<Any>(1), (Throwable) -> Any {

    /**
     * Retries with true, then chains retryPendingRegistration(true) after the fetch.
     */
    override fun invoke(error: Throwable): Any = manager.remote.fetchPaymentMethod().handleAuthErrorCompletable(manager.devicesManager,
            true, PaymentMethodFetchWithRetry(manager)).c(manager.retryPendingRegistration(true))
}
