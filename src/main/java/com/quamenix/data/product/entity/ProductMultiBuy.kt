/*
 * A product's multi-buy promotion: promotion id, list page URL and description, each possibly
 * absent.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductMultiBuy(
    @SerializedName("promoId")
    val promoId: String?,
    @SerializedName("listPageUrl")
    val listPageUrl: String?,
    @SerializedName("description")
    val description: String?
)
