package com.quamenix.data.bodygram.entity

import ng.b_2

/**
 * The whole JSON body nests the size under a "recommendation" object, so callers read
 * recommendation.recommendedSize.
 */
data class RecommendedSizeResponse(
    @b_2("recommendation")
    val recommendation: Recommendation
) {
    data class Recommendation(
        @b_2("recommendedSize")
        val recommendedSize: String
    )
}
