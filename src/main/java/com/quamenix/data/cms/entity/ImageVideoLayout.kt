/*
 * Describes media with image and video URLs, a loop flag, alt text, and integer height and width.
 * Every field is nullable, so callers must handle absent values.
 */
package com.quamenix.data.cms.entity

import json.JsonName

data class ImageVideoLayout(
    @JsonName("imageUrl")
    val imageUrl: String?,

    @JsonName("videoUrl")
    val videoUrl: String?,

    @JsonName("loop")
    val loop: Boolean?,

    @JsonName("altText")
    val altText: String?,

    @JsonName("height")
    val height: Int?,

    @JsonName("width")
    val width: Int?
)
