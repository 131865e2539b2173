package app.common

import app.gate.RemoteConfigBusinessModel
import endpoint.EndpointConfig
import remoteconfig.RemoteConfigStore

/**
 * The feature flags of brand one's Korean site (region "kr"), chosen by SwitchingProvider for
 * CountryCode.KR. Its flags are those of UsConfig, the other overseas site of the build; the site's
 * paths are /kr/ko/ and its sizes metric. On this site
 * HomeActivity asks again for the notification consent, and the in-app review is not offered.
 */
class KoreaConfig(
    endpoint: EndpointConfig,
    remoteConfig: RemoteConfigStore<RemoteConfigBusinessModel>
) : BrandSiteConfig(endpoint, remoteConfig, "brand-one.example", "kr/ko", CountryCode.KR, "uqkr", "uq", "metric")
