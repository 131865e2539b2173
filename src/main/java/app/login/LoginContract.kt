package app.login

import app.account2.AccountSettingBusinessModel
import app.common2.ViewStateSource
import java.util.LinkedHashMap
import mo.Completable

/**
 * Login screen contract; each observe method exposes one stream, and the mutators push values into
 * them.
 */
interface LoginContract : ViewStateSource {
    fun observeLoginState(): yo.n_2

    fun observeCart(): xo.e0

    fun observeUserInfo(): xo.e0

    fun observePayData(): yo.n_2

    fun observeRefresh(): mo.l_2<Boolean>

    fun observeAccount(): mo.l_2<AccountSettingBusinessModel>

    fun observeLoading(): xo.e0

    fun observeBasket(): xo.e0

    fun observeConfiguration(): yo.n_2

    fun observeNavigation(): yo.i_2

    /**
     * Both flags are passed through unchanged; saveSession takes the same pair.
     */
    fun observeSession(isLoggedIn: Boolean, exceptionFlag: Boolean): yo.n_2

    fun syncSession(): to.h_2

    fun refresh()

    fun storeToken(token: String, showLoading: Boolean)

    fun setLastSyncTime(time: Long)

    fun submitPayData(payData: Map<*, *>): to.j_2

    fun saveSession(
        isLoggedIn: Boolean, exceptionFlag: Boolean
    ): Completable

    fun trackEvent(value: String?, format: LinkedHashMap<String, Int>)

    fun reset()
}
