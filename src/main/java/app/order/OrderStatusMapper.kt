/*
 * Merges a freshly fetched order-status result with an optional cached copy into one business
 * model, converting each order with toData. Pagination comes only from the fresh result, and a
 * null cache or a null cached order list gives null cache data.
 */
package app.order

import app.api.Converter
import com.quamenix.data.order.entity.OrderStatusResult
import com.quamenix.data.order.entity.local.OrderStatusCache
import com.dorritor.ja.catalogue.screen.order.businessmodel.OrderStatusBusinessModel
import com.dorritor.ja.catalogue.screen.order.businessmodel.toData

class OrderStatusMapper : Converter<OrderStatusBusinessModel?,
        Pair<OrderStatusResult, OrderStatusCache?>> {

    override fun convert(entity: Pair<OrderStatusResult, OrderStatusCache?>)
            : OrderStatusBusinessModel? {
        val orderData =
            entity.first.orders.map { orderStatus-> orderStatus.toData() }
        val cacheData =
            entity.second?.orders?.map { orderStatus-> orderStatus.toData() }
        return OrderStatusBusinessModel(
            orderData,
            cacheData,
            entity.first.pagination
        )
    }
}
