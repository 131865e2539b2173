package account.devices

import com.quamenix.data.devices.entity.Devices
import io.reactivex.rxjava3.core.Completable

class RefreshSessionFunction(
    private val repository: DevicesDataManagerImpl,
    private val hash: String,
) :
    (Devices) -> Completable {

    override fun invoke(devices: Devices): Completable {
        // The new preferences' device hash wins; the old one is a fallback.
        val newHash = repository.newPreferences.getDeviceHash()
            ?: repository.oldAccountPreferences.getDeviceHash()

        with(repository) {
            setMemberId(hash)

            // Listeners and common preferences are updated only when some device hash exists.
            newHash?.also {
                updateDeviceHashSubject.onNext(it)
                commonPreferences.saveDeviceHash(it)
            }

            saveMemberId(devices.result.sub ?: "")
            checkAccountStatus(devices.result.memberId)
            newPreferences.setMemberId(devices.result.memberId)
            newPreferences.necessaryRetrieveMemberId = false

            // Writes pending changes to the old preferences after all updates.
            oldAccountPreferences.commit()
        }

        return Completable.complete()
    }
}
