/*
 * Bundles favorite items, wishlist entries and a Pagination, and none of the three fields accepts
 * null.
 */
package com.quamenix.data.collection.entity

import app.api.Pagination
import com.quamenix.data.product.entity.FavoriteItem
import json.JsonName

data class FavoritesResult(
    @field:JsonName("items") val items: List<FavoriteItem>,
    @field:JsonName("wishlist") val wishlist: List<FavoriteWishListItem>,
    @field:JsonName("pagination") val pagination: Pagination
)
