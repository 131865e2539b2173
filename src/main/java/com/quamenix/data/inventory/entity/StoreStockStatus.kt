/*
 * Holds a store purchase flag and a StockStatus, both nullable so that either may be absent.
 */
package com.quamenix.data.inventory.entity

import com.quamenix.data.search.entity.StockStatus
import json.JsonName

data class StoreStockStatus (
    @JsonName("storePurchaseFlag")
    val storePurchaseFlag: Boolean?,
    @JsonName("stockStatus")
    val stockStatus: StockStatus?
)
