package app.bankaccount

import app.onboarding3.FunctionAdapter
import app.paycard.Function1Consumer
import kotlin.jvm.internal.Lambda

class RegisterBankLambda(private val viewModel: BankAccountViewModel2) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // A non-null device status means registration cannot proceed, so it is handed to the bank
        // subject and submission is released instead of starting the chain.
        viewModel.manager.currentDeviceStatus()?.let {
            viewModel.bankSubject.c(it)
            viewModel.isSubmitting.h(false)
        } ?: run {
            viewModel.finishSubject.c(true)
            val accessToken = yo.e_2(
                viewModel.manager.getAccessTokenObservable(),
                Function1Consumer(RegisterAccessTokenErrorHandler, 17)
            )
            // Each step runs only after the previous one emits, so registration always uses a
            // fresh access token and the prepared registration code.
            val prepared = yo.i_2(accessToken, FunctionAdapter(PrepareRegistrationLambda(viewModel), 11))
            val preparedLogged = yo.e_2(prepared, Function1Consumer(PrepareRegistrationErrorHandler, 18))
            val registrationCode = yo.i_2(preparedLogged, FunctionAdapter(RegistrationCodeHandler(viewModel), 12))
            val registrationCodeLogged = yo.e_2(registrationCode, Function1Consumer(RegistrationCodeErrorHandler, 19))
            val registered = yo.i_2(registrationCodeLogged, FunctionAdapter(RegisterBankAccountWithToken(viewModel), 13))
            // Completion is the last step before subscribing, so success and error handlers see
            // the whole chain's outcome.
            val completion = yo.j_2(registered, FunctionAdapter(RegisterResultHandler(viewModel), 14))
                .l(ip.a_2.c)
                .i(lo.a_2.a())
            // Adding to the view model's disposables ties this request to the view model's
            // lifetime.
            ep.a_2.b(
                ep.f_2.d(completion, RegisterErrorHandler(viewModel), SubmitBankAccountLambda(viewModel)),
                viewModel.disposables
            )
        }
    }
}
