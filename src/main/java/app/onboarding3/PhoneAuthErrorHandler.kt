/*
 * Exception callback that forwards each exception unchanged to the view model's exception signal.
 */
package app.onboarding3

import kotlin.jvm.functions.Function1

internal class PhoneAuthErrorHandler(private val viewModel: SmsAuthViewModel) : Function1<Exception, Unit> {

    override fun invoke(e: Exception) {
        viewModel.exceptionSignal.onNext(e)
    }
}
