/*
 * Declares storage for language and region code, with clearing and a default when no region is
 * stored.
 */
package account.devices

interface RegionStore {
    fun setLanguage(language: String)
    fun getLanguage(): String?
    fun getRegionPair(): Pair<String?, String?>?
    fun clearRegion()
    fun getRegionOrDefault(defaultRegion: String): String
    fun setRegionCode(region: String)
    fun saveRegion(region: String)
}
