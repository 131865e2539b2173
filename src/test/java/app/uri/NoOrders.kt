/*
 * Gives every OrderStatusRepository call an immediate, empty answer. Fetches and clears complete
 * at once, the cache reads as null, and saves are dropped.
 */
package app.uri

import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderDetailBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderStatusBusinessModel
import com.quamenix.data.order.entity.local.OrderStatusCache
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import order.OrderStatusRepository

/** The order-status repository the tests give `AppComponent.orderStatusDataManagerProvider` (the real one's cache is ObjectBox): nothing stored. */
object NoOrders : OrderStatusRepository<OrderStatusBusinessModel, OrderDetailBusinessModel> {
    override fun fetchOrderStatus(): Completable = Completable.complete()
    /**
     * Single.never() neither succeeds nor fails, so a caller that asks for an order's detail keeps
     * waiting and never gets an error.
     */
    override fun fetchOrderDetail(orderNo: String): Single<OrderDetailBusinessModel> = Single.never()
    override fun getOrderStatusCache(): OrderStatusCache? = null
    override fun saveOrderStatusCache(orderStatusCache: OrderStatusCache) {}
    override fun clearOrderStatus(): Completable = Completable.complete()
}
