package com.quamenix.data.product.entity

import ng.b_2

/**
 * Both fields are nullable, so a response may omit either; map values may also be null.
 */
data class Model(
    @field:b_2("modelSize")
    val modelSize: Map<String, ModelSize?>?,
    @field:b_2("products")
    val products: ModelProduct?
)
