/*
 * Gson model of a response whose nested recommendation object holds the recommended size as a
 * string.
 */
package com.quamenix.data.bodygram.entity

import com.google.gson.annotations.SerializedName

data class RecommendedSizeResponse(
    @SerializedName("recommendation")
    val recommendation: Recommendation
) {
    data class Recommendation(
        @SerializedName("recommendedSize")
        val recommendedSize: String
    )
}
