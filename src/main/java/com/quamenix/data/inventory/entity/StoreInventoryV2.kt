/*
 * Nests StoreInventoryStockStatusV2 entries two string keys deep beside a status, and serves as an
 * SPABFFResponse.
 */
package com.quamenix.data.inventory.entity

import com.quamenix.data.common.entity.SPABFFResponse
import json.JsonName

data class StoreInventoryV2(
    @JsonName("status")
    val status: String?,
    @JsonName("result")
    val result: Map<String, Map<String, StoreInventoryStockStatusV2>>?
) : SPABFFResponse
