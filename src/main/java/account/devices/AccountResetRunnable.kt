/*
 * Rx Action. Kind 0 logs the account out in preferences, overwriting the access token and login
 * hash, and also drops the cached member id when the manager is active. Any other kind copies
 * authState into the logged-in flag.
 */
package account.devices

import io.reactivex.rxjava3.functions.Action

class AccountResetRunnable(
    val mgr: DevicesDataManagerImpl,

    val kind: Int
) : Action {

    override fun run(): Unit {
        when (kind) {
            0 -> {
                mgr.newPreferences.clearLoginState(true, true)

                with(mgr.newPreferences) {
                    saveAccessToken("")
                    saveLoginHash(null)
                }

                if (mgr.active) {
                    mgr.cachedMemberId = null
                    mgr.newPreferences.setLoggedIn(false)
                }
            }
            else -> mgr.newPreferences.setLoggedIn(mgr.authState)
        }
    }
}
