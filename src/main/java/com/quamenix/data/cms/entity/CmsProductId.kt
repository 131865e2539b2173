/*
 * Holds product ID strings from the JSON key "default"; the list is never null.
 */
package com.quamenix.data.cms.entity

import json.JsonName

data class CmsProductId(
    @JsonName("default")
    val default: List<String>,
)
