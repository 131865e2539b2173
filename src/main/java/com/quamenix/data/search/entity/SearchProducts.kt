/*
 * Product search reply wrapper: a status string and a ProductResultSpa result, each null when
 * absent.
 */
package com.quamenix.data.search.entity

import com.quamenix.data.product.entity.ProductResultSpa
import com.google.gson.annotations.SerializedName

data class SearchProducts(
    @field:SerializedName("status")
    val status: String?,
    @field:SerializedName("result")
    val result: ProductResultSpa?
)
