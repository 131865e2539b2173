package account.devices

import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.devices.entity.Devices
import com.quamenix.data.devices.entity.DevicesAuthResult

/**
 * Device-level auth operations keyed by device hash and login hash.
 */
interface DeviceAuthSource {
    fun getAccessToken(deviceHash: String, loginHash: String): yo.i_2<SPAResponseT<DevicesAuthResult>, Devices>

    fun migrateChannelUid(deviceHash: String, loginHash: String, channelUID: String): to.k_2

    /**
     * oldLoginHash identifies the hash being replaced.
     */
    fun updateLoginHash(deviceHash: String, loginHash: String, oldLoginHash: String): to.k_2
}
