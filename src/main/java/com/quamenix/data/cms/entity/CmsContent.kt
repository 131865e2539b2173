/*
 * Gson model wrapping the nullable list of sections found under the JSON key content.
 */
package com.quamenix.data.cms.entity

import com.google.gson.annotations.SerializedName

data class CmsContent(
    @SerializedName("content")
    val content: List<CmsSection>?
)
