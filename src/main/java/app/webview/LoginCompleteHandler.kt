/*
 * Reacts to a login-complete message by saving the session through the login use case. Once that
 * Completable completes, it runs a DeferredCookieAction for the view model; errors are only
 * logged.
 */
package app.webview

import app.cookie.DeferredCookieAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class LoginCompleteHandler(private val viewModel: WebViewModel) : (Boolean) -> Unit {

    override fun invoke(loginComplete: Boolean) {
        Timber.d("Prevent account taken: login complete subscribe in  WebViewModel!!!")
        viewModel.apply {
            val completable: Completable = useCase.saveSession(true, true)
            // The Boolean argument is never read, and the subscription joins the view model's
            // disposables so it ends with them.
            completable.subscribe(DeferredCookieAction(this, 17)::run, { error -> Timber.e(error) })
                    .addTo(disposables)
        }
    }
}
