package com.quamenix.data.product.entity

import com.quamenix.data.cms.entity.CmsProductId
import json.JsonName

/**
 * A item for CMSProductCollection layout
 *
 *
 * @property type   Product type for predefined collections
 * @property productIds A list IDs of products
 * @property gaCategory used to tracking on google analytics
 */
data class CmsProductCollectionItem(
    @JsonName("type") val type: String?,
    @JsonName("productIds") val productIds: CmsProductId?,
    @JsonName("gaCategory") val gaCategory: String
) : CmsItem(LayoutType.CMS_PRODUCT_COLLECTION)
