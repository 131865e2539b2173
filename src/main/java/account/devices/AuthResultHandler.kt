/*
 * Handles a devices authentication result. It saves the result's memberId, saves its sub (or an
 * empty string if sub is null) as the guest sub, then resets the common settings.
 */
package account.devices

import com.quamenix.data.devices.entity.DevicesAuthResult

/**
 * Save the rest of properties
 */
class AuthResultHandler(
        private val owner: DevicesDataManagerImpl
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val auth = result as DevicesAuthResult
        owner.newPreferences.putMemberId(auth.memberId)
        DevicesDataManagerImpl.saveMemberId(owner, auth.sub ?: "")
        owner.commonPreferences.resetSettings()
    }
}
