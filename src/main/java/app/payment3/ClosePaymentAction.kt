/*
 * Forwards a close request from the payment screen as a single event on its close subject.
 */
package app.payment3

import app.dormetor.DefaultHolder

class ClosePaymentAction(private val viewModel: PaymentViewModel) :
        () -> Unit {
    override fun invoke() {
        viewModel.closeSubject.onNext(DefaultHolder.instance)
    }
}
