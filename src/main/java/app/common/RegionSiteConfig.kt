package app.common

import app.account4.RegionPreferences
import app.gate.RemoteConfigBusinessModel
import endpoint.EndpointConfig
import remoteconfig.RemoteConfigStore
import com.dorritor.ja.catalogue.ext.toSiteType

/**
 * The feature flags of a region site (this build's brand, whatever the region). Startup and the search
 * screens treat the user ID differently when the flags are of this kind. Flags that depend on
 * the site read the region chosen now, so a region change applies without rebuilding this. The
 * site's pages are on the environment's host; the flags published in the console are read from
 * the latest remote config.
 */
open class RegionSiteConfig(
    private val regionPreferences: RegionPreferences,
    private val endpoint: EndpointConfig,
    private val remoteConfig: RemoteConfigStore<RemoteConfigBusinessModel>
) : FeatureFlagsConfiguration {

    /** Japan is the only region site with the payment, IQ and store features. */
    private val isJapan: Boolean
        get() = regionPreferences.toSiteType() == CountryCode.JP

    override val apiVersion: ApiVersion = ApiVersion.V2

    override fun isUniqloPayEnabled(): Boolean = isJapan
    override fun isNativeCatalogEnabled(): Boolean = true
    override fun isUniversalModelSizeEnabled(): Boolean = false
    override fun isIqEnabled(): Boolean = isJapan && (remoteConfig.value ?: RemoteConfigBusinessModel()).iqIconEnabled
    override fun isEnableIndoorLocalizationIQ(): Boolean = false
    override fun isSubmittedReviewEnabled(): Boolean = isJapan
    override fun isSkuL2SearchEnabled(): Boolean = isJapan
    override fun isPairingEnabled(): Boolean = false
    override fun isOrderSettingEnabled(): Boolean = isJapan
    override fun isLandingPageLikeEnabled(): Boolean = false
    override fun isJapanPayment(): Boolean = isJapan
    override fun isIqChatEnabled(): Boolean = false
    override fun isHeaderCloseDisabled(): Boolean = false
    override fun isHeaderBackDisabled(): Boolean = false
    override fun isGiftCardEnabled(): Boolean = false
    override fun isForYouEnabled(): Boolean = remoteConfig.value?.personalizedForYouEnabled ?: false
    override fun isFavoritesStoreStockEnabled(): Boolean = isJapan
    override fun isFavoritesRecommendationEnabled(): Boolean = false
    override fun isFavoritesMembershipEnabled(): Boolean = isJapan
    override fun isFavoritesCartEnabled(): Boolean = true
    override fun isEditEmailEnabled(): Boolean = true
    override fun isENewsLetterEnabled(): Boolean = !isJapan
    override fun isCreditCardEnabled(): Boolean = isJapan
    override fun isConfirmMySizeEnabled(): Boolean = false
    override fun isCatalogDeepLinkEnabled(): Boolean = true
    override fun isAppEnabled(): Boolean = true
    override fun isAnalyticsEnabled(): Boolean = true
    override fun shouldContainAllRecentOrdersRealTime(): Boolean = isJapan
    override fun getIsCertonaEnabled(): Boolean = false
    override val hasWithdrawal: Boolean
        get() = true
    override val registrationUrl: String
        get() = "https://${endpoint.getHost(false)}/${getSiteCode()}/account/registry"
    override fun sessionDomain(): String = "brand-two.example"
    override fun termsOfUseUrl(): String = "https://www.brand-two.example/${getSiteCode()}/contents/terms/"
    override fun iqBaseUrl(): String = "${endpoint.getHostUrl()}/${getSiteCode()}/iq/"
    override fun getStoreSearchUrl(): String = "https://map.brand-two.example/${getSiteCode()}/"
    override fun getSiteCode(): String = regionPreferences.toSiteType().code
    override fun getIqChatUrl(): String = iqBaseUrl()
    override fun getAppInformationUrl(): String = "https://www.brand-two.example/${getSiteCode()}/contents/app/"
    override fun appId(): String = "gu" + getSiteCode()
    override fun clientKey(): String = ""
    override fun brandId(): String = "gu"
    override fun measurementSystem(): String = if (regionPreferences.toSiteType() == CountryCode.US) "imperial" else "metric"
}
