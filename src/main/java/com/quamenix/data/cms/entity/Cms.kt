/*
 * Gson model of a response envelope holding a status string and an optional result, both nullable.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class Cms(
    @SerializedName("status")
    val status: String?,
    @SerializedName("result")
    val result: CmsResult?
)
