package app.paycard

import app.dormetor.DefaultHolder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ActionEventObserver(val viewModel: PaymentCardViewModel) :
    Lambda<Unit>(1),
    Function1<DefaultHolder, Unit> {
    override fun invoke(value: DefaultHolder) {
        // Any action event is turned into an error signal; the value itself is ignored.
        viewModel.errorSignal.onNext(DefaultHolder.instance)
    }
}
