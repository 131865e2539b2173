/*
 * Answers FeatureFlagsConfiguration for one brand site. Most flags are fixed constants that a
 * subclass may override, the For You flag follows remote config, and the URLs are built from the
 * domain and site path. The constructor arguments are only read by the getters, so a subclass
 * picks its site purely by what it passes up. The registration URL asks the endpoint for its host
 * on every read instead of keeping it.
 */
package app.common

import app.gate.RemoteConfigBusinessModel
import endpoint.EndpointConfig
import remoteconfig.RemoteConfigStore

/**
 * The feature flags of one brand's site in one region: its pages on the brand's domain under the site's path, the
 * account registry on the environment's host. The flags are those of brand one's overseas sites (UsConfig,
 * KoreaConfig); AppConfig changes those its site differs in.
 */
abstract class BrandSiteConfig(
    private val endpoint: EndpointConfig,
    private val remoteConfig: RemoteConfigStore<RemoteConfigBusinessModel>,
    private val domain: String,
    private val sitePath: String,
    private val siteCode: CountryCode,
    private val siteAppId: String,
    private val siteBrandId: String,
    private val siteMeasurementSystem: String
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
    /**
     * Reads the current remote value on each call. It is false when the store holds no value yet
     * or the value has no setting.
     */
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
    /**
     * AppConfig overrides this to true.
     */
    override val hasWithdrawal: Boolean
        get() = false
    override val registrationUrl: String
        get() = "https://${endpoint.getHost(false)}/$sitePath/account/registry"
    override fun sessionDomain(): String = domain
    override fun termsOfUseUrl(): String = "https://www.$domain/$sitePath/contents/terms/"
    override fun iqBaseUrl(): String = ""
    override fun getStoreSearchUrl(): String = "https://map.$domain/$sitePath/"
    /**
     * Returns the enum's code, so AppConfig's CountryCode.JP decides this value.
     */
    override fun getSiteCode(): String = siteCode.code
    override fun getIqChatUrl(): String = ""
    override fun getAppInformationUrl(): String = "https://www.$domain/$sitePath/contents/app/"
    override fun appId(): String = siteAppId
    override fun clientKey(): String = ""
    override fun brandId(): String = siteBrandId
    override fun measurementSystem(): String = siteMeasurementSystem
}
