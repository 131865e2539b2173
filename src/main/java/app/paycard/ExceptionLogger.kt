/*
 * Reports each exception's message, possibly null, to paymentCallback.reportError, together with a
 * new Exception that wraps it as cause.
 */
package app.paycard

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ExceptionLogger(val viewModel: PaymentCardViewModel) :
    Lambda<Unit>(1),
    Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        val exception = Exception(e)
        viewModel.paymentCallback.reportError(e.message, exception)
    }
}
