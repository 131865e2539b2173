/*
 * Turns a login error into a Failure for the presenter, optionally wiping stored session data
 * first, and reports the error to Crashlytics.
 */
package app.login

import app.common2.mapException
import app.common2.Failure
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.kotlin.addTo

internal class LoginErrorHandler(private val presenter: LoginPresenter) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        var failureType = e.mapException(Failure.FailureType.DEFAULT)
        var resolution = Failure.ResolutionType.UNDEFINED
        // On an expired token, the cookies are cleared and then the account data, and re-login
        // becomes the resolution. The clearing subscription joins presenter.disposables, so it is
        // disposed with the presenter's other subscriptions.
        if (failureType == Failure.FailureType.EC_TOKEN_EXPIRED) {
            presenter.cookieDataManager.clearCookies().andThen(presenter.accountPreferencesDataManager.clearAccountData())
                .subscribe().addTo(presenter.disposables)
            resolution = Failure.ResolutionType.RE_LOGIN
        }
        presenter.handleFailure(Failure(throwable = e, failureType = failureType, resolutionType = resolution))
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
