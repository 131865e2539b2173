/*
 * Pairs a nullable product id with a price group parsed from priceGroups.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class CollectionModelProduct(
        @JsonName("id") val id: String?,
        @JsonName("priceGroups") val priceGroup: String
)
