/*
 * Gson fills the nullable layout and destination fields from the matching JSON keys.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsItem(
        @SerializedName("layout")
        val layout: CmsLayout?,
        @SerializedName("destination")
        val destination: CmsDestination?
)
