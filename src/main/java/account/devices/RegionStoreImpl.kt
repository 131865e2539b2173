/*
 * Implements RegionStore by delegating each call to RegionPreferences.
 */
package account.devices

import app.account4.RegionPreferences

class RegionStoreImpl(private val regionPreferences: RegionPreferences) : RegionStore {

    override fun setLanguage(language: String) {
        regionPreferences.language = language
    }

    override fun getLanguage(): String? {
        return regionPreferences.language
    }

    override fun getRegionPair(): Pair<String?, String?>? =
        regionPreferences.regionPair?.split(",")?.let {
            Pair(it[0], it[1])
        }

    override fun clearRegion() {
        // Records the current region code and language through saveRegionAndLanguage before either
        // is cleared below.
        regionPreferences.saveRegionAndLanguage(
            regionPreferences.regionCode,
            regionPreferences.language
        )
        // Only when a region code exists is it copied to the legacy region and then reset to null.
        regionPreferences.regionCode?.let {
            regionPreferences.saveLegacyRegion(it)
            regionPreferences.saveRegion(null)
        }
        if (regionPreferences.language != null) {
            regionPreferences.language = null
        }
    }

    override fun getRegionOrDefault(defaultRegion: String): String {
        return regionPreferences.regionCode ?: defaultRegion
    }

    override fun setRegionCode(region: String) {
        regionPreferences.setRegionCode(region)
    }

    override fun saveRegion(region: String) {
        regionPreferences.saveRegion(region)
    }
}
