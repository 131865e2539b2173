/*
 * Holds optional filter and sort values for a matched URI; each one defaults to null.
 */
package app.common

data class UriListenerParameter(
    val path: String? = null,
    val colorCodes: String? = null,
    val sizeCodes: String? = null,
    val flagCodes: String? = null,
    val priceRanges: String? = null,
    val sort: Int? = null
) {
    /**
     * Takes sort before flagCodes and priceRanges, then passes them to the primary constructor in
     * its own order.
     */
    constructor(
        path: String?,
        colorCodes: String?,
        sizeCodes: String?,
        sort: Int?,
        flagCodes: String?,
        priceRanges: String?
    ) : this(path, colorCodes, sizeCodes, flagCodes, priceRanges, sort)
}
