package app.product

import json.JsonName

/**
 * Bean to map storeInfomationPromotionBannerEnabledStore json
 */
data class BannerEnabledStores(
        /**
         * List of storeID which has enabled banner
         */
        @field:JsonName("storeInfomationPromotionBannerEnabledStoreId")
        val storeList: List<String> = emptyList()

)
