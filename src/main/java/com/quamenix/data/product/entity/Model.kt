/*
 * Gson maps JSON into a string-keyed map of sizes plus one product record, and either may be null.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class Model(
    @field:SerializedName("modelSize")
    val modelSize: Map<String, ModelSize?>?,
    @field:SerializedName("products")
    val products: ModelProduct?
)
