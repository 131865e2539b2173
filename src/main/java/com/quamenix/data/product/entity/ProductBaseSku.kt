package com.quamenix.data.product.entity

import json.JsonName

/**
 * Fields every SKU response shares; ProductSku adds prices, flags and purchase limits.
 */
open class ProductBaseSku(
    @JsonName("l2Id") val l2Id: String?,
    @JsonName("alterationGroupId") val alterationGroupId: String?,
    @JsonName("skuCode") val skuCode: String?,
    @JsonName("color") val color: ProductColor?,
    @JsonName("size") val size: ProductSize?,
    @JsonName("pld") val pld: ProductPld?,
    @JsonName("salesAvailable") val salesAvailable: Boolean,
    @JsonName("displayAvailable") val displayAvailable: Boolean,
    @JsonName("isFavorite") var isFavorite: Boolean
)
