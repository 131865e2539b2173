/*
 * Declares the flags and per-site values the screens query, so that different sites can answer the
 * same calls differently. RegionSiteConfig implements every member, working out most answers on
 * each call from the region chosen now and a few from the latest remote config. Callers therefore
 * get current answers without needing a fresh instance.
 */
package app.common

/**
 * The app's feature flags and per-site settings, as the screens read them.
 */
interface FeatureFlagsConfiguration {
    fun isUniqloPayEnabled(): Boolean
    fun isNativeCatalogEnabled(): Boolean
    fun isUniversalModelSizeEnabled(): Boolean
    fun isIqEnabled(): Boolean
    fun isEnableIndoorLocalizationIQ(): Boolean
    fun isSubmittedReviewEnabled(): Boolean
    fun isSkuL2SearchEnabled(): Boolean
    fun isPairingEnabled(): Boolean
    fun isOrderSettingEnabled(): Boolean
    fun isLandingPageLikeEnabled(): Boolean
    fun isJapanPayment(): Boolean
    fun isIqChatEnabled(): Boolean
    fun isHeaderCloseDisabled(): Boolean
    fun isHeaderBackDisabled(): Boolean
    fun isGiftCardEnabled(): Boolean
    fun isForYouEnabled(): Boolean
    fun isFavoritesStoreStockEnabled(): Boolean
    fun isFavoritesRecommendationEnabled(): Boolean
    fun isFavoritesMembershipEnabled(): Boolean
    fun isFavoritesCartEnabled(): Boolean
    fun isEditEmailEnabled(): Boolean
    fun isENewsLetterEnabled(): Boolean
    fun isCreditCardEnabled(): Boolean
    fun isConfirmMySizeEnabled(): Boolean
    fun isCatalogDeepLinkEnabled(): Boolean
    fun isAppEnabled(): Boolean
    fun isAnalyticsEnabled(): Boolean
    fun shouldContainAllRecentOrdersRealTime(): Boolean
    fun getIsCertonaEnabled(): Boolean
    val hasWithdrawal: Boolean
    val registrationUrl: String
    fun sessionDomain(): String
    fun termsOfUseUrl(): String
    fun iqBaseUrl(): String
    fun getStoreSearchUrl(): String
    /**
     * In RegionSiteConfig the site code comes from the current region, and it is also the path
     * segment of the registration, terms, IQ, store-search and app-information URLs and the suffix
     * of appId.
     */
    fun getSiteCode(): String
    fun getIqChatUrl(): String
    fun getAppInformationUrl(): String
    fun appId(): String
    fun clientKey(): String
    fun brandId(): String
    /**
     * Either "imperial" or "metric"; RegionSiteConfig answers imperial only for the US region.
     */
    fun measurementSystem(): String
    val apiVersion: ApiVersion
}
