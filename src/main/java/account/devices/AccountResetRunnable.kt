package account.devices

class AccountResetRunnable(
    val mgr: DevicesDataManagerImpl,

    val kind: Int
) : oo.a_2 {

    override fun run(): Unit {
        when (kind) {
            // Clears auth, then the token and login hash; the member id and logged-out flag change
            // only while mgr is active.
            0 -> {
                mgr.newPreferences.clearAuth(true, true)

                with(mgr.newPreferences) {
                    setAccessToken(null)
                    setLoginHash(null)
                }

                if (mgr.active) {
                    mgr.cachedMemberId = null
                    mgr.newPreferences.setLoggedOut(true)
                }
            }
            else -> mgr.newPreferences.setAuthState(mgr.authState)
        }
    }
}
