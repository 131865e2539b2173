/*
 * Pairs a nullable layout type with a nullable list of CmsItem entries.
 */
package com.quamenix.data.cms.entity

import json.JsonName

data class CmsSection(
    @JsonName("layoutType")
    val layoutType: CmsLayoutType?,

    @JsonName("items")
    val items: List<CmsItem>?
)
