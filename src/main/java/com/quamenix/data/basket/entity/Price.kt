/*
 * Pairs a Currency with a float amount, read from the JSON keys currency and value.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class Price(
    @JsonName("currency")
    val currency: Currency,
    @JsonName("value")
    val value: Float
)
