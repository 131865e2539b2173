/*
 * Deferred call that runs manager.deletePayment for the stored request and key, with false as its
 * third argument.
 */
package payment

import app.payment2.PaymentMethodType

class PaymentOptionsFetcher(
    private val manager: PaymentDataManager,
    private val request: PaymentMethodType,
    private val key: String,
) : () -> Any? {
    override fun invoke(): Any? {
        return manager.deletePayment(request, key, false)
    }
}
