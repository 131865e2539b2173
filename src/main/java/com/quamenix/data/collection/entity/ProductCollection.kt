/*
 * Wraps a status and a ProductCollectionResult, and either one may be null.
 */
package com.quamenix.data.collection.entity

import json.JsonName

data class ProductCollection(
    @field:JsonName("status") val status: String?,
    @field:JsonName("result") val result: ProductCollectionResult?
)
