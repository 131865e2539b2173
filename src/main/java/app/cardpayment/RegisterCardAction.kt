/*
 * Starts card registration unless the card manager reports a deactivation state. The steps run in
 * order: access token, registerCreditCard, store the registration code and fetch the customer
 * token, register the card, then activate payment. An error at any step skips the rest and goes to
 * RegisterCardFailureHandler, and completion goes to SubmitVerificationCodeAction.
 */
package app.cardpayment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate

internal class RegisterCardAction(
    private val viewModel: CardRegisterViewModel,
    private val delegate: CSPAccountCreditDelegate
) : () -> Unit {
    override fun invoke() {
        // A non-null deactivation state is forwarded to deviceStatusSubject and no registration
        // starts.
        viewModel.cardManager.getDeactivationState()?.let {
            viewModel.deviceStatusSubject.onNext(it)
            viewModel.isLoading.set(false)
        }?: run {
            viewModel.isLoading.set(true)
            // Disposes any earlier registration chain before a new one begins.
            viewModel.registerCardDisposables.clear()
            val registration = viewModel.cardManager.getAccessTokenObservable()
                .doFinally(DelayedViewModelAction(viewModel, 1))
                .doOnError(AccessTokenErrorLogger::invoke)
                .flatMap(RequestAccessTokenAction(viewModel)::invoke)
                .doOnError(RegisterCardErrorLogger::invoke)
                .flatMap(RegistrationCodeHandler(viewModel)::invoke)
                .doOnError(TokenRegisterErrorLogger::invoke)
                .flatMap(CreditCardRegistrar(viewModel,delegate)::invoke)
                .flatMapCompletable(ActivationDataBuilder(viewModel)::invoke)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            registration.subscribeBy(onError = RegisterCardFailureHandler(viewModel),
                    onComplete = SubmitVerificationCodeAction(viewModel))
                .addTo(viewModel.registerCardDisposables)
        }
    }
}
