/*
 * Wraps a nullable token string, which size requests send under the key estimation_token.
 */
package com.quamenix.data.bodygram.entity

import json.JsonName

data class EstimationToken(
    @JsonName("token")
    val token: String?
)
