/*
 * Declares the operations of the login flow. Single methods yield one value. Observable methods
 * may emit repeatedly. Completable methods signal only success or failure. Plain methods such as
 * refresh, openWebView and login start work without returning a stream.
 */
package app.login

import app.account2.AccountSettingBusinessModel
import app.common2.ViewStateSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.LinkedHashMap

interface LoginContract : ViewStateSource {
    fun observeLoginState(): Single<Boolean>

    fun observeCart(): Observable<Unit>

    fun observeUserInfo(): Single<String>

    fun observeErrors(): Observable<String>

    fun isLoading(): Observable<Boolean>

    fun observeAccount(): Observable<AccountSettingBusinessModel>

    fun observeLoading(): Single<String>

    fun observeBasket(): Single<String>

    fun observeProfile(): Observable<String>

    fun observeMessages(): Observable<Boolean>

    /**
     * Takes the current login flag and whether cookies persist, and resolves to one string.
     */
    fun observeRefresh(isLoggedIn: Boolean, persistentCookies: Boolean): Single<String>

    fun getCookies(): Completable

    fun refresh()

    fun openWebView(url: String, isLegacyTokenOptedOut: Boolean)

    fun setLastSyncTime(timestamp: Long)

    /**
     * Values in linkage may be null.
     */
    fun submitPayData(linkage: Map<String, Any?>): Completable

    fun saveSession(
        primary: Boolean, secondary: Boolean
    ): Completable

    /**
     * eventName may be null, and queryMap is a LinkedHashMap, so the query entries keep their
     * insertion order.
     */
    fun login(eventName: String?, queryMap: LinkedHashMap<String, String>)

    fun clearSession()
}
