/*
 * Declares the order repository, generic over the mapped status and detail types, with remote
 * fetches, reading and saving the cached status, and clearing it.
 */
package order

import com.quamenix.data.order.entity.local.OrderStatusCache

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface OrderStatusRepository<OrderStatusT, OrderDetailT : Any> {

    fun fetchOrderStatus(): Completable

    fun fetchOrderDetail(orderNo: String): Single<OrderDetailT>

    fun getOrderStatusCache(): OrderStatusCache?

    fun saveOrderStatusCache(orderStatusCache: OrderStatusCache)

    fun clearOrderStatus(): Completable
}
