package com.quamenix.data.collection.entity

import ng.b_2

/**
 * Store photos.
 */
data class CollectionStoreImage(
    @b_2(value = "url") val url: String?,
    @b_2(value = "width") val width: Int,
    @b_2(value = "height") val height: Int
)
