package payment

import api.handleAuthErrorCompletable
import kotlin.jvm.internal.Lambda

class PaymentMethodFetchWithRetry(val manager: PaymentDataManager) : Lambda<Any>(0), () -> Any {
    /**
     * Passes a fresh instance of itself as the retry after an auth error, with false for the flag.
     */
    override fun invoke(): Any = manager.remote.fetchPaymentMethod().handleAuthErrorCompletable(manager.devicesManager,
            false, PaymentMethodFetchWithRetry(manager))
}
