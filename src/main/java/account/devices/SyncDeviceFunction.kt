/*
 * Applies an access-token response when the member id must be fetched again: records the hash,
 * saves sub and member id, checks account status and clears the retrieve flag. Unlike
 * RefreshSessionFunction it neither publishes a device hash nor commits the old preferences.
 */
package account.devices

import com.quamenix.data.devices.entity.Devices
import io.reactivex.rxjava3.core.Completable

class SyncDeviceFunction(private val repository: DevicesDataManagerImpl, private val hash: String) :
    (Devices) -> Completable {
    override fun invoke(devices: Devices): Completable {
        with(repository) {
            setMemberId(hash)
            DevicesDataManagerImpl.saveMemberId(this, devices.result.sub ?: "")
            DevicesDataManagerImpl.checkAccountStatus(this, devices.result.memberId)
            newPreferences.putMemberId(devices.result.memberId)
            newPreferences.setNecessaryRetrieveMemberId(false)
        }
        return Completable.complete()
    }
}
