/*
 * Describes one flag attached to a collection item as parsed by Gson. The @field: target puts each
 * JSON key name on the backing field.
 */
package com.quamenix.data.collection.entity

import com.google.gson.annotations.SerializedName

data class CollectionFlag(
        @field:SerializedName("code")
        val code: String?,
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("name")
        val name: String?,
        @field:SerializedName("type")
        val type: String?,
        @field:SerializedName("description")
        val description: String?,
        @field:SerializedName("representative")
        val representative: Boolean
)
