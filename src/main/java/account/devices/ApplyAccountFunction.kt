/*
 * Writes one TmpData into the repository: member id and login hash into newPreferences, sub
 * through saveMemberId, and the device hash through setMemberId.
 */
package account.devices

import account.devices.DevicesDataManagerImpl.TmpData

class ApplyAccountFunction(private val repository: DevicesDataManagerImpl) : (TmpData) -> Unit {
    override fun invoke(tmpData: TmpData) {
        with(repository) {
            newPreferences.putMemberId(tmpData.memberId)
            DevicesDataManagerImpl.saveMemberId(this, tmpData.sub)
            newPreferences.saveLoginHash(tmpData.loginHash)
            setMemberId(tmpData.deviceHash)
        }
    }
}
