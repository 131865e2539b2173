/*
 * Gson image model keyed by string: main maps to ProductImage, chip to strings; only sub may be
 * null.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductListImageSpa(
    @SerializedName("main")
    val main: Map<String, ProductImage>,
    @SerializedName("chip")
    val chip: Map<String, String>,
    @SerializedName("sub")
    val sub: List<ProductImage>?
)
