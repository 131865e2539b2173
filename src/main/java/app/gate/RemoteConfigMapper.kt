/*
 * Converts a remote-config entity into a RemoteConfigBusinessModel. Each entity field is read into
 * a local, and the locals are then passed positionally to the model's constructor. Only the
 * store-mode POC store list needs real work: it is parsed from a JSON string, and a parse error
 * falls back to an empty list. Two model flags have no source in the entity and are fixed to true.
 * The input must be a RemoteConfigEntity.
 */
package app.gate

import app.api.Converter
import app.json.JsonParser
import app.log.Logger
import com.quamenix.data.remoteconfig.entity.RemoteConfigEntity
import com.quamenix.data.remoteconfig.entity.StoreModePocStores
import com.google.gson.JsonSyntaxException

/**
 * Both type parameters are Any, so the compiler checks neither side: callers must pass a
 * RemoteConfigEntity and cast the result to RemoteConfigBusinessModel themselves.
 */
class RemoteConfigMapper : Converter<Any, Any> {
    /**
     * An argument of any other type fails with ClassCastException at the cast below, and nothing
     * here catches it.
     */
    override fun convert(mo: Any): Any {
        // let binds the cast entity to `it`, and its last expression, the model, is what convert
        // returns.
        return (mo as RemoteConfigEntity).let {
            // Each local feeds only the constructor call, so adding a model field means adding
            // both a local here and an argument at the matching position.
            val forceUpdateAppVersionCode = it.forceUpdateAppVersionCode
            val forceUpdatePlaystoreUrl = it.forceUpdatePlaystoreUrl
            val forceUpdateText = it.forceUpdateText
            val maintenanceUrl = it.maintenanceUrl
            val maintenanceText = it.maintenanceText
            val isMaintenanceMode = it.isMaintenanceMode
            val maintenanceDisabledAppVersion = it.maintenanceDisabledAppVersion
            val storeReviewEnableAppVersion = it.storeReviewEnableAppVersion
            val stalenessDaysForFlexibleUpdate = it.stalenessDaysForFlexibleUpdate
            val storeModeEnabled = it.storeModeEnabled
            val storeModeMaintenanceMessage = it.storeModeMaintenanceMessage
            val mySizeAssistTooltipEnabled = it.mySizeAssistTooltipEnabled
            val l3BannerEnabled = it.l3BannerEnabled
            val appLinksForPdpEnable = it.appLinksForPdpEnable
            val typeaheadKeywordsLimit = it.typeaheadKeywordsLimit
            val typeaheadCategoriesLimit = it.typeaheadCategoriesLimit
            val typeaheadFeaturesLimit = it.typeaheadFeaturesLimit
            val pdpOrderAndPickEnable = it.pdpOrderAndPickEnable
            // These two reads use the entity's snake_case property names, unlike the camelCase
            // reads around them.
            val floormapEnabled = it.floormap_enabled
            val floormapEnabledStores = it.floormap_enabled_stores
            val storeInformationPromotionBannerEnabledStoreId = it.storeInformationPromotionBannerEnabledStoreId
            val storeInformationPromotionBannerOnBanner = it.storeInformationPromotionBannerOnBanner
            val storeInformationPromotionBannerCampaignName = it.storeInformationPromotionBannerCampaignName
            val storeInformationPromotionBannerCampaignUrl = it.storeInformationPromotionBannerCampaignUrl
            val storeInformationPromotionBannerImageUrl = it.storeInformationPromotionBannerImageUrl
            val cartBadgeEnabled = it.cartBadgeEnabled
            val nextModelEnabled = it.nextModelEnabled
            val personalizedStorePageEnabled = it.personalizedStorePageEnabled
            val personalizedForYouEnabled = it.personalizedForYouEnabled
            val l2Recommend = it.l2Recommend
            val l2Ranking = it.l2Ranking
            val searchWithGenderEnabled = it.searchWithGenderEnabled
            // A malformed JSON string gives an empty store list instead of failing the whole
            // conversion, so the rest of the config still maps. Only JsonSyntaxException is
            // caught, and any other exception from parsing still propagates.
            val stores = try {
                JsonParser().fromJson(StoreModePocStores::class.java, it.storeModePOCStores)
            } catch (e: JsonSyntaxException) {
                // The error is only logged and then swallowed, so the caller never learns that
                // parsing failed.
                Logger.logDebugThrowable(e)
                StoreModePocStores(emptyList())
            }
            // The safe call covers both a null parse result and a null list inside it, so the
            // model gets an empty list in either case.
            val enableStoreModePocStores = stores?.stores ?: emptyList()
            val enableRecopf = it.isEnableRecopf
            val typeaheadProductdEnabled = it.typeaheadProductdEnabled
            val personalizedTypeaheadEnabled = it.personalizedTypeaheadEnabled
            val overwriteFixConsentInstruction = it.overwriteFixConsentInstruction
            val overwriteFixConsentApp = it.overwriteFixConsentApp
            val relatedKeywordEnabled = it.relatedKeywordEnabled
            val payPromotionData = it.payPromotionData
            val uniqlopayCreditCardRegistrationEnabled = it.uniqlopayCreditCardRegistrationEnabled
            val payMaintenanceState = it.payMaintenanceState
            val dPayEnabled = it.dPayEnabled
            val flutterWebViewEnabled = it.flutterWebViewEnabled
            val balloontipHomeEnabled = it.balloontipHomeEnabled
            val balloontipNavigationEnabled = it.balloontipNavigationEnabled
            val balloontipMembershipEnabled = it.balloontipMembershipEnabled
            val balloontipWishlistEnabled = it.balloontipWishlistEnabled
            val balloontipVideobuttonEnabled = it.balloontipVideobuttonEnabled
            val supportAccountTakeoverPrevention = it.supportAccountTakeoverPrevention
            // The arguments are positional and many share a type (Boolean or String), so moving or
            // swapping a line below compiles silently and crosses values. Check each one against
            // the constructor's parameter order.
            RemoteConfigBusinessModel(
                forceUpdateAppVersionCode,
                forceUpdatePlaystoreUrl,
                forceUpdateText,
                maintenanceUrl,
                maintenanceText,
                isMaintenanceMode,
                maintenanceDisabledAppVersion,
                storeReviewEnableAppVersion,
                stalenessDaysForFlexibleUpdate,
                storeModeEnabled,
                storeModeMaintenanceMessage,
                mySizeAssistTooltipEnabled,
                l3BannerEnabled,
                appLinksForPdpEnable,
                // The entity carries no IQ icon or chat bubble values: the model's defaults (on).
                true,
                true,
                typeaheadKeywordsLimit,
                typeaheadCategoriesLimit,
                typeaheadFeaturesLimit,
                pdpOrderAndPickEnable,
                floormapEnabled,
                floormapEnabledStores,
                storeInformationPromotionBannerEnabledStoreId,
                storeInformationPromotionBannerOnBanner,
                storeInformationPromotionBannerCampaignName,
                storeInformationPromotionBannerImageUrl,
                storeInformationPromotionBannerCampaignUrl,
                cartBadgeEnabled,
                nextModelEnabled,
                personalizedStorePageEnabled,
                personalizedForYouEnabled,
                l2Recommend,
                l2Ranking,
                searchWithGenderEnabled,
                enableStoreModePocStores,
                enableRecopf,
                typeaheadProductdEnabled,
                personalizedTypeaheadEnabled,
                overwriteFixConsentInstruction,
                overwriteFixConsentApp,
                relatedKeywordEnabled,
                payPromotionData,
                uniqlopayCreditCardRegistrationEnabled,
                payMaintenanceState,
                dPayEnabled,
                flutterWebViewEnabled,
                balloontipHomeEnabled,
                balloontipNavigationEnabled,
                balloontipMembershipEnabled,
                balloontipWishlistEnabled,
                balloontipVideobuttonEnabled,
                supportAccountTakeoverPrevention
            )
        }
    }
}
