package com.quamenix.data.collection.entity

import ng.b_2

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
    @b_2(value = "one") val one: Int?,
    @b_2(value = "two") val two: Int?,
    @b_2(value = "three") val three: Int?,
    @b_2(value = "four") val four: Int?,
    @b_2(value = "five") val five: Int?
)
