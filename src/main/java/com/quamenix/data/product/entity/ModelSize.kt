package com.quamenix.data.product.entity

import ng.b_2

/**
 * All measurements are kept as strings exactly as received, never parsed as numbers.
 */
data class ModelSize(
    @field:b_2("height")
    val height: String?,
    @field:b_2("bustSize")
    val bustSize: String?,
    @field:b_2("waistSize")
    val waistSize: String?,
    @field:b_2("hipSize")
    val hipSize: String?
)
