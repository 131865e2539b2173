/*
 * Holds one immutable snapshot of remote configuration values: force-update and maintenance
 * settings with their URLs and texts, store-mode and banner settings, typeahead limits,
 * recommendation strings, pay settings and many feature on/off flags. Callers build it by
 * constructor, passing every parameter that has no default and optionally overriding the defaulted
 * ones. The generated equals, hashCode, copy and componentN functions cover every constructor
 * parameter. Only toString is hand-written, producing a line-per-property text dump for
 * inspection.
 */
package com.quamenix.data.remoteconfig.entity

/**
 * Defaulted and required parameters are interleaved, so a positional call has to pass
 * appLinksForPdpEnable explicitly just to reach typeaheadKeywordsLimit after it. Named arguments
 * avoid that and keep calls valid when parameters are added or reordered. floormap_enabled_stores
 * is the only nullable parameter, and its default is null. Every other String defaults to empty or
 * has no default at all. payPromotionData is a Map<String, Any>, so equality and hashCode compare
 * the map's contents. copy(dPayEnabled = false) keeps every other value and changes just that one
 * flag.
 */
data class RemoteConfigEntity(
    val forceUpdateAppVersionCode: Int,
    val forceUpdatePlaystoreUrl: String,
    val forceUpdateText: String,
    val isMaintenanceMode: Boolean,
    val maintenanceUrl: String,
    val maintenanceText: String,
    val newAccountCompleteUrl: String,
    val maintenanceDisabledAppVersion: Int,
    val storeReviewEnableAppVersion: Int,
    val stalenessDaysForFlexibleUpdate: Int,
    val storeModeEnabled: Boolean,
    val storeModeMaintenanceMessage: String,
    val mySizeAssistTooltipEnabled: Boolean,
    val l3BannerEnabled: Boolean,
    val appLinksForPdpEnable: Boolean = true,
    val typeaheadKeywordsLimit: Int,
    val typeaheadCategoriesLimit: Int,
    val typeaheadFeaturesLimit: Int,
    val pdpOrderAndPickEnable: Boolean = true,
    val floormap_enabled: Boolean = false,
    val floormap_enabled_stores: String? = null,
    val storeInformationPromotionBannerEnabledStoreId: String,
    val storeInformationPromotionBannerOnBanner: Boolean,
    val storeInformationPromotionBannerCampaignName: String,
    val storeInformationPromotionBannerImageUrl: String,
    val storeInformationPromotionBannerCampaignUrl: String,
    val cartBadgeEnabled: Boolean = false,
    val nextModelEnabled: Boolean,
    val personalizedStorePageEnabled: Boolean,
    val personalizedForYouEnabled: Boolean = false,
    val l2Recommend: String,
    val l2Ranking: String,
    val searchWithGenderEnabled: Boolean = false,
    val storeModePOCStores: String,
    val isEnableRecopf: Boolean = false,
    val typeaheadProductdEnabled: Boolean = false,
    val personalizedTypeaheadEnabled: Boolean = false,
    val overwriteFixConsentInstruction : String = "",
    val overwriteFixConsentApp : String = "",
    val relatedKeywordEnabled: Boolean = false,
    val payPromotionData: Map<String, Any> = mapOf(),
    val payMaintenanceState: Boolean = false,
    val dPayEnabled: Boolean = true,
    val uniqlopayCreditCardRegistrationEnabled: Boolean = true,
    val flutterWebViewEnabled: Boolean = false,
    val balloontipHomeEnabled: Boolean = false,
    val balloontipNavigationEnabled: Boolean = false,
    val balloontipMembershipEnabled: Boolean = false,
    val balloontipWishlistEnabled: Boolean = false,
    val balloontipVideobuttonEnabled: Boolean = false,
    val    supportAccountTakeoverPrevention: Boolean = false
) {
    // Replaces the generated data-class toString, which would print RemoteConfigEntity(name=value,
    // ...) and include every parameter automatically. This version is a fixed list, so a new
    // constructor parameter shows up in the output only if a line for it is added here by hand.
    override fun toString(): String {
        // Each entry prints as name, declared type and value. For example, a
        // forceUpdateAppVersionCode of 120 prints "forceUpdateAppVersionCode: Int = 120". String
        // templates render a null floormap_enabled_stores as the text "null" rather than throwing.
        // payPromotionData goes through Map.toString, so it prints as {key=value} pairs. The first
        // entries are separated by "\n" and most later ones by ",\n", and the text ends with
        // ",\n". The result therefore suits logs, not parsing by a fixed delimiter.
        return "forceUpdateAppVersionCode: Int = $forceUpdateAppVersionCode" +
            "\nforceUpdatePlaystoreUrl: String = $forceUpdatePlaystoreUrl" +
            "\nforceUpdateText: String = $forceUpdateText" +
            "\nisMaintenanceMode: Boolean = $isMaintenanceMode" +
            "\nmaintenanceUrl: String = $maintenanceUrl" +
            "\nmaintenanceText: String = $maintenanceText" +
            "\nnewAccountCompleteUrl: String = $newAccountCompleteUrl" +
            "\nmaintenanceDisabledAppVersion: Int = $maintenanceDisabledAppVersion" +
            "\nstoreReviewEnableAppVersion: Int = $storeReviewEnableAppVersion" +
            "\nstalenessDaysForFlexibleUpdate: Int = $stalenessDaysForFlexibleUpdate" +
            "\nstoreModeEnabled: Boolean = $storeModeEnabled" +
            "\nstoreModeMaintenanceMessage: String= $storeModeMaintenanceMessage" +
            "\nmySizeAssistTooltipEnabled: Boolean= $mySizeAssistTooltipEnabled" +
            "\nl3BannerEnabled: Boolean = $l3BannerEnabled" +
            "\nappLinksForPdpEnable: Boolean = $appLinksForPdpEnable" +
            "\ntypeaheadKeywordsLimit: Int = $typeaheadKeywordsLimit" +
            ",\ntypeaheadCategoriesLimit: Int = $typeaheadCategoriesLimit" +
            ",\ntypeaheadFeaturesLimit: Int = $typeaheadFeaturesLimit" +
            ",\npdpOrderAndPickEnable: Boolean = $pdpOrderAndPickEnable" +
            ",\nfloormap_enabled: Boolean = false = $floormap_enabled" +
            ",\nfloormap_enabled_stores: String? = null = $floormap_enabled_stores" +
            ",\nstoreInformationPromotionBannerEnabledStoreId: String = $storeInformationPromotionBannerEnabledStoreId" +
            ",\nstoreInformationPromotionBannerOnBanner: Boolean = $storeInformationPromotionBannerOnBanner" +
            ",\nstoreInformationPromotionBannerCampaignName: String = $storeInformationPromotionBannerCampaignName" +
            ",\nstoreInformationPromotionBannerImageUrl: String = $storeInformationPromotionBannerImageUrl" +
            ",\nstoreInformationPromotionBannerCampaignUrl: String = $storeInformationPromotionBannerCampaignUrl" +
            ",\ncartBadgeEnabled: Boolean = $cartBadgeEnabled" +
            ",\nnextModelEnabled: Boolean = $nextModelEnabled" +
            ",\npersonalizedStorePageEnabled: Boolean = $personalizedStorePageEnabled" +
            ",\npersonalizedForYouEnabled: Boolean = $personalizedForYouEnabled" +
            ",\nl2Recommend: String = $l2Recommend" +
            ",\nl2Ranking: String = $l2Ranking" +
            ",\nsearchWithGenderEnabled: Boolean = $searchWithGenderEnabled" +
            ",\nstoreModePOCStores: String = $storeModePOCStores" +
            ",\nisEnableRecopf: Boolean = $isEnableRecopf" +
            ",\ntypeaheadProductdEnabled: Boolean = $typeaheadProductdEnabled" +
            ",\noverwriteFixConsentInstruction: String = $overwriteFixConsentInstruction" +
            ",\npayPromotionData: String = $payPromotionData" +
            ",\noverwriteFixConsentApp: String = $overwriteFixConsentApp" +
            ",\nrelatedKeywordEnabled: Boolean = $relatedKeywordEnabled" +
            "\npayMaintenanceState: Boolean = $payMaintenanceState" +
            ",\ndPayEnabled: Boolean = $dPayEnabled" +
            ",\nuniqlopayCreditCardRegistrationEnabled: Boolean = $uniqlopayCreditCardRegistrationEnabled" +
            ",\nflutterWebViewEnabled: Boolean = $flutterWebViewEnabled" +
            ",\nballoontipHomeEnabled: Boolean = $balloontipHomeEnabled" +
            ",\nballoontipNavigationEnabled: Boolean = $balloontipNavigationEnabled" +
            ",\nballoontipMembershipEnabled: Boolean = $balloontipMembershipEnabled" +
            ",\nballoontipWishlistEnabled: Boolean = $balloontipWishlistEnabled" +
            ",\nballoontipVideobuttonEnabled: Boolean = $balloontipVideobuttonEnabled" +
            ",\nsupportAccountTakeoverPrevention: Boolean = $supportAccountTakeoverPrevention" +
            ",\n"
    }
}
