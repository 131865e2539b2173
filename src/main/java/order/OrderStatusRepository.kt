package order

import com.quamenix.data.order.entity.local.OrderStatusCache

import io.reactivex.Completable
import io.reactivex.Single

interface OrderStatusRepository<OrderStatusT, OrderDetailT> {

    /**
     * Completes without emitting the orders. Results and errors are delivered through the
     * implementation's subjects.
     */
    fun fetchOrderStatus(): Completable

    fun fetchOrderDetail(orderNo: String): Single<OrderDetailT>

    /**
     * Returns the first stored cache entry, or null when nothing has been stored yet.
     */
    fun getCache(): OrderStatusCache?

    fun saveCache(orderStatusCache: OrderStatusCache)

    fun clearCache(): Completable
}
