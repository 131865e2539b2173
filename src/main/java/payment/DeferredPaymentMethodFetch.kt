/*
 * Defers activating the given payment method until invoked, then returns
 * activatePayment(paymentMethod, false) unchanged.
 */
package payment

import app.payment.model.ActivationData
import kotlin.jvm.internal.Lambda

class DeferredPaymentMethodFetch(val manager: PaymentDataManager, val paymentMethod: ActivationData) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = manager.activatePayment(paymentMethod, false)
}
