/*
 * Pairs a CurrencyEntity with a Float amount, read from the JSON keys currency and value.
 */
package com.quamenix.data.storebasket.entity

import json.JsonName

data class PriceEntity(
    @JsonName("currency")
    val currency: CurrencyEntity,
    @JsonName("value")
    val value: Float
)
