/*
 * Supplies the server addresses for one build environment, chosen by subclass of the sealed
 * EndpointConfig. Each subclass gets a brand string, a RegionPreferences store and a default
 * region code, and returns the API base URL, web host, reservation URL and map URL from them. API
 * base URLs embed apiVersion's string, which is V2 unless overridden. The region comes from
 * defaultRegion unless that equals NOT_SET's code, in which case the stored preference is read on
 * each call. CountryCode supplies those code strings and ApiVersion supplies the version path
 * segments.
 */
package endpoint

import app.account4.RegionPreferences

enum class ApiVersion(val version: String) {
    V1("v1"),
    V2("v2"),
}

/**
 * Each entry carries a lowercase region code, and euMinorCountry is true only for the seventeen
 * entries from AUSTRIA to CROATIA. NOT_SET's code "not_set" is the sentinel that resolveRegion
 * checks for.
 */
enum class CountryCode(val code: String, val euMinorCountry: Boolean = false) {
    JP("jp"),
    US("us"),
    KR("kr"),
    UNITED_KINGDOM("uk"),
    FRANCE("fr"),
    GERMANY("de"),
    SPAIN("es"),
    ITALY("it"),
    DENMARK("dk"),
    SWEDEN("se"),
    BELGIUM("be"),
    NETHERLANDS("nl"),
    AUSTRIA("at", true),
    FINLAND("fi", true),
    GREECE("gr", true),
    IRELAND("ie", true),
    LUXEMBOURG("lu", true),
    POLAND("pl", true),
    PORTUGAL("pt", true),
    SLOVENIA("si", true),
    SLOVAKIA("sk", true),
    LITHUANIA("lt", true),
    LATVIA("lv", true),
    ESTONIA("ee", true),
    CZECH_REPUBLIC("cz", true),
    HUNGARY("hu", true),
    ROMANIA("ro", true),
    BULGARIA("bg", true),
    CROATIA("hr", true),
    NOT_SET("not_set");

    companion object
}

/**
 * The subclasses and resolveResXUrl match brand against "uq" and "gu", and any other value falls
 * to their last branch. defaultRegion stays private, so subclasses read the region only through
 * resolveRegion.
 */
sealed class EndpointConfig(val brand: String, protected val regionPreferences: RegionPreferences, private val defaultRegion: String) {
    open val apiVersion = ApiVersion.V2

    /**
     * Returns defaultRegion as given unless it is "not_set", in which case it uses the stored
     * preference, or "" when none is stored. For example, defaultRegion "jp" gives "jp" whatever
     * is stored, while "not_set" with nothing stored gives "", which matches no region check
     * below.
     */
    fun resolveRegion(): String =
            if (defaultRegion == CountryCode.NOT_SET.code) {
                regionPreferences.get() ?: ""
            } else {
                defaultRegion
            }

    /**
     * Only brand "uq" with resolved region "jp" gets the qa reservation host. Every other pair,
     * such as "gu" with "jp" or "uq" with "", gets the www host. Both branches call release()
     * before returning, so each call here runs the subclass's release hook.
     */
    protected fun resolveResXUrl(): String =
            when {
                brand == "uq" && resolveRegion() == "jp" -> {
                    release()
                    "https://qa.reservation-service.example"
                }

                else -> {
                    release()
                    "https://www.reservation-service.example"
                }
            }

    abstract fun prepare()
    abstract fun release()

    abstract fun getApiBaseUrl(): String
    /**
     * forceUniqlo changes the result only for brand "gu", switching it to the brand-one host,
     * while "uq" and other brands ignore it.
     */
    abstract fun getHost(forceUniqlo: Boolean): String

    abstract fun getHostRootUrl(): String
    abstract fun getHostUrl(): String

    /** The shop's production host, whose page links the app's link router (UriRouterKt) knows. */
    fun getProdHost(): String = "https://www.shop.example"

    abstract fun getResXUrl(): String
    abstract fun getMapUrl(): String

    /**
     * Stage uses the stage API host, prodtest web and map hosts, and a reservation URL that
     * depends on brand and region.
     */
    class StageEndpoint(brand: String, regionPreferences: RegionPreferences, defaultRegion: String)
        : EndpointConfig(brand, regionPreferences, defaultRegion) {
        override fun prepare() {
            // NOOP
        }

        override fun release() {
            // NOOP
        }

        override fun getApiBaseUrl() = "https://stage-api.retail-group.example/native_app/${apiVersion.version}/"

        override fun getHost(forceUniqlo: Boolean) = when (brand) {
            "uq" -> "prodtest.brand-one.example"
            "gu" ->
                if (forceUniqlo) {
                    "prodtest.brand-one.example"
                } else {
                    "prodtest.brand-two.example"
                }
            else -> "prodtest.brand-three.example"
        }

        override fun getHostUrl() = "https://${getHost(false)}"
        override fun getHostRootUrl() = "${getHostUrl()}/"

        override fun getResXUrl() = resolveResXUrl()

        override fun getMapUrl() = when (brand) {
            "uq" -> "https://prodtest-map.brand-one.example"
            "gu" -> "https://prodtest-map.brand-two.example"
            else -> "https://prodtest-map.brand-three.example"
        }
    }

    /**
     * Production uses the production API and www hosts. Its reservation URL is fixed and ignores
     * brand and region, so reading it does not trigger release().
     */
    class ProductionEndpoint(brand: String, regionPreferences: RegionPreferences, defaultRegion: String)
        : EndpointConfig(brand, regionPreferences, defaultRegion) {
        override fun prepare() {
            // NOOP
        }

        override fun release() {
            // NOOP
        }

        override fun getApiBaseUrl() = "https://api.retail-group.example/native_app/${apiVersion.version}/"

        override fun getHost(forceUniqlo: Boolean) = when (brand) {
            "uq" -> "www.brand-one.example"
            "gu" ->
                if (forceUniqlo) {
                    "www.brand-one.example"
                } else {
                    "www.brand-two.example"
                }
            else -> "www.brand-three.example"
        }

        override fun getHostUrl() = "https://${getHost(false)}"
        override fun getHostRootUrl() = "${getHostUrl()}/"

        override fun getResXUrl() = "https://www.reservation-service.example"

        override fun getMapUrl() = when (brand) {
            "uq" -> "https://map.brand-one.example"
            "gu" -> "https://map.brand-two.example"
            else -> "https://map.brand-three.example"
        }
    }

    /**
     * Canary follows the same web, map and reservation rules as StageEndpoint, with the API on a
     * canary host.
     */
    class CanaryEndpoint(brand: String, regionPreferences: RegionPreferences, defaultRegion: String)
        : EndpointConfig(brand, regionPreferences, defaultRegion) {
        override fun prepare() {
            // NOOP
        }

        override fun release() {
            // NOOP
        }

        override fun getApiBaseUrl() = "https://canary-native-app.ap-northeast-1.ec.retail-group-cloud.example/native_app/${apiVersion.version}/"

        override fun getHost(forceUniqlo: Boolean) = when (brand) {
            "uq" -> "prodtest.brand-one.example"
            "gu" ->
                if (forceUniqlo) {
                    "prodtest.brand-one.example"
                } else {
                    "prodtest.brand-two.example"
                }
            else -> "prodtest.brand-three.example"
        }

        override fun getHostUrl() = "https://${getHost(false)}"
        override fun getHostRootUrl() = "${getHostUrl()}/"

        override fun getResXUrl() = resolveResXUrl()

        override fun getMapUrl() = when (brand) {
            "uq" -> "https://prodtest-map.brand-one.example"
            "gu" -> "https://prodtest-map.brand-two.example"
            else -> "https://prodtest-map.brand-three.example"
        }
    }

    /**
     * Local serves the API over plain http on port 3333, and its other URLs follow StageEndpoint's
     * rules.
     */
    class LocalEndpoint(brand: String, regionPreferences: RegionPreferences, defaultRegion: String)
        : EndpointConfig(brand, regionPreferences, defaultRegion) {
        override fun prepare() {
            // NOOP
        }

        override fun release() {
            // NOOP
        }

        override fun getApiBaseUrl() = "http://10.0.2.2:3333/native_app/${apiVersion.version}/"

        override fun getHost(forceUniqlo: Boolean) = when (brand) {
            "uq" -> "prodtest.brand-one.example"
            "gu" ->
                if (forceUniqlo) {
                    "prodtest.brand-one.example"
                } else {
                    "prodtest.brand-two.example"
                }
            else -> "prodtest.brand-three.example"
        }

        override fun getHostUrl() = "https://${getHost(false)}"
        override fun getHostRootUrl() = "${getHostUrl()}/"

        override fun getResXUrl() = resolveResXUrl()

        override fun getMapUrl() = when (brand) {
            "uq" -> "https://prodtest-map.brand-one.example"
            "gu" -> "https://prodtest-map.brand-two.example"
            else -> "https://prodtest-map.brand-three.example"
        }
    }

    /**
     * The API host here depends on the resolved region, while the web, map and reservation URLs
     * match ProductionEndpoint.
     */
    class CanaryRegionEndpoint(brand: String, regionPreferences: RegionPreferences, defaultRegion: String)
        : EndpointConfig(brand, regionPreferences, defaultRegion) {
        override fun prepare() {
            // NOOP
        }

        override fun release() {
            // NOOP
        }

        override fun getApiBaseUrl() = "https://" + (resolveRegion() == "us").let { isUs ->
            if (isUs) {
                "canary-native-app.us-east-1.ec.brand-one.example"
            } else {
                "canary-native-app.ap-northeast-1.ec.brand-one.example"
            }
        } + "/native_app/${apiVersion.version}/"

        override fun getHost(forceUniqlo: Boolean) = when (brand) {
            "uq" -> "www.brand-one.example"
            "gu" ->
                if (forceUniqlo) {
                    "www.brand-one.example"
                } else {
                    "www.brand-two.example"
                }
            else -> "www.brand-three.example"
        }

        override fun getHostUrl() = "https://${getHost(false)}"
        override fun getHostRootUrl() = "${getHostUrl()}/"

        override fun getResXUrl() = "https://www.reservation-service.example"

        override fun getMapUrl() = when (brand) {
            "uq" -> "https://map.brand-one.example"
            "gu" -> "https://map.brand-two.example"
            else -> "https://map.brand-three.example"
        }
    }
}
