/*
 * Turns an incoming link into a screen id by picking one of three UriMatcher tables from the
 * link's form and matching the link against it. App-scheme links match on host and path. https
 * links match on one of the listed shop hosts and a path whose first two segments are region and
 * language. Links with no scheme and no authority match the product detail Flutter route. The
 * tables are built once, when the object is first used, and are only read afterwards.
 */
package app.common

import android.content.UriMatcher
import android.net.Uri
import app.bridge.FlutterRoute
import com.dorritor.ja.catalogue.ext.isAppScheme

/**
 * The UriMatcher tables from a link to its [ScreenId.id].
 *
 * App-scheme links (`gu-japan://coupons/ec`) name the screen by host and path; https links on the
 * shop hosts use the site's paths (`/jp/ja/products/<id>`). UriMatcher takes the first child that
 * fits each segment, so exact segments are added before the `*` ones of the same level.
 */
object DeepLinkMatcher {

    /**
     * Each host gets the identical path table from the loop in webUriMatcher, so links on any
     * other host find no first-level child.
     */
    private val webHosts = listOf("www.apparel.example", "www.shop.example", "www.store.example")

    val appSchemeMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI("home", null, ScreenId.HOME.id)
        addURI("foryou", null, ScreenId.FOR_YOU.id)
        addURI("wishlist", null, ScreenId.FAVORITE_PRODUCTS.id)
        addURI("member", null, ScreenId.MEMBER.id)
        addURI("coupons", null, ScreenId.COUPONS.id)
        addURI("coupons", "store", ScreenId.COUPONS_STORE.id)
        addURI("coupons", "ec", ScreenId.COUPONS_EC.id)
        // Any other single segment, such as a coupon code, reaches COUPON_DETAIL. The store and ec
        // segments keep their own screens because their exact children were added first.
        addURI("coupons", "*", ScreenId.COUPON_DETAIL.id)
        addURI("orderhistory", null, ScreenId.MEMBER_ORDER_HISTORY.id)
        addURI("purchasehistory", null, ScreenId.PURCHASE_HISTORY.id)
        addURI("scan", null, ScreenId.SCAN.id)
        addURI("scan", "manual", ScreenId.SCAN_MANUAL.id)
        addURI("products", "*", ScreenId.PRODUCT_DETAIL.id)
        addURI("stylehint", "*", ScreenId.STYLE_HINT.id)
        addURI("stores", null, ScreenId.STORES.id)
        addURI("stores", "*", ScreenId.STORE_DETAIL.id)
        addURI("store", null, ScreenId.STORE.id)
        addURI("search", null, ScreenId.PRODUCT_SEARCH.id)
        addURI("searchtop", null, ScreenId.FLUTTER_SEARCH_TOP.id)
        addURI("cart", null, ScreenId.CART.id)
        addURI("cart", "ideal", ScreenId.CART_IDEAL.id)
        addURI("message", null, ScreenId.MESSAGES.id)
        addURI("settings", null, ScreenId.APP_SETTINGS.id)
        addURI("settings", "notification", ScreenId.NOTIFICATION_SETTING.id)
        addURI("settings", "preference", ScreenId.PREFERENCE_SETTING.id)
        addURI("account", null, ScreenId.ACCOUNT_SETTINGS.id)
        addURI("account", "link", ScreenId.ACCOUNT_LINK.id)
        addURI("account", "unlink", ScreenId.ACCOUNT_UNLINK.id)
        addURI("uqpay", "registration", ScreenId.UQPAY_REGISTRATION.id)
        addURI("referral", null, ScreenId.REFERRAL_CAMPAIGN.id)
        addURI("recommendation", null, ScreenId.FLUTTER_RECOMMENDATION_LIST.id)
        addURI("ranking", "*", ScreenId.CATEGORY_RANKING.id)
        addURI("storeMode", null, ScreenId.STORE_MODE.id)
        addURI("license", null, ScreenId.LICENSE.id)
        addURI("webview", null, ScreenId.OPEN_WEB_PAGE.id)
        // The two-segment path is split on the slash, so it matches checkout/ideal/completed
        // segment by segment.
        addURI("checkout", "ideal/completed", ScreenId.IDEAL_CHECKOUT_COMPLETED.id)
    }

    val webUriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        // Same affiliate entry as the app matcher of UriRouterKt; isAffiliateUri reads it here.
        addURI("www.shop.example", "/*/api/affiliates", ScreenId.AFFILIATE.id)
        webHosts.forEach { host ->
            addURI(host, "*/member", ScreenId.MEMBER.id)
            // Second-level children keep insertion order. So /jp/member hits the earlier member
            // entry, while any other /jp/<x> lands on WEB_HOME.
            addURI(host, "*/*", ScreenId.WEB_HOME.id)
            addURI(host, "*/*/products/*", ScreenId.PRODUCT_DETAIL.id)
            // Through this deeper child, /jp/ja/products/123/456 still gives PRODUCT_DETAIL.
            addURI(host, "*/*/products/*/*", ScreenId.PRODUCT_DETAIL.id)
            addURI(host, "*/*/stylehint/*", ScreenId.STYLE_HINT.id)
            addURI(host, "*/*/feature/*", ScreenId.FEATURE_PAGE.id)
            addURI(host, "*/*/special-feature/*", ScreenId.SPECIAL_FEATURE.id)
            addURI(host, "*/*/search", ScreenId.PRODUCT_SEARCH.id)
            addURI(host, "*/*/scan", ScreenId.SCAN.id)
            addURI(host, "*/*/cart", ScreenId.CART.id)
            addURI(host, "*/*/ranking/*", ScreenId.CATEGORY_RANKING.id)
            addURI(host, "*/*/stores", ScreenId.STORES.id)
            addURI(host, "*/*/stores/*", ScreenId.STORE_DETAIL.id)
            addURI(host, "*/*/store", ScreenId.STORE.id)
            addURI(host, "*/*/feature-key/*", ScreenId.PRODUCT_PICKUP_FEATURE_KEY.id)
            addURI(host, "*/*/multi-buy/*", ScreenId.PRODUCT_MULTI_BY.id)
            addURI(host, "*/*/pickup/*/*", ScreenId.PRODUCT_PICKUP.id)
            addURI(host, "*/*/member", ScreenId.MEMBER.id)
            addURI(host, "*/*/member/coupons", ScreenId.COUPONS.id)
            addURI(host, "*/*/member/orders/online-store", ScreenId.MEMBER_ORDER_HISTORY.id)
            // This is a deeper child of the same member/orders/online-store node, so an order id
            // one level further gives the detail screen.
            addURI(host, "*/*/member/orders/online-store/*", ScreenId.MEMBER_ORDER_HISTORY_DETAIL.id)
            addURI(host, "*/*/member/purchase-history", ScreenId.PURCHASE_HISTORY.id)
            addURI(host, "*/*/pay/paypay/complete", ScreenId.PAYPAY_PURCHASE_COMPLETE.id)
            addURI(host, "*/*/women", ScreenId.WOMEN_L2.id)
            // A matched "women" segment is not tried as "*" again: its catalogue levels, as for the other tops.
            addURI(host, "*/*/women/*", ScreenId.CATALOG_L3_CLASS.id)
            addURI(host, "*/*/women/*/*", ScreenId.CATALOG_L3_CATEGORY.id)
            addURI(host, "*/*/women/*/*/*", ScreenId.CATALOG_L3_SUBCATEGORY.id)
            // Catalogue paths: /<region>/<lang>/<top>[/<mid>[/<low>[/<sub>]]]
            addURI(host, "*/*/*", ScreenId.CATALOG_L2.id)
            // Depth alone picks the catalogue level. /jp/ja/men/tops has four segments, misses
            // every exact third segment and so gives CATALOG_L3_CLASS.
            addURI(host, "*/*/*/*", ScreenId.CATALOG_L3_CLASS.id)
            addURI(host, "*/*/*/*/*", ScreenId.CATALOG_L3_CATEGORY.id)
            addURI(host, "*/*/*/*/*/*", ScreenId.CATALOG_L3_SUBCATEGORY.id)
        }
    }

    /** Home's redirect from a deep link (AppNavigator.openFragmentPath): a Flutter route, no host. */
    val routeMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        // Only URIs with neither a scheme nor an authority reach this table, sent by
        // matchScreenId.
        addURI("*", FlutterRoute.PDP.route.removePrefix("/"), ScreenId.PRODUCT_DETAIL.id)
    }

    /** The [ScreenId.id] of [uri] after UriRouterKt's fallbacks, or UriMatcher.NO_MATCH. */
    fun matchScreenId(uri: Uri): Int = when {
        uri.isAppScheme -> appSchemeMatcher
        // A bare route has neither a scheme nor an authority. Anything else, including https on
        // unlisted hosts, goes to the web table and yields NO_MATCH there.
        uri.scheme == null && uri.authority == null -> routeMatcher
        else -> webUriMatcher
    }.matchUri(uri)
}
