package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

/**
 * Evaluation results.
 */
data class CollectionRating(
    @SerializedName(value = "average") val average: Float?,
    @SerializedName(value = "count") val count: Int?,
    @SerializedName(value = "fit") val fit: Int?,
    @SerializedName(value = "rateCount") val rateCount: CollectionRateCount?
)
