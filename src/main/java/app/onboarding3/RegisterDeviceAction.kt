/*
 * Registers the device off the main thread each time it is triggered.
 */
package app.onboarding3

import app.dormetor.DefaultHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.functions.Function1

internal class RegisterDeviceAction(private val viewModel: SmsAuthViewModel) : Function1<DefaultHolder, Unit> {

    override fun invoke(n: DefaultHolder) {
        // Errors first go to ResendOnErrorAction, whose result is cast to Completable to continue
        // the chain; errors left after that reach ResetOnErrorAction, and completion runs
        // StartObserversAction.
        val single = viewModel.manager.registerDevice(true).onErrorResumeNext { ResendOnErrorAction(viewModel)(it) as Completable }
                .subscribeOn(Schedulers.io()).subscribeBy(
            ResetOnErrorAction(viewModel),
            StartObserversAction(viewModel)
        )
        single.addTo(viewModel.disposables)
    }
}
