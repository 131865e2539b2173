package app.common

/**
 * The feature flags of a region site. Startup and the search screens treat the user ID
 * differently when the flags are of this kind.
 */
interface RegionSiteConfig : FeatureFlagsConfiguration
