/*
 * Holds a list of per-gender section groups, one nullable top group and a flat CmsContent list.
 * The flat list's property is named sectionsForMessage, but its JsonName key is sections.
 */
package com.quamenix.data.cms.entity

import json.JsonName

data class CmsResultV2(
    @JsonName("sectionsByGenre")
    val sectionsByGenre: List<GenderSections>?,

    @JsonName("sections")
    val sectionsForMessage: List<CmsContent>?,

    @JsonName("sectionTop")
    val sectionTop: GenderSections?
)
