package com.quamenix.data.collection.entity

import json.JsonName

/**
 * @property product The product of this item
 */
data class ProductCollectionItem(
    @field:JsonName("product") val product: CollectionProduct?,
    @field:JsonName("inventories") val inventories: CollectionInventories?
)
