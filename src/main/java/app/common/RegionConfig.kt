package app.common

import app.account4.RegionPreferences
import app.gate.RemoteConfigBusinessModel
import endpoint.EndpointConfig
import remoteconfig.RemoteConfigStore

/**
 * The feature flags of brand one's region sites other than Japan, the US and Korea (the EU
 * regions among them). They are a region site's flags; the web screens set the EU cookies when the
 * flags are of this kind.
 */
class RegionConfig(
    regionPreferences: RegionPreferences,
    endpoint: EndpointConfig,
    remoteConfig: RemoteConfigStore<RemoteConfigBusinessModel>
) : RegionSiteConfig(regionPreferences, endpoint, remoteConfig)
