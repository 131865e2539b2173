package com.quamenix.data.product.entity

import ng.b_2

/**
 * isMatched is the only nullable property. The four string fields are non-null and must hold a
 * value.
 */
data class SimilarProductTag(
    @b_2("group")
    val group: String,
    @b_2("tag")
    val tag: String,
    @b_2("groupName")
    val groupName: String,
    @b_2("tagName")
    val tagName: String,
    @b_2("isMatched")
    val isMatched: Boolean?,
)
