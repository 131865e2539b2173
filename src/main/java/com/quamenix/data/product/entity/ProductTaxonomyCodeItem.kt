/*
 * Taxonomy entry with the shared numeric id and optional name, plus an optional key string.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ProductTaxonomyCodeItem(
    @SerializedName("id")
    override val id: Int,
    @SerializedName("name")
    override val name: String?,
    @SerializedName("key")
    val key: String?
): ProductTaxonomyCodeItemBase
