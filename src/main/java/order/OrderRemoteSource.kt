/*
 * Declares the remote calls that return a page of orders by offset and limit, and one order's
 * detail by its number.
 */
package order

import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.order.entity.OrderDetailResult
import com.quamenix.data.order.entity.OrderStatusResult

import io.reactivex.rxjava3.core.Single

interface OrderRemoteSource {

    fun fetchOrders(offset: Int, limit: Int): Single<SPAResponseT<OrderStatusResult>>

    fun fetchOrderDetail(orderNo: String): Single<SPAResponseT<OrderDetailResult>>

}
