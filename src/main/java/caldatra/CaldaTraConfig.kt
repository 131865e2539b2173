/*
 * Holds the region preferences and feature flags settings that CaldaTra code is configured with.
 */
package caldatra

import app.account4.RegionPreferences

import app.common.FeatureFlagsConfiguration

class CaldaTraConfig(
    @JvmField val regionPreference: RegionPreferences,
    @JvmField val featureFlagsConfiguration: FeatureFlagsConfiguration,
)
