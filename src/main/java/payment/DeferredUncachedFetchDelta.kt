/*
 * Defers deleteDeviceWithdrawal(false) until invoked and returns its result unchanged.
 */
package payment

import kotlin.jvm.internal.Lambda

class DeferredUncachedFetchDelta(val manager: PaymentDataManager) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = manager.deleteDeviceWithdrawal(false)
}
