/*
 * Wraps a single required boolean read from the JSON key showFlag.
 */
package com.quamenix.data.product.entity

import json.JsonName

data class DisplayFlag(
        @JsonName("showFlag") val showFlag: Boolean
)
