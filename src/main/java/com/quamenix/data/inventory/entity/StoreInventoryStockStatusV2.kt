/*
 * Holds a store purchase flag with a typed StockStatus rather than a raw integer.
 */
package com.quamenix.data.inventory.entity

import com.quamenix.data.search.entity.StockStatus
import json.JsonName

data class StoreInventoryStockStatusV2(
    @JsonName("stockStatus")
    val stockStatus: StockStatus,
    @JsonName("storePurchaseFlag")
    val storePurchaseFlag: Boolean
)
