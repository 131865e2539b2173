/*
 * Gson fills four nullable body measurements, each kept as raw string text and not as a number.
 */
package com.quamenix.data.product.entity

import com.google.gson.annotations.SerializedName

data class ModelSize(
    @field:SerializedName("height")
    val height: String?,
    @field:SerializedName("bustSize")
    val bustSize: String?,
    @field:SerializedName("waistSize")
    val waistSize: String?,
    @field:SerializedName("hipSize")
    val hipSize: String?
)
