/*
 * Wraps a nullable ProductInfo under the JSON key productId, used in both garment-support and size
 * requests.
 */
package com.quamenix.data.bodygram.entity

import json.JsonName

data class BodyGramProductInfo(
    @JsonName("productId")
    val productId: ProductInfo?
)
