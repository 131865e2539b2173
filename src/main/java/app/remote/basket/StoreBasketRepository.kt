/*
 * Fetches the basket count over the network and converts the response into the caller's generic
 * type. fetchBasket reads locale and region from the remote's RegionConfig and calls the service.
 * It passes the Result through the shared error handling, then maps each success through a
 * BasketCountMapper that reads this repository's basketProductCountMapper.
 */
package app.remote.basket

import account.devices.DevicesDataManager
import app.api.Converter
import app.api.handleApiErrorMaybe
import com.quamenix.data.storebasket.entity.BasketProductCount
import com.quamenix.data.storebasket.entity.L2StoreBasket
import com.quamenix.data.storebasket.entity.L2StoreBaskets
import io.reactivex.rxjava3.core.Single

internal class StoreBasketRepository<T, BasketProductCountT : Any, L2StoreBasketResultT, L2StoreBasketListResultT>(
    private val remote: StoreBasketRemote,
    private val devicesDataManager: DevicesDataManager,
    val basketProductCountMapper: Converter<BasketProductCountT, BasketProductCount>,
    val l2StoreBasketResultMapper: Converter<L2StoreBasketResultT, L2StoreBasket>,
    val l2StoreBasketsMapper: Converter<L2StoreBasketListResultT, L2StoreBaskets>
) : BasketFetcher<T, BasketProductCountT, L2StoreBasketResultT, L2StoreBasketListResultT> {

    init {
        // The created instances are not kept
        io.reactivex.rxjava3.subjects.BehaviorSubject.create<Any>()
        io.reactivex.rxjava3.subjects.BehaviorSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    }

    override fun fetchBasket(guestBasketId: String?): Single<BasketProductCountT> {
        val apiParameter = remote.apiParameter
        // Locale goes first and region second, matching the service's parameter order.
        val source = remote.spaApi.fetchBasketCount(apiParameter.getLocale(), apiParameter.getRegionCode(), guestBasketId)
            .handleApiErrorMaybe(remote.handler)
        // A new BasketCountMapper is built on each call; if the converter throws, flatMap turns
        // the exception into an error of the returned Single.
        return source.flatMap(BasketCountMapper(this)::invoke)
    }

}
