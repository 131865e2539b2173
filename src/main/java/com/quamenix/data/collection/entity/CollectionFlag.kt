package com.quamenix.data.collection.entity

import ng.b_2

/**
 * Only id and representative are non-nullable; the string fields may arrive null.
 */
data class CollectionFlag(
        @field:b_2("code")
        val code: String?,
        @field:b_2("id")
        val id: Int,
        @field:b_2("name")
        val name: String?,
        @field:b_2("type")
        val type: String?,
        @field:b_2("description")
        val description: String?,
        @field:b_2("representative")
        val representative: Boolean
)
