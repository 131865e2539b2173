/*
 * Holds one promotion record parsed by Gson; either field is null when its key is absent.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductKingPromotion(
    @SerializedName("promoId")
    val promoId: String?,
    @SerializedName("description")
    val description: String?
)
