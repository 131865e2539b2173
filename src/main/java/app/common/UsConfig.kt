package app.common

import app.gate.RemoteConfigBusinessModel
import endpoint.EndpointConfig
import remoteconfig.RemoteConfigStore

/**
 * The feature flags of brand one's US site (region "us"). The account tab of this
 * site is the shopping-preference screen, and its sizes are in imperial units.
 */
class UsConfig(
    private val endpoint: EndpointConfig,
    private val remoteConfig: RemoteConfigStore<RemoteConfigBusinessModel>
) : FeatureFlagsConfiguration {
    override val apiVersion: ApiVersion = ApiVersion.V2

    override fun isUniqloPayEnabled(): Boolean = false
    override fun isNativeCatalogEnabled(): Boolean = true
    override fun isUniversalModelSizeEnabled(): Boolean = true
    override fun isIqEnabled(): Boolean = false
    override fun isEnableIndoorLocalizationIQ(): Boolean = false
    override fun isSubmittedReviewEnabled(): Boolean = true
    override fun isSkuL2SearchEnabled(): Boolean = false
    override fun isPairingEnabled(): Boolean = false
    override fun isOrderSettingEnabled(): Boolean = false
    override fun isLandingPageLikeEnabled(): Boolean = false
    override fun isJapanPayment(): Boolean = false
    override fun isIqChatEnabled(): Boolean = false
    override fun isHeaderCloseDisabled(): Boolean = false
    override fun isHeaderBackDisabled(): Boolean = false
    override fun isGiftCardEnabled(): Boolean = true
    override fun isForYouEnabled(): Boolean = remoteConfig.value?.personalizedForYouEnabled ?: false
    override fun isFavoritesStoreStockEnabled(): Boolean = false
    override fun isFavoritesRecommendationEnabled(): Boolean = true
    override fun isFavoritesMembershipEnabled(): Boolean = false
    override fun isFavoritesCartEnabled(): Boolean = true
    override fun isEditEmailEnabled(): Boolean = true
    override fun isENewsLetterEnabled(): Boolean = true
    override fun isCreditCardEnabled(): Boolean = false
    override fun isConfirmMySizeEnabled(): Boolean = true
    override fun isCatalogDeepLinkEnabled(): Boolean = true
    override fun isAppEnabled(): Boolean = true
    override fun isAnalyticsEnabled(): Boolean = true
    override fun shouldContainAllRecentOrdersRealTime(): Boolean = false
    override fun getIsCertonaEnabled(): Boolean = true
    override val hasWithdrawal: Boolean
        get() = false
    override val registrationUrl: String
        get() = "https://${endpoint.getHost(false)}/us/en/account/registry"
    override fun sessionDomain(): String = "brand-one.example"
    override fun termsOfUseUrl(): String = "https://www.brand-one.example/us/en/contents/terms/"
    override fun iqBaseUrl(): String = ""
    override fun getStoreSearchUrl(): String = "https://map.brand-one.example/us/en/"
    override fun getSiteCode(): String = CountryCode.US.code
    override fun getIqChatUrl(): String = ""
    override fun getAppInformationUrl(): String = "https://www.brand-one.example/us/en/contents/app/"
    override fun appId(): String = "uqus"
    override fun clientKey(): String = ""
    override fun brandId(): String = "uq"
    override fun measurementSystem(): String = "imperial"
}
