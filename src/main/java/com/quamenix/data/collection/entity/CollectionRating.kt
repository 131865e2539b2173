package com.quamenix.data.collection.entity

import ng.b_2

/**
 * Evaluation results.
 */
data class CollectionRating(
    @b_2(value = "average") val average: Float?,
    @b_2(value = "count") val count: Int?,
    @b_2(value = "fit") val fit: Int?,
    @b_2(value = "rateCount") val rateCount: CollectionRateCount?
)
