package app.webview

import app.cookie.DeferredCookieAction

class LoginCompleteHandler(private val viewModel: WebViewModel) : (Boolean) -> Unit {

    override fun invoke(loginComplete: Boolean) {
        // Logs only; the linkage request runs whatever value loginComplete has.
        bu.a_2.a.a("Prevent account taken: login complete subscribe in  WebViewModel!!!")
        viewModel.apply {
            // The linkage fetch is turned into a completable, and the deferred cookie action runs
            // when it completes.
            val completable: mo.b_2 = to.i_2(useCase.fetchLinkage(true, true))
            so.e_2(DeferredCookieAction(this, 17))
                    .also { completable.b(it) }
                    .apply { ep.a_2.b(this, autoDispose) }
        }
    }
}
