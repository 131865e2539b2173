package app.api

interface RegionConfig {
    /**
     * The current set brand
     */
    fun getBrand(): String

    /**
     * Whether the region is an EU region or not. It is always 'false' if [euMinorCountryList] is empty
     */
    fun isEuRegion(): Boolean

    /**
     * The region. Adds an 'eu-' prefix if it's an EU region.
     */
    fun getRegionCode(): String

    /**
     * The language: the saved one, or else derived from the region code, 'en' by default.
     */
    fun getLocale(): String
}
