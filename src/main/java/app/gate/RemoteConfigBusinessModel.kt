package app.gate

import com.quamenix.data.remoteconfig.entity.StoreModePocStore

/**
 * Immutable snapshot of remote config values; every field has a default, so a no-argument instance
 * is valid and carries those defaults. Numeric version fields default to 0 and strings to empty,
 * while appLinksForPdpEnable, iqIconEnabled, iqChatBubbleEnabled, pdpOrderAndPickEnable,
 * isCardRegistrationEnabled and isDPayEnabled default to true, so those features stay on when no
 * value overrides them. floormap_enabled_stores is the only nullable field. Being a data class,
 * equality covers every field, including the contents of storeModePocStores and
 * uqpayPromotionData, and copy() is the way to change single values.
 */
data class RemoteConfigBusinessModel(
    val forceUpdateAppVersionCode: Int = 0,
    val forceUpdatePlaystoreUrl: String = "",
    val forceUpdateText: String = "",
    val maintenanceUrl: String = "",
    val maintenanceText: String = "",
    val isMaintenanceMode: Boolean = false,
    val maintenanceDisabledAppVersion: Int = 0,
    val storeReviewEnableAppVersion: Int = 0,
    val stalenessDaysForFlexibleUpdate: Int = 0,
    val storeModeEnabled: Boolean = false,
    val storeModeMaintenanceMessage: String = "",
    val mySizeAssistTooltipEnabled: Boolean = false,
    val l3BannerEnabled: Boolean = false,
    val appLinksForPdpEnable: Boolean = true,
    val iqIconEnabled: Boolean = true,
    val iqChatBubbleEnabled: Boolean = true,
    val typeaheadKeywordsLimit: Int = 4,
    val typeaheadCategoriesLimit: Int = 4,
    val typeaheadFeaturesLimit: Int = 4,
    val pdpOrderAndPickEnable: Boolean = true,
    val floormap_enabled: Boolean = false,
    val floormap_enabled_stores: String? = null,
    val storeInformationPromotionBannerEnabledStoreId: String = "",
    val storeInformationPromotionBannerOnBanner: Boolean = false,
    val storeInformationPromotionBannerCampaignName: String = "",
    val storeInformationPromotionBannerImageUrl: String = "",
    val storeInformationPromotionBannerCampaignUrl: String = "",
    val cartBadgeEnabled: Boolean = false,
    val nextModelEnabled: Boolean = false,
    val personalizedStorePageEnabled: Boolean = false,
    val personalizedForYouEnabled: Boolean = false,
    val l2Recommend: String = "",
    val l2Ranking: String = "",
    val searchWithGenderEnabled: Boolean = false,
    val storeModePocStores: List<StoreModePocStore> = emptyList(),
    val isEnableRecopf: Boolean = false,
    val typeaheadProductsEnabled: Boolean = false,
    val personalizedTypeaheadEnabled: Boolean = false,
    val overwriteFixConsentInstruction: String = "",
    val overwriteFixConsentApp: String = "",
    val relatedKeywordEnabled: Boolean = false,
    val uqpayPromotionData: Map<String, Any> = mapOf(),
    val isCardRegistrationEnabled: Boolean = true,
    val isUQPayMaintenanceEnabled: Boolean = false,
    val isDPayEnabled: Boolean = true,
    val flutterWebViewEnabled: Boolean = false,
    val balloontipHomeEnabled: Boolean = false,
    val balloontipNavigationEnabled: Boolean = false,
    val balloontipMembershipEnabled: Boolean = false,
    val balloontipWishlistEnabled: Boolean = false,
    val balloontipVideobuttonEnabled: Boolean = false,
    val supportAccountTakeoverPrevention: Boolean = false
)
