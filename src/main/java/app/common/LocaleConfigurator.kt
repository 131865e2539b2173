/*
 * Builds a Context whose configuration carries a locale taken from stored language and region
 * preferences, and also makes that locale the JVM default. The flags are fixed lazies, so with
 * these values the stored-region branch always runs. regionPreferences stores a region on first
 * read, so later reads find a value.
 */
package app.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import java.util.Locale

object LocaleConfigurator {

    private val localeOverridden: Boolean by lazy { false }
    private val japanDefault: Boolean by lazy { true }
    private val regionStoreEnabled: Boolean by lazy { true }
    /**
     * Captured once when the object initializes, before applyLocale replaces the default, so it
     * keeps the device locale.
     */
    private val deviceLocale: Locale = Locale.getDefault()
    private val localeActive: Boolean by lazy { localeOverridden || japanDefault || usesStoredRegion }

    val usesStoredRegion: Boolean get() = regionStoreEnabled

    fun applyLocale(context: Context): Context {
        if (!localeActive) return context

        val locale = if (localeOverridden || usesStoredRegion) {
            val language = if (usesStoredRegion) {
                val prefs = regionPreferences(context)
                // With no stored language, a device locale of exactly ja_JP yields ja; any other
                // locale yields en.
                prefs.getString("language", null) ?: if (deviceLocale == Locale.JAPAN) deviceLocale.language else Locale.ENGLISH.language
            } else {
                val prefs = regionPreferences(context)
                prefs.getString("language", null) ?: Locale.ENGLISH.language
            }

            val country = if (usesStoredRegion) {
                val prefs = regionPreferences(context)
                val regionCode = prefs.getString("region", null)
                // A stored NOT_SET region defers to the device locale; any other stored region
                // gives jp, because japanDefault is true.
                if (regionCode == CountryCode.NOT_SET.code) {
                    if (deviceLocale == Locale.JAPAN) "jp" else "us"
                } else {
                    if (japanDefault) "jp" else "us"
                }
            } else {
                val prefs = regionPreferences(context)
                prefs.getString("region", "uk") ?: "uk"
            }
            // A country equal to the NOT_SET code falls back to the current default locale.
            if (country != CountryCode.NOT_SET.code) Locale(language, country) else Locale.getDefault()
        } else {
            if (japanDefault) Locale.JAPANESE else Locale.getDefault()
        }

        Locale.setDefault(locale)

        val config: Configuration = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    // Region preferences; stores the default region the first time they are read
    private fun regionPreferences(context: Context): SharedPreferences {
        val application = context.applicationContext as Application
        val prefs = application.getSharedPreferences("region_data", Context.MODE_PRIVATE)
        if (prefs.getString("region", null) == null) {
            // commit writes synchronously, so the caller's next getString already sees the stored
            // default region.
            prefs.edit().putString("region", CountryCode.DEFAULT.code).commit()
        }
        return prefs
    }
}
