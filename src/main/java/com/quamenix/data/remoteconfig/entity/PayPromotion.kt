/*
 * Holds a payment promotion read from remote config JSON. Each property is bound by @JsonName to a
 * key of the same name. Every property is nullable, so callers must handle any of them being null.
 */
package com.quamenix.data.remoteconfig.entity

import json.JsonName

data class PayPromotion(
    @JsonName("registrationImageUrl")
    val registrationImageUrl: String?,

    @JsonName("promotionImageUrl")
    val promotionImageUrl: String?,

    @JsonName("promotionDestinationUrl")
    val promotionDestinationUrl: String?,

    @JsonName("backgroundColor")
    val backgroundColor: String?,

    @JsonName("gradationColor")
    val gradationColor: String?,

    @JsonName("startTime")
    val startTime: Long?,

    @JsonName("endTime")
    val endTime: Long?,

    @JsonName("promotionCode")
    val promotionCode: String?
)
