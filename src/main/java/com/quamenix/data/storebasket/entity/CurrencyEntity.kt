package com.quamenix.data.storebasket.entity

import ng.b_2

/**
 * Both fields are non-null, yet a reflective parser can still leave them null.
 */
data class CurrencyEntity(
    @b_2("code") val code: String,
    @b_2("symbol") val symbol: String
)
