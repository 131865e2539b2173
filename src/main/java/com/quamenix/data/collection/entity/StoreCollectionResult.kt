/*
 * Holds an Int total and a nullable list of CollectionStore, with nothing tying one to the other's
 * size.
 */
package com.quamenix.data.collection.entity

import json.JsonName

data class StoreCollectionResult(
    @field:JsonName("total") val total: Int,
    @field:JsonName("items") val items: List<CollectionStore>?
)
