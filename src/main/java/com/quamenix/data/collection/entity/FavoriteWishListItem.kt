/*
 * One wishlist entry: an l2Id, three boolean flags and a productId that may be null.
 */
package com.quamenix.data.collection.entity

import json.JsonName

data class FavoriteWishListItem(
    @field:JsonName("l2Id") val l2Id: String,
    @field:JsonName("isRepresentative") val isRepresentative: Boolean,
    @field:JsonName("isAlterable") val isAlterable: Boolean,
    @field:JsonName("display") val display: Boolean,
    @field:JsonName("productId") val productId: String?
)
