package com.quamenix.data.search.entity

import ng.b_2

/**
 * Both the status text and the result body can be null, so neither is guaranteed present.
 */
data class SearchProducts(
    @field:b_2("status")
    val status: String?,
    @field:b_2("result")
    val result: SearchProductResult?
)
