/*
 * Gson-mapped child entry pairing a message string with a URL.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsInfoChildren(
    @SerializedName("messageOne")
    val messageOne: String,
    @SerializedName("url")
    val url: String
)
