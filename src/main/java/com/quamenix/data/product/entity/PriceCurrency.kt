package com.quamenix.data.product.entity

import ng.b_2

/**
 * Code and symbol are independent and either may be absent.
 */
data class PriceCurrency(
    @field:b_2("code")
    val code: String?,
    @field:b_2("symbol")
    val symbol: String?
)
