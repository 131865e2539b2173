/*
 * Gson-mapped entry holding a single category path name.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsInfoCategoryPath(
    @SerializedName("name")
    val name: String
)
