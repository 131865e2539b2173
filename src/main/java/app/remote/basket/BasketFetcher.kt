/*
 * Fetches the basket product count, optionally for a guest basket id, as one Single.
 */
package app.remote.basket

import io.reactivex.rxjava3.core.Single

interface BasketFetcher<T, BasketProductCountT : Any, L2StoreBasketResultT, L2StoreBasketListResultT> {

    fun fetchBasket(
        guestBasketId: String?
    ): Single<BasketProductCountT>

}
