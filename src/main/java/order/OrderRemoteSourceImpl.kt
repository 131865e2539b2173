/*
 * Implements the remote order source on top of a Retrofit interface, filling the region and locale
 * path segments from RegionConfig on each call. The list request always sends httpFailure and
 * includePayAtStore as true query flags, and the detail request always sends httpFailure as true.
 * Retrofit wraps each reply in a Result. handleApiErrorMaybe, given the injected ApiErrorHandler,
 * turns that Single<Result<...>> into the plain Single of the response type the interface
 * promises.
 */
package order

import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.api.handleApiErrorMaybe

import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.order.entity.OrderDetailResult
import com.quamenix.data.order.entity.OrderStatusResult

import io.reactivex.rxjava3.core.Single

import retrofit2.adapter.rxjava3.Result
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class OrderRemoteSourceImpl(private val api: OrderApi, private val apiParameter: RegionConfig, private val handler: ApiErrorHandler): OrderRemoteSource {

    /**
     * Retrofit builds this from the annotations, and the class receives the built instance through
     * its constructor.
     */
    interface OrderApi {

        /**
         * The path is relative to the Retrofit base URL, and offset and limit become query
         * parameters, for example offset=1&limit=10 for the repository's request.
         */
        @GET("{region}/api/native-app/v5/{locale}/orders")
        fun fetchOrderPage(@Path("region") region: String,
                            @Path("locale") locale: String,
                            @Query("offset") offset: Int,
                            @Query("limit") limit: Int,
                            @Query("httpFailure") httpFailure: Boolean,
                            @Query("includePayAtStore") includePayAtStore: Boolean): Single<Result<SPAResponseT<OrderStatusResult>>>

        /**
         * orderNo is substituted as a path segment, which Retrofit URL-encodes by default.
         */
        @GET("{region}/api/native-app/v5/{locale}/orders/{orderNo}")
        fun fetchOrderDetail(@Path("region") region: String,
                             @Path("locale") locale: String,
                             @Path("orderNo") orderNo: String,
                             @Query("httpFailure") httpFailure: Boolean): Single<Result<SPAResponseT<OrderDetailResult>>>

    }

    /**
     * Region and locale are read each time this method is called, not once when the class is
     * built.
     */
    override fun fetchOrders(offset: Int, limit: Int): Single<SPAResponseT<OrderStatusResult>> = api.fetchOrderPage(apiParameter.getRegionCode(),
                                                                                                                   apiParameter.getLocale(),
                                                                                                                   offset,
                                                                                                                   limit,
                                                                                                                   httpFailure = true,
                                                                                                                   includePayAtStore = true).handleApiErrorMaybe(handler)

    override fun fetchOrderDetail(orderNo: String): Single<SPAResponseT<OrderDetailResult>> = api.fetchOrderDetail(apiParameter.getRegionCode(),
                                                                                                                    apiParameter.getLocale(),
                                                                                                                    orderNo,
                                                                                                                    httpFailure = true).handleApiErrorMaybe(handler)
}
