/*
 * Emits a single submit event on the payment view model when invoked.
 */
package app.payment3

import app.dormetor.DefaultHolder

class OpenCardEventAction(private val viewModel: PaymentViewModel) :
        () -> Unit {
    override fun invoke() {
        viewModel.submitSubject.onNext(DefaultHolder.instance)
    }
}
