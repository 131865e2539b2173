/*
 * Gson model pairing a brand id with a SKU; the property productSku is read from the JSON key
 * garmentSku.
 */
package com.quamenix.data.bodygram.entity

import com.google.gson.annotations.SerializedName

data class SupportedProduct(
    @SerializedName("brandId")
    val brandId: String,
    @SerializedName("garmentSku")
    val productSku: String
)
