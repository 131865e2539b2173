/*
 * Gson maps the JSON keys body and categoryPath onto two lists, both empty by default.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsInfoResultSpa(
        @SerializedName("body")
        val body: List<CmsInfoBodySpa> = listOf(),
        @SerializedName("categoryPath")
        val categoryPath: List<CmsInfoCategoryPath> = listOf()
)
