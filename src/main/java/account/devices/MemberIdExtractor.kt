/*
 * Reads the member id out of a TmpData, typed as Any?.
 */
package account.devices

import account.devices.DevicesDataManagerImpl.TmpData

object MemberIdExtractor : (TmpData) -> Any? {
    override fun invoke(tmpData: TmpData): Any? = tmpData.memberId
}
