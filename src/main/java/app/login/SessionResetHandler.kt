/*
 * Resets the AppsFlyer session on every Boolean, ignoring its value.
 */
package app.login

internal class SessionResetHandler(private val presenter: LoginPresenter) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        presenter.appsFlyerManager.resetSession()
    }
}
