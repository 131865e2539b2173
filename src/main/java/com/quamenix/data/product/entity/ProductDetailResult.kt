package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

/**
 * The product detail response's CMS sections and next model products; either may be missing.
 */
data class ProductDetailResult(
    @field:SerializedName("productSync")
    val productSync: ProductSync?,
    @field:SerializedName("nextModelProducts")
    val nextModelProducts: List<NextModelProductsSpa>?
)
