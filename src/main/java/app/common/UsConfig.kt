package app.common

import app.gate.RemoteConfigBusinessModel
import endpoint.EndpointConfig
import remoteconfig.RemoteConfigStore

/**
 * The feature flags of brand one's US site (region "us"). The account tab of this
 * site is the shopping-preference screen, and its sizes are in imperial units.
 */
class UsConfig(
    endpoint: EndpointConfig,
    remoteConfig: RemoteConfigStore<RemoteConfigBusinessModel>
) : BrandSiteConfig(endpoint, remoteConfig, "brand-one.example", "us/en", CountryCode.US, "uqus", "uq", "imperial")
