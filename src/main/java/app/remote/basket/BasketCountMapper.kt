package app.remote.basket

import com.quamenix.data.storebasket.entity.BasketProductCount
import mo.q_2

internal class BasketCountMapper<T, BasketProductCountT, L2StoreBasketResultT, L2StoreBasketListResultT>(
    private val repository: StoreBasketRepository<T, BasketProductCountT, L2StoreBasketResultT, L2StoreBasketListResultT>
) : (BasketProductCount) -> q_2<BasketProductCountT> {

    /**
     * Each basket count is converted with the repository's mapper and emitted as a single value.
     */
    override fun invoke(data: BasketProductCount): q_2<BasketProductCountT> {
        return q_2.f(repository.basketProductCountMapper.convert(data))
    }

}
