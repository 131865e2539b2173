/*
 * Starts LocalServer, POSTs order JSON to the orders URL built from EndpointConfig's base URL, and
 * then reads the orders back through the app's OrderRemoteSourceImpl over Retrofit. The results
 * are mapped with OrderStatusMapper or OrderDetailMapper. The tests cover the mapped fields,
 * comparing a cached list with a fresh one through toCache and isAllSameInFrontOf, an unknown
 * detail failing as a 404 SpaException, and the order screen view model delivering later details
 * after a failed one. Each test starts the server, and the @After method stops it.
 */
package app.order

import org.robolectric.RuntimeEnvironment
import app.account4.SharedRegionPreferences
import app.json.JsonParser
import app.order2.toCache
import com.dorritor.ja.catalogue.screen.order.businessmodel.isAllSameInFrontOf
import com.dorritor.ja.catalogue.screen.order.businessmodel.toData
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderStatusBusinessModel
import com.quamenix.data.order.entity.OrderStatusResult
import endpoint.EndpointConfig
import localserver.LocalServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import order.OrderRemoteSourceImpl
import app.api.ApiErrorHandler
import app.api.DefaultRegionConfig
import com.quamenix.data.common.SpaException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.robolectric.RobolectricTestRunner
import app.uri.AppComponent
import app.uri.FakeDevices
import app.uri.NoOrders
import order.OrderStatusRepository
import javax.inject.Provider

/** An order placed is fetched from the (stand-in) order API and mapped to what the order screens show. */
@RunWith(RobolectricTestRunner::class)
class OrderStatusFetchTest {

    /**
     * Used only to post orders; each response is closed without being read.
     */
    private val client = OkHttpClient()

    /**
     * Stops the server after every test, so no test leaves it running for the next.
     */
    @After
    fun stop() = LocalServer.stopForApp()

    private fun ordersUrl(): String {
        // Mode 0 is Context.MODE_PRIVATE; remote() opens the same "region" preferences.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("region", 0)
        // the code's own base URL, reached at the local server under the app.server setting
        val base = EndpointConfig.ProductionEndpoint("uq", SharedRegionPreferences(prefs), "jp").getApiBaseUrl()
        // Built from the same ProductionEndpoint arguments as remote(), so posts and fetches share
        // one base URL.
        return base + "jp/api/native-app/v5/ja/orders"
    }

    /** The app's own order source (OrderRemoteSourceImpl through Retrofit, as RetrofitServiceProviderL builds it). */
    private fun remote(): OrderRemoteSourceImpl {
        val prefs = SharedRegionPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("region", 0))
        // createSynchronous runs each call on the subscribing thread, so blockingGet and test()
        // see the result without any scheduler.
        val api = Retrofit.Builder()
            .baseUrl(EndpointConfig.ProductionEndpoint("uq", prefs, "jp").getApiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build().create(OrderRemoteSourceImpl.OrderApi::class.java)
        return OrderRemoteSourceImpl(api, DefaultRegionConfig("uq", "jp", prefs, emptyList()), ApiErrorHandler(JsonParser()))
    }

    /**
     * result!! fails with a NullPointerException if the response has no result.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun fetchOrders(url: String): OrderStatusResult = remote().fetchOrders(0, 10).blockingGet().result!!

    /**
     * Only the order number, status and store id vary; every other field is fixed, and the receipt
     * and integrated numbers are derived from no.
     */
    private fun place(url: String, no: String, status: String, storeId: Long) {
        val order = """{"no":"$no","status":"$status","subStatus":"none","statusWording":"Ready for pick-up",
            "returnableOrderFlag":false,"eReceiptId":"R-$no","htmlExistenceFlag":false,"integratedOrderNo":"I-$no",
            "splitType":"none","cancelable":true,"createdDateTime":1765700000000,"isProvisionalOrder":false,"preOrderType":"none",
            "totalAmount":{"currency":{"code":"JPY","symbol":"¥"},"value":2990.0},
            "payAtStore":{"deadline":1765900000000,"store":{"id":$storeId,"name":"Ginza","lat":"35.67","lon":"139.76",
              "categoryLabel":[{"name":"large"}]}},
            "delivery":{"methodType":"pickup","storeName":"Ginza"}}"""
        // The post's status is not checked, so a refused order shows up only in the fetch that
        // follows.
        client.newCall(Request.Builder().url(url).post(order.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    @Test
    fun placedOrderIsFetchedAndMappedForTheScreens() {
        LocalServer.startForApp()
        val url = ordersUrl()
        place(url, "A100", "READY", 123)

        // There is no cache here, so previousOrders stays null, as checked at the end.
        val model = OrderStatusMapper().convert(fetchOrders(url) to null)!!

        // single() requires exactly one order on the server.
        val order = model.orders.single()
        assertEquals("A100", order.no)
        assertEquals("READY", order.status)
        // The JSON number 123 arrives as the Long store id.
        assertEquals(123L, order.payAtStore!!.store!!.storeId)
        assertEquals("Ginza", order.payAtStore!!.store!!.storeName)
        assertEquals(listOf("large"), order.payAtStore!!.store!!.categoryLabel!!.map { it.name })
        assertEquals("JPY", order.totalAmount.currency.code)
        assertEquals("pickup", order.delivery!!.methodType)
        assertNull(model.previousOrders)
    }

    @Test
    fun cachedOrdersCompareEqualToFreshOnesUntilAStatusChanges() {
        LocalServer.startForApp()
        val url = ordersUrl()
        place(url, "A1", "ORDERED", 7)
        // The first fetch is kept and turned into the cache that the later mappings compare
        // against.
        val first = fetchOrders(url)
        val cache = first.toCache()

        // the cache's mapping and the fresh mapping give the same screen data (store id/name included)
        val model = OrderStatusMapper().convert(first to cache)!!
        // Both sides are mapped from the same data, so they are equal.
        assertEquals(model.orders, model.previousOrders)
        assertTrue(model.previousOrders!!.isAllSameInFrontOf(model.orders))

        // The same order number is posted again with READY.
        place(url, "A1", "READY", 7)
        val fresh = OrderStatusMapper().convert(fetchOrders(url) to cache)!!
        // The status differs between the cache and the new fetch, so the comparison is false.
        assertFalse(fresh.previousOrders!!.isAllSameInFrontOf(fresh.orders))
        // The cache still holds ORDERED; it was not changed by the later fetch.
        assertEquals("ORDERED", cache.orders.single().toData().status)
    }

    @Test
    fun unknownOrderDetailFailsWithTheServersStatus() {
        LocalServer.startForApp()
        // Quantities 2 and 1, so the detail's totalQuantity is 3.
        val order = """{"no":"A7","items":[{"products":[{"quantity":2,"image":"a.jpg"},{"quantity":1,"image":"b.jpg"}]}],
            "pickUpStore":{"id":"7","name":"Ginza","pickupLocation":"1F"}}"""
        client.newCall(Request.Builder().url(ordersUrl()).post(order.toRequestBody("application/json".toMediaType())).build()).execute().close()

        // what the order detail screen shows
        val detail = OrderDetailMapper().convert(remote().fetchOrderDetail("A7").blockingGet())
        assertEquals("A7", detail.no)
        assertEquals(3, detail.totalQuantity)
        assertEquals("Ginza", detail.pickUpStore!!.name)

        // The predicate captures the error and accepts any type; the cast below then fails if the
        // error is not a SpaException.
        var error: Throwable? = null
        remote().fetchOrderDetail("NOPE").test().assertError { error = it; true }
        assertEquals(404, (error as SpaException).errorHttpStatus)
    }

    @Test
    fun aFailedOrderDetailLeavesLaterDetailsDelivered() {
        LocalServer.startForApp()
        val order = """{"no":"A8","items":[],"pickUpStore":{"id":"7","name":"Ginza","pickupLocation":"1F"}}"""
        client.newCall(Request.Builder().url(ordersUrl()).post(order.toRequestBody("application/json".toMediaType())).build()).execute().close()
        // Delegates every member to NoOrders except fetchOrderDetail, which goes to the server and
        // the detail mapper.
        val orders = object : OrderStatusRepository<OrderStatusBusinessModel, OrderDetailBusinessModel> by NoOrders {
            override fun fetchOrderDetail(orderNo: String) = remote().fetchOrderDetail(orderNo).map { OrderDetailMapper().convert(it) }
        }
        val component = AppComponent(RuntimeEnvironment.getApplication()).apply {
            deviceRepositoryProvider = Provider { FakeDevices() }
            // Replaces the component's order data manager, so the screen view model uses this
            // repository.
            orderStatusDataManagerProvider = Provider { orders }
        }
        val screen = component.orderScreenViewModelProvider.get()

        // Subscribed before loading, so the failure reaches this observer.
        val first = screen.getOrderDetail().test()
        screen.loadOrderDetail("NOPE")
        // The failed detail ends this stream with the error.
        first.assertError(SpaException::class.java)
        // the order screen subscribes again for the next order (BopPaymentHandler)
        val details = screen.getOrderDetail().test()
        screen.loadOrderDetail("A8")
        // Only A8 arrives on the new stream; the pair's second element is the mapped detail.
        assertEquals(listOf("A8"), details.values().map { it.second!!.no })
    }
}
