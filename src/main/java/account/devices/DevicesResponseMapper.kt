package account.devices

import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.devices.entity.Devices
import com.quamenix.data.devices.entity.DevicesAuthResult
import kotlin.jvm.internal.Lambda

class DevicesResponseMapper : Lambda<mo.q_2<Devices>>(1), (SPAResponseT<DevicesAuthResult>) -> mo.q_2<Devices> {

    override fun invoke(t: SPAResponseT<DevicesAuthResult>): mo.q_2<Devices> {
        // Throws when result is null, so a response without a result fails the stream.
        return mo.q_2.f(Devices(t.status, t.result!!))
    }
    companion object {
        /**
         * Stateless, so a single instance is shared.
         */
        val instance = DevicesResponseMapper()
    }
}
