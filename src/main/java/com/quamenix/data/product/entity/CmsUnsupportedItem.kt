package com.quamenix.data.product.entity

import json.JsonName

/**
 * Define unsupported cms item
 */
data class CmsUnsupportedItem(@JsonName("_type") val _type: String?)
    : CmsItem(LayoutType.NONE)
