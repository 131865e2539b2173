/*
 * Wraps a taxonomy response in a status string and an optional taxonomy result.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductTaxonomy(
    @SerializedName("status")
    val status: String?,
    @SerializedName("result")
    val result: ProductTaxonomyResult?
)
