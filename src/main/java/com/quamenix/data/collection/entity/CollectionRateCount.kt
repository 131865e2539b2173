package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

/**
 * Number of evaluations by rate as below.
 * <p>
 * one: Number of evaluations of rate 1
 * <p>
 * two: Number of evaluations of rate 2
 * <p>
 * three: Number of evaluations of rate 3
 * <p>
 * four: Number of evaluations of rate 4
 * <p>
 * five: Number of evaluations of rate 5
 */
data class CollectionRateCount(
    @SerializedName(value = "one") val one: Int?,
    @SerializedName(value = "two") val two: Int?,
    @SerializedName(value = "three") val three: Int?,
    @SerializedName(value = "four") val four: Int?,
    @SerializedName(value = "five") val five: Int?
)
