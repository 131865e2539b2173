/*
 * Enum whose constants Gson maps from the listed JSON strings; any unknown string deserializes to
 * null.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

enum class CmsDataType {
    @SerializedName("styleIds") STYLE_IDS,
    @SerializedName("productIdsPlusColor") PRODUCT_IDS_PLUS_COLOR,
    @SerializedName("hashTag") HASH_TAG
}
