package app.remote.basket

import app.api.ApiErrorHandler
import app.api.RegionConfig
import au.f_2
import au.k_2
import au.s
import au.t_2
import com.quamenix.data.storebasket.entity.BasketProductCount
import mo.q_2
import xt.d_2

internal class StoreBasketRemote(
    val spaApi: StoreBasketService,
    val apiParameter: RegionConfig,
    val handler: ApiErrorHandler
) {

    interface StoreBasketService {

        /**
         * This header asks the server for product counts only, not full basket contents.
         */
        @k_2(
            "Prefer: return=only_number_products"
        )
        /**
         * The region and locale values fill the path placeholders; guestBasketId is sent as a
         * query parameter.
         */
        @f_2("{region}/api/native-app/v5/{locale}/baskets")
        fun fetchBasketCount(
            @s("locale") locale: String,
            @s("region") region: String,
            @t_2("guestBasketId") guestBasketId: String?
        ): q_2<d_2<BasketProductCount>>

    }

}
