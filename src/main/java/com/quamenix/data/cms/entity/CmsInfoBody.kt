/*
 * Gson-mapped CMS body: two type strings and a list of content entries.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsInfoBody(
    @SerializedName("_type")
    val _type: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("content")
    val content: List<CmsInfoContent>
)
