/*
 * Defers registerNotification(false) until invoked and returns its result unchanged.
 */
package payment

import kotlin.jvm.internal.Lambda

class DeferredUncachedFetchGamma(val manager: PaymentDataManager) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = manager.registerNotification(false)
}
