/*
 * Holds a page of order status results: current orders, optional previous orders and optional
 * pagination data, with equality and hashing over all three fields.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

import app.api.Pagination

data class OrderStatusBusinessModel(
    val orders: List<NormalizedOrderStatusData>,
    val previousOrders: List<NormalizedOrderStatusData>?,
    val pagination: Pagination?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderStatusBusinessModel) return false

        if (orders != other.orders) return false
        if (previousOrders != other.previousOrders) return false
        if (pagination != other.pagination) return false

        return true
    }

    /**
     * A null optional field contributes 0; for example, with both null the hash is 31 * 31 *
     * orders.hashCode().
     */
    override fun hashCode(): Int {
        var result = orders.hashCode()
        result = 31 * result + (previousOrders?.hashCode() ?: 0)
        result = 31 * result + (pagination?.hashCode() ?: 0)
        return result
    }
}
