/*
 * Ignores the error and emits DefaultHolder.instance on the view model's dismiss subject.
 */
package app.payment3

import app.dormetor.DefaultHolder

class DismissErrorHandler(private val viewModel: PaymentViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.dismissSubject.onNext(DefaultHolder.instance)
    }
}
