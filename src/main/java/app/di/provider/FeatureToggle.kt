/*
 * Declares a single check that reports whether a feature is on.
 */
package app.di.provider

interface FeatureToggle {
    fun isEnabled(): Boolean
}
