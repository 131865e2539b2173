/*
 * Wraps the manager's fetchPaymentAccounts call as a no-argument function that returns its result.
 */
package payment

import kotlin.jvm.internal.Lambda

internal class PaymentMethodsLoader(private val manager: PaymentDataManager) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return manager.fetchPaymentAccounts()
    }
}
