/*
 * Turns a Boolean into a signal: true emits Signal on viewModel.retrySignal and false emits it on
 * viewModel.refreshSignal, so exactly one subject fires per value.
 */
package app.paycard

import core.Signal
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class LandingStateObserver(val viewModel: PaymentCardViewModel) :
    Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    override fun invoke(isOpenLanding: Boolean) {
        if (isOpenLanding) {
            viewModel.retrySignal.onNext(Signal)
        } else {
            viewModel.refreshSignal.onNext(Signal)
        }
    }
}
