package com.quamenix.data.product.entity

import json.JsonName

/**
 * A item for CMSTicker layout
 *
 *
 * @property typeOne Type of the ticker message
 * @property variant Optional field.
 * @property toggleCloseButton Optional field, Indicates whether a close button is be displayed or not.
 *                           Default is "false".
 * @property url Optional field.
 * @property gaCategory Optional field. used to tracking on google analytics
 * @property gaLabel Optional field. used to tracking on google analytics
 */
data class CmsTickerItem(
    @JsonName("messageOne") val messageOne: String,
    @JsonName("typeOne") val typeOne: String?,
    @JsonName("variant") val variant: String?,
    @JsonName("toggleCloseButton") val toggleCloseButton: Boolean? = false,
    @JsonName("url") val url: String?,
    @JsonName("gaCategory") val gaCategory: String?,
    @JsonName("gaLabel") val gaLabel: String?
) : CmsItem(LayoutType.CMS_TICKER)
