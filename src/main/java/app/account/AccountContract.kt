/*
 * Declares what the account presenter offers its view: streams of account and login state, the
 * settings menu, logout and an account refresh.
 */
package app.account

import app.account.settings.AccountMenuGroup
import app.account2.AccountSettingBusinessModel
import app.common2.ViewStateSource
import io.reactivex.rxjava3.core.Observable

interface AccountContract : ViewStateSource {
    fun observeAccount(): Observable<AccountSettingBusinessModel>

    fun getSettingItems(): AccountMenuGroup

    fun logout()

    fun observeLoggedIn(): Observable<Boolean>

    fun refreshAccount(forceUpdateMember: Boolean)
}
