package app.common

import app.gate.RemoteConfigBusinessModel
import endpoint.EndpointConfig
import remoteconfig.RemoteConfigStore

/**
 * The feature flags of the third brand's site (Brand.PL, host brand-three), which SwitchingProvider
 * chooses for that brand's only region, Japan. It changes the flags its site differs in from brand one's
 * overseas sites; the settings menu leaves out the notification row for this site.
 */
class AppConfig(
    endpoint: EndpointConfig,
    remoteConfig: RemoteConfigStore<RemoteConfigBusinessModel>
) : BrandSiteConfig(endpoint, remoteConfig, "brand-three.example", "jp", CountryCode.JP, "pljp", "pl", "metric") {
    override fun isUniversalModelSizeEnabled(): Boolean = false
    override fun isSubmittedReviewEnabled(): Boolean = false
    override fun isJapanPayment(): Boolean = true
    override fun isGiftCardEnabled(): Boolean = false
    override fun isFavoritesRecommendationEnabled(): Boolean = false
    override fun isENewsLetterEnabled(): Boolean = false
    override fun isConfirmMySizeEnabled(): Boolean = false
    override fun getIsCertonaEnabled(): Boolean = false
    override val hasWithdrawal: Boolean
        get() = true
}
