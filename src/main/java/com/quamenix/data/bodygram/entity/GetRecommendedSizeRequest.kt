/*
 * Request body for a size recommendation, made of a client key, an estimation token and product
 * info. The token goes under the snake_case key estimation_token, unlike the other keys.
 */
package com.quamenix.data.bodygram.entity

import json.JsonName

data class GetRecommendedSizeRequest(
    @JsonName("clientKey")
    val clientKey : String,
    @JsonName("estimation_token")
    val estimationToken : EstimationToken,
    @JsonName("productInfo")
    val productInfo : BodyGramProductInfo
)
