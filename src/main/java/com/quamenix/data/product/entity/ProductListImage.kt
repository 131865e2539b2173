package com.quamenix.data.product.entity

import ng.b_2

/**
 * Both lists are nullable, so a missing key gives null, which is not the same as an empty list.
 */
data class ProductListImage(@b_2("main") val main: List<ProductImage>?, @b_2("chip") val chip: List<ProductImage>?
)
