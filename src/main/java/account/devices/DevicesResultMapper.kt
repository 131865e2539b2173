/*
 * Returns the result of a Devices response, typed as Any?.
 */
package account.devices

import com.quamenix.data.devices.entity.Devices

internal object DevicesResultMapper : (Devices) -> Any? {
    override fun invoke(devices: Devices): Any? = devices.result
}
