package com.quamenix.data.product.entity

import ng.b_2

/**
 * The image maps are keyed by string and must be present. Only sub may be null.
 */
data class ProductListImageSpa(
    @b_2("main")
    val main: Map<String, ProductImageSpa>,
    @b_2("chip")
    val chip: Map<String, String>,
    @b_2("sub")
    val sub: List<ProductImageSpa>?
)
