/*
 * Gson-mapped CMS response: a status string and a result, both possibly null, exposed as an
 * SPABFFResponse.
 */
package com.quamenix.data.cms.entity

import com.quamenix.data.common.entity.SPABFFResponse
import com.google.gson.annotations.SerializedName

data class CmsInfo(
    @SerializedName("status")
    val status: String?,
    @SerializedName("result")
    val result: CmsInfoResult?
) : SPABFFResponse
