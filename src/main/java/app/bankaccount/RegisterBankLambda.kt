/*
 * Starts bank account registration after the device check, unless the manager reports a
 * deactivation state. In that case the state goes out on bankSubject and isSubmitting is reset
 * instead. Otherwise an access token flows through preparation, a registration code and the
 * registration call, ending as a Completable that runs on the IO scheduler and is observed on the
 * main thread.
 */
package app.bankaccount

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Lambda

class RegisterBankLambda(private val viewModel: BankAccountViewModel2) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        viewModel.manager.getDeactivationState()?.let {
            viewModel.bankSubject.onNext(it)
            viewModel.isSubmitting.set(false)
        } ?: run {
            // Emitted before the chain runs, so observers see it even if registration later fails.
            viewModel.finishSubject.onNext(true)
            val accessToken = viewModel.manager.getAccessTokenObservable()
                .doOnError(AccessTokenErrorHandler)
            val prepared = accessToken.flatMap(PrepareRegistrationLambda(viewModel)::invoke)
            val preparedLogged = prepared.doOnError(PrepareRegistrationErrorHandler)
            val registrationCode = preparedLogged.flatMap(RegistrationCodeHandler(viewModel)::invoke)
            val registrationCodeLogged = registrationCode.doOnError(AccessTokenErrorLogger)
            val registered = registrationCodeLogged.flatMap(RegisterBankAccountWithToken(viewModel)::invoke)
            val completion = registered.flatMapCompletable(RegisterResultHandler(viewModel)::invoke)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            completion.subscribeBy(RegisterErrorHandler(viewModel), SubmitBankAccountLambda(viewModel))
                .addTo(viewModel.disposables)
        }
    }
}
