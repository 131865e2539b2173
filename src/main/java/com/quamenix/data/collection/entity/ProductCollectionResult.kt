/*
 * Holds an Int total and a nullable list of ProductCollectionItem, with nothing tying one to the
 * other's size.
 */
package com.quamenix.data.collection.entity

import json.JsonName

data class ProductCollectionResult(
    @field:JsonName("total") val total: Int,
    @field:JsonName("items") val items: List<ProductCollectionItem>?
)
