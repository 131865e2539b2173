package com.quamenix.data.product.entity

import ng.b_2

/**
 * Only the size code is mapped; other keys in this object are ignored.
 */
data class ModelProduct(
    @field:b_2("sizeCode")
    val sizeCode: String?,
)
