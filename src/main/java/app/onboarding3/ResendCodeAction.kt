package app.onboarding3

import app.dormetor.DefaultHolder
import kotlin.jvm.functions.Function1

class ResendCodeAction(private val viewModel: SmsAuthViewModel) : Function1<DefaultHolder, Unit> {

    override fun invoke(n: DefaultHolder) {
        viewModel.canVerify = true
        // Each resend uses one attempt; after the third, the counter resets to 3, the code is
        // cleared and a block is signalled.
        viewModel.maxAttempts--
        if (viewModel.maxAttempts > 0) viewModel.resetSignal.c(DefaultHolder.instance)
        else { // Blocked!
            viewModel.maxAttempts = 3
            viewModel.smsCode.h("")
            viewModel.blockedSignal.c(DefaultHolder.instance)
        }
    }
}
