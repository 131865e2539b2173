/*
 * When invoked, pushes the shared holder instance into the view model's verification start signal.
 */
package app.onboarding3

import app.dormetor.DefaultHolder
import kotlin.jvm.functions.Function0

internal class EmitUnitOnInvoke(private val viewModel: SmsAuthViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.verificationStartSignal.onNext(DefaultHolder.instance)
    }
}
