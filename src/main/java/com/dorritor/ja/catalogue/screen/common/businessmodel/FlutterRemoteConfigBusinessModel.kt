package com.dorritor.ja.catalogue.screen.common.businessmodel

import com.quamenix.data.remoteconfig.entity.StoreModePocStore

/**
 * Defaults stand in for any value the remote config does not supply, so an empty instance means
 * every flag is off except card registration and d払い, which default to true. Typeahead limits
 * default to 4 each. floormapEnabledStoreIds alone is nullable, so null (never set) stays distinct
 * from an empty list; the other lists default to empty. bankPayURLs is one String rather than a
 * list, and uqpayPromotionData holds untyped values that readers must cast.
 */
data class FlutterRemoteConfigBusinessModel(
    val shouldShowStoreReview: Boolean = false,
    val shouldShowToolTipMySizeAssist: Boolean = false,
    val bankPayURLs: String = "",
    val l3BannerEnabled: Boolean = false,
    val universalLinkForPDPEnabled: Boolean = false,
    val orderAndPickPromotionForPDPEnabled: Boolean = false,
    val typeaheadKeywordsLimit: Int = 4,
    val typeaheadCategoriesLimit: Int = 4,
    val typeaheadFeaturesLimit: Int = 4,
    val crashWhenKeychainFail: Boolean = false,
    val storeInformationPromotionBannerOnBanner: Boolean = false,
    val storeInformationPromotionBannerEnabledStores: List<String> = emptyList(),
    val storeInformationPromotionBannerOnBannerCampaignName: String = "",
    val storeInformationPromotionBannerCampaignURL: String = "",
    val storeInformationPromotionBannerImageURL: String = "",
    val cartBadgeEnabled: Boolean = false,
    val floormapEnabled: Boolean = false,
    val floormapEnabledStoreIds: List<String>? = null,
    val personalizedForUsersEnabled: Boolean = false,
    val personalizedStorePageEnabled: Boolean = false,
    val l2Recommend: String = "",
    val l2Ranking: String = "",
    val searchWithGenderEnabled: Boolean = false,
    val storeModePocStores: List<StoreModePocStore> = emptyList(),
    val isEnableRecopf: Boolean = false,
    val typeaheadProductsEnabled: Boolean = false,
    val personalizedTypeaheadEnabled: Boolean = false,
    val relatedKeywordEnabled: Boolean = false,
    val uqpayPromotionData: Map<String, Any> = emptyMap(),
    val isCardRegistrationEnabled: Boolean = true,
    val isUQPayMaintenanceEnabled: Boolean = false,
    val isDPayEnabled: Boolean = true,
    val flutterWebViewEnabled: Boolean = false,
    val storeReviewEnableAppVersion: Int = 0,
    val balloontipHomeEnabled: Boolean = false,
    val balloontipNavigationEnabled: Boolean = false,
    val balloontipMembershipEnabled: Boolean = false,
    val balloontipWishlistEnabled: Boolean = false,
    val balloontipVideobuttonEnabled: Boolean = false,
    val supportAccountTakeoverPrevention: Boolean = false
)
