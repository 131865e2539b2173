/*
 * Builds a TmpData from a device auth result plus the login and device hashes supplied at
 * construction.
 */
package account.devices

import account.devices.DevicesDataManagerImpl.TmpData
import com.quamenix.data.devices.entity.DevicesAuthResult

class AuthResultMapper(private val hashes: Pair<String, String>) :
    (DevicesAuthResult) -> TmpData {
    override fun invoke(result: DevicesAuthResult): TmpData =
        TmpData(
            loginHash = hashes.first,
            deviceHash = hashes.second,
            memberId = result.memberId,
            sub = result.sub ?: ""
        )
}
