/*
 * Resolves the region, region code and language for one brand. A defaultRegion other than the
 * "not_set" marker wins. Otherwise the stored preference is used, falling back to the marker
 * itself.
 */
package app.api

import app.account4.RegionPreferences
import java.util.Locale

class DefaultRegionConfig(
    private val brand: String,

    private val defaultRegion: String,

    private val regionPreferences: RegionPreferences,

    euMinorCountryList: List<String>
) : RegionConfig {

    private val euMinorCountryList: List<String> = euMinorCountryList

    override fun getBrand() = brand

    override fun isEuRegion(): Boolean {
        if (euMinorCountryList.isEmpty()) return false
        val region = when {
            defaultRegion != "not_set" -> defaultRegion
            else -> regionPreferences.get() ?: defaultRegion
        }
        return region in euMinorCountryList
    }

    override fun getRegionCode(): String {
        val region = when {
            defaultRegion != "not_set" -> defaultRegion
            else -> regionPreferences.get() ?: defaultRegion
        }
        if (euMinorCountryList.isEmpty()) return region
        return when {
            // Matching is exact and case-sensitive. With the list ["de","fr"], region "de" gives
            // "eu-de" and "us" stays "us".
            region in euMinorCountryList -> "eu-$region"
            else -> region
        }
    }

    override fun getLocale(): String {
        return regionPreferences.savedLocale() ?: Locale.getDefault().language.let {
            // Prefixed EU codes never equal "jp" or "kr", so an EU region always gets English.
            when (getRegionCode()) {
                "jp" -> Locale.JAPANESE.language
                "kr" -> Locale.KOREAN.language
                else -> Locale.ENGLISH.language
            }
        }
    }
}
