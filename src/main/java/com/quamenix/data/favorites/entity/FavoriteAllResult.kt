/*
 * Wraps the JSON "favorites" object as a string-keyed map of untyped values.
 */
package com.quamenix.data.favorites.entity

import json.JsonName

data class FavoriteAllResult(
    @JsonName("favorites")
    val favorites: Map<String, Any>
)
