package app.cardpayment

import jp.cyvotec.sppay.sdk.api.account.credit.CSPAccountCreditDelegate

internal class RegisterCardAction(
    private val viewModel: CardRegisterViewModel,
    private val delegate: CSPAccountCreditDelegate
) : () -> Unit {
    override fun invoke() {
        // A deactivation state stops registration before any request and clears the loading flag.
        viewModel.cardManager.getDeactivationState()?.let {
            viewModel.deviceStatusSubject.onNext(it)
            viewModel.isLoading.set(false)
        }?: run {
            viewModel.progressSubject.onNext(true)
            // Earlier registration subscriptions are cleared first, so only one registration runs
            // at a time.
            viewModel.registerCardDisposables.d()
            // The chain runs in order: access token, registration request, customer token, card
            // registration, then activation.
            val registration = yo.d_2(
                viewModel.cardManager.getAccessTokenObservable(),
                DelayedViewModelAction(viewModel, 1)
            )
                .doOnError(AccessTokenErrorLogger)
                .flatMap(RequestAccessTokenAction(viewModel))
                .doOnError(RegisterCardErrorLogger)
                .flatMap(RegistrationCodeHandler(viewModel))
                .doOnError(TokenRegisterErrorLogger)
                .flatMap(CreditCardRegistrar(viewModel,delegate))
                .flatMapCompletable(ActivationDataBuilder(viewModel))
                .l(ip.a_2.c)
                .i(lo.a_2.a())
            // The subscription is held in registerCardDisposables so that the next attempt clears
            // it.
            ep.a_2.b(
                ep.f_2.d(registration, RegisterCardFailureHandler(viewModel),
                    SubmitVerificationCodeAction(viewModel)),
                viewModel.registerCardDisposables
            )
        }
    }
}
