/*
 * Two price size variants, LARGE and SMALL, each tagged by JsonName with a lowercase string.
 */
package com.quamenix.data.cms.entity

import json.JsonName

enum class PriceSizeType {
    @JsonName("large")
    LARGE,

    @JsonName("small")
    SMALL
}
