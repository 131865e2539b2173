/*
 * Maps each screen to the route path string used to open it in Flutter, plus an optional trace
 * label.
 */
package app.bridge

/**
 * traceLabel defaults to an empty string, and STYLING is the only entry that sets one.
 */
enum class FlutterRoute(val route: String, val traceLabel: String = "") {
    STYLING(route = "/styling", traceLabel = "StylingL4"),
    PERSONALIZED_STORE(route = "/personalization_store"),
    FOR_YOU(route = "/for_you"),
    REVIEW_LIST(route = "/review"),
    WISHLIST(route = "/wishlist"),
    MESSAGEBOX(route = "/messagebox"),
    PDP(route = "/pdp"),
    PRODUCT_LIST(route = "/product_list"),
    RECOMMENDATION_LIST(route = "/recommendation_list"),
    HOME(route = "/home"),
    BOPUS(route = "/bopus"),
    PRODUCT_SEARCH(route = "/product_search"),
    STORE_MODE(route = "/store_mode"),
    NAVIGATION(route = "/navigation"),
    ONBOARDING(route = "/onboarding"),
    FIND_IN_STORE(route = "/find_in_store"),
    COUPON_LIST(route = "/coupons"),
    SCAN(route = "/scan"),
    REFERRAL_CODE(route = "/referral_code"),
    COUNTRY_SWITCHER(route = "/country_switcher"),
    APP_WITHDRAW_COMPLETE(route = "/app_withdraw_complete"),
    MEMBERSHIP(route = "/membership"),
    NOTIFICATION_SETTINGS(route = "/notification_settings"),
    WITHDRAWN(route = "/withdrawn"),
    WEB_VIEW(route = "/web_view"),
    /**
     * SINGLE_CONTAINER is the only entry whose route path is empty, so a lookup by route string
     * would match it only on an empty route.
     */
    SINGLE_CONTAINER(route = "")
}
