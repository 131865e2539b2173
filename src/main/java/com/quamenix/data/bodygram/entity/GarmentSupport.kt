/*
 * Maps garment-support JSON, where the key productId binds to supportedProduct and supported binds
 * to the mutable supportType.
 */
package com.quamenix.data.bodygram.entity

import json.JsonName

data class GarmentSupport(
    @JsonName("productId")
    val supportedProduct: SupportedProduct?,
    @JsonName("supported")
    var supportType: String,
    @JsonName("sessionId")
    val sessionId: String
)
