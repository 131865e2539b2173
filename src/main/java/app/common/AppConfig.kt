package app.common

import app.gate.RemoteConfigBusinessModel
import endpoint.EndpointConfig
import remoteconfig.RemoteConfigStore

/**
 * The feature flags of the third brand's site (Brand.PL, host brand-three), which SwitchingProvider
 * chooses for that brand's only region, Japan. Its flags are the sites' common ones (as in
 * RegionSiteConfig's Japan branch and UsConfig); the settings menu leaves out the notification row
 * for this site.
 */
class AppConfig(
    private val endpoint: EndpointConfig,
    private val remoteConfig: RemoteConfigStore<RemoteConfigBusinessModel>
) : FeatureFlagsConfiguration {
    override val apiVersion: ApiVersion = ApiVersion.V2

    override fun isUniqloPayEnabled(): Boolean = false
    override fun isNativeCatalogEnabled(): Boolean = true
    override fun isUniversalModelSizeEnabled(): Boolean = false
    override fun isIqEnabled(): Boolean = false
    override fun isEnableIndoorLocalizationIQ(): Boolean = false
    override fun isSubmittedReviewEnabled(): Boolean = false
    override fun isSkuL2SearchEnabled(): Boolean = false
    override fun isPairingEnabled(): Boolean = false
    override fun isOrderSettingEnabled(): Boolean = false
    override fun isLandingPageLikeEnabled(): Boolean = false
    override fun isJapanPayment(): Boolean = true
    override fun isIqChatEnabled(): Boolean = false
    override fun isHeaderCloseDisabled(): Boolean = false
    override fun isHeaderBackDisabled(): Boolean = false
    override fun isGiftCardEnabled(): Boolean = false
    override fun isForYouEnabled(): Boolean = remoteConfig.value?.personalizedForYouEnabled ?: false
    override fun isFavoritesStoreStockEnabled(): Boolean = false
    override fun isFavoritesRecommendationEnabled(): Boolean = false
    override fun isFavoritesMembershipEnabled(): Boolean = false
    override fun isFavoritesCartEnabled(): Boolean = true
    override fun isEditEmailEnabled(): Boolean = true
    override fun isENewsLetterEnabled(): Boolean = false
    override fun isCreditCardEnabled(): Boolean = false
    override fun isConfirmMySizeEnabled(): Boolean = false
    override fun isCatalogDeepLinkEnabled(): Boolean = true
    override fun isAppEnabled(): Boolean = true
    override fun isAnalyticsEnabled(): Boolean = true
    override fun shouldContainAllRecentOrdersRealTime(): Boolean = false
    override fun getIsCertonaEnabled(): Boolean = false
    override val hasWithdrawal: Boolean
        get() = true
    override val registrationUrl: String
        get() = "https://${endpoint.getHost(false)}/jp/account/registry"
    override fun sessionDomain(): String = "brand-three.example"
    override fun termsOfUseUrl(): String = "https://www.brand-three.example/jp/contents/terms/"
    override fun iqBaseUrl(): String = ""
    override fun getStoreSearchUrl(): String = "https://map.brand-three.example/jp/"
    override fun getSiteCode(): String = CountryCode.JP.code
    override fun getIqChatUrl(): String = ""
    override fun getAppInformationUrl(): String = "https://www.brand-three.example/jp/contents/app/"
    override fun appId(): String = "pljp"
    override fun clientKey(): String = ""
    override fun brandId(): String = "pl"
    override fun measurementSystem(): String = "metric"
}
