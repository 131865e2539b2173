/*
 * Implements BasketDataSource for a type T, keeping a converter from SPAResponseT<BasketResultV2>
 * into T and a DevicesDataManager as properties; the local and remote sources are constructor
 * parameters only.
 */
package app.basket

import app.api.Converter
import app.api.TimedCache
import account.devices.DevicesDataManager
import com.quamenix.data.basket.entity.BasketResultV2
import com.quamenix.data.common.entity.SPAResponseT
import io.reactivex.rxjava3.subjects.BehaviorSubject

class BasketRepository<T>(
    local: BasketLocalDataSource,
    remote: BasketRemoteDataSource,
    val basketMapperV2: Converter<T, SPAResponseT<BasketResultV2>>,
    val devicesDataManager: DevicesDataManager
) : BasketDataSource<T> {
    init {
        BehaviorSubject.create<Any>()
        TimedCache<Any>(0)
    }
}
