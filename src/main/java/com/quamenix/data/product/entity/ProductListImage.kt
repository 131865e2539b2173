/*
 * Gson model of main and chip image lists; either may be null.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductListImage(@SerializedName("main") val main: List<ProductImage>?, @SerializedName("chip") val chip: List<ProductImage>?
)
