package app.login

import app.common2.ErrorClassifier
import app.common2.Failure
import ep.addTo

internal class LoginErrorHandler(private val presenter: LoginPresenter) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        var failureType = ErrorClassifier.classify(e, Failure.FailureType.DEFAULT)
        var resolution = Failure.Resolution.UNDEFINED
        // An expired token also removes cookies and member data, and the failure asks for a fresh
        // login.
        if (failureType == Failure.FailureType.EC_TOKEN_EXPIRED) {
            presenter.cookieDataManager.removeCookies().andThen(presenter.accountPreferencesDataManager.clearMemberData())
                .subscribe().addTo(presenter.disposables)
            resolution = Failure.Resolution.RE_LOGIN
        }
        presenter.handleFailure(Failure(e, failureType, null, resolution, 10))
        ae.g.a().c(e)
    }
}
