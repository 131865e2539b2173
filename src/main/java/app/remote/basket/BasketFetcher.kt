package app.remote.basket

import yo.i_2

interface BasketFetcher<T, BasketProductCountT, L2StoreBasketResultT, L2StoreBasketListResultT> {

    /**
     * A null guestBasketId is passed through unchanged.
     */
    fun fetchBasket(
        guestBasketId: String?
    ): i_2<*>

}
