/*
 * On any error, reopens SMS code verification and tells observers through retryErrorSignal that a
 * retry may start.
 */
package app.onboarding3

import app.dormetor.DefaultHolder

internal class ResetOnErrorAction(private val viewModel: SmsAuthViewModel) : ((@ParameterName("p1") Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        viewModel.canVerify = true
        viewModel.retryErrorSignal.onNext(DefaultHolder.instance)
    }
}
