/*
 * Applies a fresh access-token response after a device hash change: records the hash, publishes
 * the stored device hash, saves sub and member id, checks account status, clears the retrieve flag
 * and commits the old preferences.
 */
package account.devices

import com.quamenix.data.devices.entity.Devices
import io.reactivex.rxjava3.core.Completable

class RefreshSessionFunction(
    private val repository: DevicesDataManagerImpl,
    private val hash: String,
) :
    (Devices) -> Completable {

    override fun invoke(devices: Devices): Completable {
        // Prefers the new preferences' device hash over the old one; when both are null nothing is
        // published.
        val newHash = repository.newPreferences.getDeviceHash()
            ?: repository.oldAccountPreferences.getDeviceHash()

        with(repository) {
            setMemberId(hash)

            newHash?.also {
                updateDeviceHashSubject.onNext(it)
                commonPreferences.deviceHash = it
            }

            DevicesDataManagerImpl.saveMemberId(this, devices.result.sub ?: "")
            DevicesDataManagerImpl.checkAccountStatus(this, devices.result.memberId)
            newPreferences.putMemberId(devices.result.memberId)
            newPreferences.setNecessaryRetrieveMemberId(false)

            oldAccountPreferences.commit()
        }

        return Completable.complete()
    }
}
