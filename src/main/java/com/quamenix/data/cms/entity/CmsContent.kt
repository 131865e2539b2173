package com.quamenix.data.cms.entity

import ng.b_2

/**
 * A null content list means the payload had no sections, distinct from an empty list.
 */
data class CmsContent(
    @b_2("content")
    val content: List<CmsSection>?
)
