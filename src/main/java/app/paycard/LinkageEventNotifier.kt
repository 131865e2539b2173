/*
 * Ignores the Boolean it receives and emits Signal on the view model's dismissSignal.
 */
package app.paycard

import core.Signal

internal class LinkageEventNotifier(private val viewModel: PaymentCardViewModel) :
        (Boolean) -> Unit {
    override fun invoke(param: Boolean) {
        viewModel.dismissSignal.onNext(Signal)
    }
}
