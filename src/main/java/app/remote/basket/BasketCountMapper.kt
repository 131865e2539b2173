/*
 * Adapts the repository's basket count converter into a function that wraps one converted
 * BasketProductCount in an already-completed Single, so it can be passed to flatMap.
 */
package app.remote.basket

import com.quamenix.data.storebasket.entity.BasketProductCount
import io.reactivex.rxjava3.core.Single

internal class BasketCountMapper<T, BasketProductCountT : Any, L2StoreBasketResultT, L2StoreBasketListResultT>(
    private val repository: StoreBasketRepository<T, BasketProductCountT, L2StoreBasketResultT, L2StoreBasketListResultT>
) : (BasketProductCount) -> Single<BasketProductCountT> {

    override fun invoke(data: BasketProductCount): Single<BasketProductCountT> {
        return Single.just(repository.basketProductCountMapper.convert(data))
    }

}
