/*
 * Each call allows verification again and spends one retry: starting from 3, the first two calls
 * signal a reset, and the third restores 3, clears the SMS code and signals a block.
 */
package app.onboarding3

import app.dormetor.DefaultHolder
import kotlin.jvm.functions.Function1

internal class ResendCodeAction(private val viewModel: SmsAuthViewModel) : Function1<DefaultHolder, Unit> {

    override fun invoke(n: DefaultHolder) {
        viewModel.canVerify = true
        viewModel.retryCount--
        if (viewModel.retryCount > 0) viewModel.resetSignal.onNext(DefaultHolder.instance)
        else { // Blocked!
            viewModel.retryCount = 3
            viewModel.smsCode.set("")
            viewModel.blockedSignal.onNext(DefaultHolder.instance)
        }
    }
}
