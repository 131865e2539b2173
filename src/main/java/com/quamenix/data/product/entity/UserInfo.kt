/*
 * Required user profile fields: image, name, size text and an integer height.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class UserInfo(
    @JsonName("image")
    val image: String,
    @JsonName("name")
    val name: String,
    @JsonName("height")
    val height: Int,
    @JsonName("size")
    val size: String
)
