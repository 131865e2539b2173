/*
 * Holds one nullable size code that Gson reads from the "sizeCode" key.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ModelProduct(
    @field:SerializedName("sizeCode")
    val sizeCode: String?,
)
