/*
 * Holds a currency's code and symbol, both of which are required.
 */
package com.quamenix.data.basket.entity

import json.JsonName

data class Currency(
    @field:JsonName("code") val code: String,
    @field:JsonName("symbol") val symbol: String
)
