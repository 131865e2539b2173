/*
 * Function object that pushes the Signal object onto viewModel.errorSignal, whatever Signal value
 * it receives.
 */
package app.paycard

import core.Signal
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ActionEventObserver(val viewModel: PaymentCardViewModel) :
    Lambda<Unit>(1),
    Function1<Signal, Unit> {
    override fun invoke(value: Signal) {
        viewModel.errorSignal.onNext(Signal)
    }
}
