/*
 * Unwraps the auth result from a Devices response, used as a map step in SaveHashesFunction.
 */
package account.devices

import com.quamenix.data.devices.entity.Devices
import com.quamenix.data.devices.entity.DevicesAuthResult

internal object DevicesResultGetter : (Devices) -> DevicesAuthResult {
    override fun invoke(devices: Devices): DevicesAuthResult = devices.result
}
