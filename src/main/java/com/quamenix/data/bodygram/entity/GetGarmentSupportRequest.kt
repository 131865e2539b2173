/*
 * Request body that pairs a client key with product info to ask about garment support.
 */
package com.quamenix.data.bodygram.entity

import json.JsonName

data class GetGarmentSupportRequest(
    @JsonName("clientKey")
    val clientKey: String,
    @JsonName("productInfo")
    val productInfo: BodyGramProductInfo
)
