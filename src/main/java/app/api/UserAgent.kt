/*
 * Builds the User-Agent string from the brand, region, version and application id, and adds a
 * fixed suffix for brand "gu".
 */
package app.api

import app.account4.RegionPreferences

class UserAgent(val brand: String, val regionPreferences: RegionPreferences, val versionName: String, val applicationId: String, val defaultRegion: String) {

    fun userAgent(): String {
        var region: String? = defaultRegion
        // A "not_set" default defers to the stored region; for example, region "us", brand "ab"
        // and version "1.2" give the segment "ab-android-us-1.2", while an empty or null region
        // drops the prefix.
        if (region == "not_set") {
            region = regionPreferences.get()
        }
        val regionPrefix = region?.takeIf { it.isNotEmpty() }?.let { "$it-" } ?: ""
        val base = "FRNativeApp/$brand-android-$regionPrefix$versionName/$applicationId"
        return if (brand == "gu") {
            "$base/gu android application/Android Application gu-app"
        } else {
            base
        }
    }
}
