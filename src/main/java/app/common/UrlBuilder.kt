package app.common

import app.api.RegionConfig
import endpoint.EndpointConfig

/**
 * The web pages of the brand's site the app opens, built from the environment's host and the
 * chosen region and language: `<host>/<region>/<locale>/<path>`. Each read builds the URL anew,
 * so a region change applies without rebuilding this.
 */
class UrlBuilder(
    val environment: EndpointConfig,
    val endpoint: RegionConfig
) {
    /** The site's root for the current region and language, without a trailing slash. */
    private val siteUrl: String
        get() = "${environment.getHostUrl()}/${endpoint.getRegionCode()}/${endpoint.getLocale()}"

    val cartUrl: String
        get() = "$siteUrl/cart/"

    val ordersUrl: String
        get() = "$siteUrl/member/orders/"

    /** The purchase history page (store purchases included). */
    fun getPurchaseHistoryUrl(): String = "$siteUrl/member/purchase/history/"

    /**
     * The page where a member registers a phone number for two-step sign-in, opened after login
     * when the account asks for one.
     */
    val mfaPhoneUrl: String?
        get() = "$siteUrl/member/mfa/phone/registry"

    fun storeUrl(): String = "$siteUrl/shop/"

    fun getStoreDetailUrl(storeId: String): String = "$siteUrl/shop/detail/$storeId"
}
