/*
 * Wraps a list of order-status orders with optional pagination data.
 */
package com.quamenix.data.order.entity

import app.api.Pagination
import json.JsonName

data class OrderStatusResult(
    @field:JsonName("orders")
    val orders: List<OrderStatusOrder>,
    @field:JsonName("pagination")
    val pagination: Pagination?
)
