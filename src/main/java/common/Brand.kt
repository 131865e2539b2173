package common

/**
 * The app brands this code serves, by the short code used in URLs and config. This build is the
 * GU app, so [DEFAULT] is GU.
 */
enum class Brand(val code: String) {
    UQ("uq"),
    PL("pl"),
    GU("gu");

    companion object {
        @JvmField
        val DEFAULT: Brand = GU
    }
}
