/*
 * Holds the Retrofit service for the basket count endpoint, along with the region config and error
 * handler that callers use with it.
 */
package app.remote.basket

import app.api.ApiErrorHandler
import app.api.RegionConfig
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import com.quamenix.data.storebasket.entity.BasketProductCount
import io.reactivex.rxjava3.core.Single
import retrofit2.adapter.rxjava3.Result

internal class StoreBasketRemote(
    val spaApi: StoreBasketService,
    val apiParameter: RegionConfig,
    val handler: ApiErrorHandler
) {

    interface StoreBasketService {

        /**
         * Asks the server, through the Prefer header, to return only the number of products.
         */
        @Headers(
            "Prefer: return=only_number_products"
        )
        /**
         * A null guestBasketId makes Retrofit leave the query parameter out.
         */
        @GET("{region}/api/native-app/v5/{locale}/baskets")
        fun fetchBasketCount(
            @Path("locale") locale: String,
            @Path("region") region: String,
            @Query("guestBasketId") guestBasketId: String?
        ): Single<Result<BasketProductCount>>

    }

}
