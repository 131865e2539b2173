/*
 * Enum of destination kinds that Gson reads from lowercase JSON strings; unmatched strings become
 * null.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

enum class CmsDestinationType {
    @SerializedName("app")
    APP,
    @SerializedName("web")
    WEB,
    @SerializedName("search")
    SEARCH,
    @SerializedName("product")
    PRODUCT
}
