/*
 * Wraps a nullable list of CmsSection values, tagged by JsonName with the key sections.
 */
package com.quamenix.data.cms.entity

import json.JsonName

data class CmsResult(
    @JsonName("sections")
    val sections: List<CmsSection>?
)
