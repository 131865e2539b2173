/*
 * Chooses, from two change flags and the stored preferences, which account step to run and returns
 * it as a Completable. The branches are checked in order, so a login hash change wins over a
 * device hash change, which wins over a pending member id retrieval; when none applies it
 * completes at once. The two network branches fetch an access token and hand the response to
 * RefreshSessionFunction or SyncDeviceFunction.
 */
package account.devices

import app.log.Logger
import io.reactivex.rxjava3.core.Completable

class CheckAccountChangeFunction(private val repository: DevicesDataManagerImpl) :
    (Pair<Boolean, Boolean>) -> Completable {
    override fun invoke(pair: Pair<Boolean, Boolean>): Completable = with(repository) {
        val hasLoginHashChanged = pair.first
        val hasDeviceHashChanged = pair.second
        when {
            hasLoginHashChanged -> {
                Logger.setTag("EU::Account")
                Logger.logDebug("getSingle() hasLoginHashChanged true")
                updateLoginHash2(newPreferences, true)
            }
            hasDeviceHashChanged -> {
                Logger.setTag("EU::Account")
                Logger.logDebug("getSingle() hasDeviceHashChanged true")
                val deviceHash: String
                // The device hash is regenerated when newPreferences already holds one; the old
                // preferences' hash is reused only when no new hash exists and no migration is
                // needed.
                if (newPreferences.getDeviceHash() != null) {
                    deviceHash = generateDeviceHash(null)
                } else {
                    if (oldAccountPreferences.needsMigration()) {
                        deviceHash = generateDeviceHash(null)
                    } else {
                        deviceHash =
                            oldAccountPreferences.getDeviceHash()!!
                    }
                }
                remote.getAccessToken(deviceHash, newPreferences.getLoginHash()!!)
                    .flatMapCompletable(RefreshSessionFunction(this, deviceHash)::invoke)
            }
            newPreferences.isNecessaryRetrieveMemberId() -> {
                Logger.setTag("EU::Account")
                Logger.logDebug("getSingle() getNecessaryRetrieveMemberId true")
                val hash = newPreferences.getDeviceHash()!!
                remote.getAccessToken(hash, newPreferences.getLoginHash()!!)
                    .flatMapCompletable(SyncDeviceFunction(this, hash)::invoke)
            }
            else -> {
                Logger.setTag("EU::Account")
                Logger.logDebug("getSingle() else ")
                Completable.complete()
            }
        }
    }
}
