/*
 * Holds an optional title, url and image, each read from JSON.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class FeaturesResult(
        @JsonName("title") val title: String?,
        @JsonName("url") val url: String?,
        @JsonName("image") val image: String?
)
