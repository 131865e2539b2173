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

    /** The site's home page. */
    val homeUrl: String
        get() = "$siteUrl/"

    /** The customer survey form, opened when a member answers the feedback dialog as dissatisfied. */
    val feedbackFormUrl: String
        get() = "$siteUrl/cssurvey/"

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

    // The member pages the account settings menu opens.
    fun memberInfoUrl(): String = "$siteUrl/member/info/edit"

    fun changeEmailUrl(): String = "$siteUrl/member/email/change"

    fun editPasswordUrl(): String = "$siteUrl/member/password/edit"

    fun orderSettingUrl(): String = "$siteUrl/member/order-setting"

    fun creditCardUrl(): String = "$siteUrl/member/credit-card"

    fun giftCardUrl(): String = "$siteUrl/member/gift-card/balance"

    fun addressBookUrl(): String = "$siteUrl/member/address-book"

    fun mySizeUrl(): String = "$siteUrl/member/my-size"

    fun reviewsUrl(): String = "$siteUrl/member/reviews"
}
