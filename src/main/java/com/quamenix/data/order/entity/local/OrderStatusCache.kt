/*
 * ObjectBox entity that stores a list of previous order statuses in one String column, using the
 * converter named in its annotation.
 */
package com.quamenix.data.order.entity.local

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import app.order2.PreviousOrderStatusCache

@Entity
data class OrderStatusCache(
    @Id
    var id: Long = 0,

    @Convert(converter = PreviousOrderStatusCacheConverter::class, dbType = String::class)
    val orders: List<PreviousOrderStatusCache>
) {
    companion object {
        /**
         * Keeps the given cache's id, so an ObjectBox put replaces that row instead of inserting a
         * new one.
         */
        @JvmStatic
        fun copyWithOrders(cache: OrderStatusCache, orders: List<PreviousOrderStatusCache>) = OrderStatusCache(cache.id, orders)
    }
}
