/*
 * Gson model of a currency, pairing its code with its symbol.
 */
package com.quamenix.data.storebasket.entity

import com.google.gson.annotations.SerializedName

data class CurrencyEntity(
    @SerializedName("code") val code: String,
    @SerializedName("symbol") val symbol: String
)
