/*
 * Keeps the chosen country, language, a region-and-language pair, a legacy region and a country
 * history in one SharedPreferences, each under a companion key. The history is one comma-joined
 * string. setCountry extends it in the same edit as the country, so one apply writes both.
 * saveRegion writes only the country and leaves the history alone.
 */
package app.account4

import android.content.SharedPreferences
import app.common.CountryCode

/**
 * [RegionPreferences] kept in the default SharedPreferences. Choosing a country also adds it to
 * the country history.
 */
class SharedRegionPreferences(private val preferences: SharedPreferences) : RegionPreferences {

    override fun get(): String? = preferences.getString(KEY_COUNTRY, null)

    /**
     * A stored code that matches no CountryCode entry, or no stored code at all, gives NOT_SET.
     */
    override fun currentCountryCode(): CountryCode =
        get()?.let { code -> CountryCode.values().firstOrNull { it.code == code } } ?: CountryCode.NOT_SET

    override fun getCountry(): CountryCode = currentCountryCode()

    override fun setCountry(code: String) {
        val history = getCountryHistory()
        val edit = preferences.edit().putString(KEY_COUNTRY, code)
        // With history "JP,US", setCountry("KR") stores "JP,US,KR", while setCountry("US") leaves
        // it unchanged, so each code appears once.
        if (code !in history) edit.putString(KEY_COUNTRY_HISTORY, (history + code).joinToString(","))
        edit.apply()
    }

    override var language: String?
        get() = preferences.getString(KEY_LANGUAGE, null)
        set(value) {
            preferences.edit().putString(KEY_LANGUAGE, value).apply()
        }

    override val regionCode: String?
        get() = get()

    override val regionPair: String?
        get() = preferences.getString(KEY_REGION_PAIR, null)

    override fun setRegionCode(region: String) {
        setCountry(region)
    }

    override fun saveRegion(region: String?) {
        // A null region removes the key, as SharedPreferences does for putString with null.
        preferences.edit().putString(KEY_COUNTRY, region).apply()
    }

    override fun saveLegacyRegion(region: String) {
        preferences.edit().putString(KEY_LEGACY_REGION, region).apply()
    }

    override fun saveRegionAndLanguage(region: String?, language: String?) {
        // Null parts are written as text, so ("JP", null) is stored as "JP,null".
        preferences.edit().putString(KEY_REGION_PAIR, "$region,$language").apply()
    }

    override fun savedLocale(): String? = language

    /**
     * An unset or empty string gives an empty list.
     */
    override fun getCountryHistory(): List<String> =
        preferences.getString(KEY_COUNTRY_HISTORY, null)?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()

    override fun getHistory(): List<String> = getCountryHistory()

    companion object {
        const val KEY_COUNTRY = "pref_key_country"
        const val KEY_COUNTRY_HISTORY = "pref_key_country_history"
        const val KEY_LANGUAGE = "pref_key_language"
        const val KEY_LEGACY_REGION = "pref_key_legacy_region"
        const val KEY_REGION_PAIR = "pref_key_region_pair"
    }
}
