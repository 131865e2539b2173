package com.quamenix.data.product.entity

import json.JsonName

/**
 * Review rating of a product: the average, the number of reviews, the fit score and the count of
 * reviews per star.
 */
data class ProductRating(
    @JsonName("average")
    val average: Double?,
    @JsonName("count")
    val count: Int?,
    @JsonName("fit")
    val fit: Double?,
    @JsonName("rateCount")
    val rateCount: RateCount?
) {
    /**
     * Number of reviews given one to five stars.
     */
    data class RateCount(
        @JsonName("1")
        val one: Int?,
        @JsonName("2")
        val two: Int?,
        @JsonName("3")
        val three: Int?,
        @JsonName("4")
        val four: Int?,
        @JsonName("5")
        val five: Int?
    )
}
