/*
 * Groups a gender string, a list of content sections and an optional FloatingTicker, all nullable.
 */
package com.quamenix.data.cms.entity

import json.JsonName

data class GenderSections(
    @JsonName("gender")
    val gender: String?,

    @JsonName("sections")
    val cmsSections: List<CmsContent>?,

    @JsonName("floatingTicker")
    val floatingTicker: FloatingTicker?
)
