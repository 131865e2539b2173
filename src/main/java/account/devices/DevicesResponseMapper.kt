/*
 * Singleton one-argument function that turns an API response into a Single holding a Devices built
 * from its status and result.
 */
package account.devices

import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.devices.entity.Devices
import com.quamenix.data.devices.entity.DevicesAuthResult
import io.reactivex.rxjava3.core.Single
import kotlin.jvm.internal.Lambda

class DevicesResponseMapper : Lambda<Single<Devices>>(1), (SPAResponseT<DevicesAuthResult>) -> Single<Devices> {

    override fun invoke(t: SPAResponseT<DevicesAuthResult>): Single<Devices> {
        // result!! throws if the response has no result.
        return Single.just(Devices(t.status, t.result!!))
    }
    companion object {
        val instance = DevicesResponseMapper()
    }
}
