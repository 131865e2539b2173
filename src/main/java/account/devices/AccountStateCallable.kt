/*
 * Callable whose kind picks what to read from the manager: the member id (kind 0 first signals
 * guestSubUpdatedSubject), stale-hash checks, a login/device hash pair, or the stored device hash.
 */
package account.devices

import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class AccountStateCallable<T>(
    val mgr: DevicesDataManagerImpl,

    val kind: Int
) : Callable<T> {

    /**
     * T is erased, so a T that does not match the kind fails only where the caller uses the value.
     */
    override fun call(): T {
        return when (kind) {
            0 -> {
                mgr.guestSubUpdatedSubject.onNext(Unit)

                mgr.newPreferences.getMemberId()
            }
            1 -> {
                val hash = mgr.loginHashProvider.getAccountToken()
                // An empty token yields false, whatever is stored.
                hash.isNotEmpty() && hash != mgr.newPreferences.getLoginHash()
            }
            2 -> mgr.newPreferences.getMemberId()
            3 -> {
                val hash = mgr.generateDeviceHash(null /* no login */)
                hash.isNotEmpty() && hash != mgr.newPreferences.getDeviceHash()
            }
            4 -> {
                val loginHash = mgr.loginHashProvider.getAccountToken()
                val deviceHash = mgr.generateDeviceHash(loginHash)
                Pair(loginHash, deviceHash)
            }
            else -> mgr.newPreferences.getDeviceHash()
        } as T
    }
}
