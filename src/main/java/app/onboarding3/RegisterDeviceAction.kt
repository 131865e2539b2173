package app.onboarding3

import app.dormetor.DefaultHolder
import kotlin.jvm.functions.Function1

class RegisterDeviceAction(private val viewModel: SmsAuthViewModel) : Function1<DefaultHolder, Unit> {

    override fun invoke(n: DefaultHolder) {
        // Registers the device; on error it runs ResendOnErrorAction and then ResetOnErrorAction.
        // On success it starts the observers. The subscription is added to viewModel.disposables
        // so it is cleared with them.
        val single = ep.f_2.d(
            to.k_2(viewModel.manager.registerDevice(true), ResendOnErrorAction(viewModel))
                .l(ip.a_2.c),
            ResetOnErrorAction(viewModel),
            StartObserversAction(viewModel)
        )
        ep.a_2.b(single, viewModel.disposables)
    }
}
