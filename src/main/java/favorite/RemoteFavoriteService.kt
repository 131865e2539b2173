/*
 * Wraps the wish list endpoints for one region and locale. Each public method reads the region
 * code and locale from the RegionConfig at call time, so a region change applies to the next
 * request, and always passes httpFailure as true. getAllIds returns Retrofit's Result wrapper,
 * while adds and removals complete or fail as Completables. Callers parse failures with the
 * exposed error handler.
 */
package favorite

import app.api.ApiErrorHandler
import app.api.RegionConfig
import com.quamenix.data.collection.entity.CollectionProductsIdsV2
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.favorites.entity.FavoriteAllResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.adapter.rxjava3.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's wish list for FavoriteRepository; region and locale come from [apiParameter] on every call,
 * failures are read with [favoriteApiErrorConverter].
 */
class RemoteFavoriteService(
    private val api: FavoriteApi,
    private val apiParameter: RegionConfig,
    val favoriteApiErrorConverter: ApiErrorHandler
) {

    /**
     * Retrofit declarations; region and locale fill the path segments.
     */
    interface FavoriteApi {

        /**
         * Wrapped in Result, so HTTP and network failures arrive inside the Single's value rather
         * than as a stream error.
         */
        @GET("{region}/api/native-app/v5/{locale}/wishlist/all")
        fun getAllIds(@Path("region") region: String,
                      @Path("locale") locale: String,
                      @Query("httpFailure") httpFailure: Boolean): Single<Result<SPAResponseT<FavoriteAllResult>>>

        /**
         * The ids to add go in the request body.
         */
        @POST("{region}/api/native-app/v5/{locale}/wishlist/products")
        fun addIds(@Path("region") region: String,
                   @Path("locale") locale: String,
                   @Body ids: List<CollectionProductsIdsV2>,
                   @Query("httpFailure") httpFailure: Boolean): Completable

        /**
         * Same path as addIds but DELETE, with the ids in the l2Ids query parameter instead of a
         * body.
         */
        @DELETE("{region}/api/native-app/v5/{locale}/wishlist/products")
        fun removeIds(@Path("region") region: String,
                      @Path("locale") locale: String,
                      @Query("l2Ids") l2Ids: String,
                      @Query("httpFailure") httpFailure: Boolean): Completable
    }

    /** Every l2 id of the wish list. */
    fun getAllIds(): Single<Result<SPAResponseT<FavoriteAllResult>>> =
        api.getAllIds(apiParameter.getRegionCode(), apiParameter.getLocale(), true)

    /**
     * Adds the given products to the wish list.
     */
    fun addIds(ids: List<CollectionProductsIdsV2>): Completable =
        api.addIds(apiParameter.getRegionCode(), apiParameter.getLocale(), ids, true)

    /** Removes the comma-separated [l2Ids] from the wish list. */
    fun syncIds(l2Ids: String): Completable =
        api.removeIds(apiParameter.getRegionCode(), apiParameter.getLocale(), l2Ids, true)
}
