/*
 * On failure, allows verification again on the view model and emits a retry error signal; the
 * exception itself is ignored.
 */
package app.onboarding3

import app.dormetor.DefaultHolder
import kotlin.jvm.functions.Function1

internal class PhoneAuthFailureHandler(private val viewModel: SmsAuthViewModel) : Function1<Exception, Unit> {

    override fun invoke(e: Exception) {
        viewModel.canVerify = true
        viewModel.retryErrorSignal.onNext(DefaultHolder.instance)
    }
}
