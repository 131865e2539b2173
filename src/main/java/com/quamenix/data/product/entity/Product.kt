package com.quamenix.data.product.entity

import ng.b_2

/**
 * Status and result are both nullable; check result before reading it.
 */
data class Product(
    @field:b_2("status")
    val status: String?,
    @field:b_2("result")
    val result: ProductResult?
)
