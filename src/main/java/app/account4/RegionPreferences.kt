package app.account4

import app.common.CountryCode

/**
 * The region, country and language the user chose, and the countries chosen before.
 */
interface RegionPreferences {
    /** The stored country code, or null when none was chosen. */
    fun get(): String?
    fun currentCountryCode(): CountryCode
    fun getCountry(): CountryCode
    fun setCountry(code: String)
    var language: String?
    val regionCode: String?
    val regionPair: String?
    fun setRegionCode(region: String)
    fun saveRegion(region: String?)
    fun saveLegacyRegion(region: String)
    fun saveRegionAndLanguage(region: String?, language: String?)
    fun savedLocale(): String?
    /** Every country chosen so far, oldest first. */
    fun getCountryHistory(): List<String>
    fun getHistory(): List<String>
}
