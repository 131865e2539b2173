/*
 * Lists eight size steps in declaration order from XXS to XXXL, so their ordinals follow that
 * order. Each is tagged by JsonName with its lowercase string.
 */
package com.quamenix.data.cms.entity

import json.JsonName

enum class CmsSpaces {
    @JsonName("xxs")
    XXS,

    @JsonName("xs")
    XS,

    @JsonName("s")
    S,

    @JsonName("m")
    M,

    @JsonName("l")
    L,

    @JsonName("xl")
    XL,

    @JsonName("xxl")
    XXL,

    @JsonName("xxxl")
    XXXL
}
