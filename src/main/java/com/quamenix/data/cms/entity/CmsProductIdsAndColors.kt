/*
 * Holds three optional string lists, tagged by JsonName as prioritized, default and deprioritized.
 */
package com.quamenix.data.cms.entity

import json.JsonName

data class CmsProductIdsAndColors(

    @JsonName("prioritized")
    val prioritized: List<String>?,

    @JsonName("default")
    val default: List<String>?,

    @JsonName("deprioritized")
    val deprioritized: List<String>?
)
