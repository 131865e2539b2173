package account.devices

import com.quamenix.data.devices.entity.DevicesAuthResult

/**
 * Save the rest of properties
 */
class AuthResultHandler(
        private val owner: DevicesDataManagerImpl
) : (Any) -> Unit {
    /**
     * Fails with ClassCastException if the result is not a DevicesAuthResult.
     */
    override fun invoke(result: Any) {
        val (modules, auth) = Pair(owner, result as DevicesAuthResult)
        modules.newPreferences.putMemberId(auth.memberId)
        // A null sub is saved as empty, which stores it without notifying listeners.
        DevicesDataManagerImpl.saveMemberId(modules, auth.sub ?: "")
        modules.commonPreferences.resetSettings()
    }
}
