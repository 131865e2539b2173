package app.di.provider

/**
 * A single on/off flag for a feature.
 */
interface FeatureToggle {
    val isEnabled : Boolean
}
