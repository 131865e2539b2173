package account.devices

import account.devices.DevicesDataManagerImpl.TmpData

class ApplyAccountFunction(private val repository: DevicesDataManagerImpl) : (TmpData) -> Any? {
    /**
     * Copies the member id, sub and login hash into the repository's preferences.
     */
    override fun invoke(tmpData: TmpData) {
        with(repository) {
            newPreferences.setMemberId(tmpData.memberId)
            saveMemberId(tmpData.sub)
            newPreferences.loginHash = tmpData.loginHash
            setMemberId(tmpData.deviceHash)
        }
    }
}
