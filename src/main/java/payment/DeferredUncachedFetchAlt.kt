/*
 * Defers registerCreditCard(false) until invoked and returns its result unchanged.
 */
package payment

import kotlin.jvm.internal.Lambda

class DeferredUncachedFetchAlt(val manager: PaymentDataManager) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = manager.registerCreditCard(false)
}
