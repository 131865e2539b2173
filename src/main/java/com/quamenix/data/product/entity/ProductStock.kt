/*
 * Holds the stock and transit state of a product, read from JSON, including its separate in-store
 * status.
 */
package com.quamenix.data.product.entity

import com.quamenix.data.search.entity.StockStatus
import json.JsonName

data class ProductStock(
    @JsonName("statusCode") val stockStatus: StockStatus,
    @JsonName("quantity") val quantity: Int,
    @JsonName("transitStatus") val transitStatus: String?,
    @JsonName("statusLocalized") val statusLocalized: String?,
    @JsonName("transitLocalized") val transitLocalized: String?,
    @JsonName("backInStock") val backInStock: Boolean = false,
    @JsonName("preOrderEffectiveTime") val preOrderEffectiveTime: String?,
    @JsonName("disableSizeChip") val disableSizeChip: Boolean?,
    @JsonName("storeStockStatus") val storeStockStatus: StockStatus?,
    @JsonName("storePurchaseFlag") val storePurchaseFlag: Boolean?
)
