/*
 * Routes matched deep links: onUriMatch maps each ScreenId to a home tab, a navigator screen or a
 * native product list, and passes other ids, plus links it chooses not to handle, to
 * DeepLinkHandler's own onUriMatch. Tab targets go through navigateTo, which switches tabs inside
 * HomeActivity and can take an action to run with the switch; on any other host it asks the
 * navigator to open home at that tab. Catalog links are read natively only while the native
 * catalog flag is on; otherwise they go to the base handler too.
 */
package app.deeplink

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.api.RegionConfig
import app.common.DeepLinkHandler
import app.common.FeatureFlagsConfiguration
import app.common.NavigationTab
import app.common.ScreenId
import app.common.UriListenerParameter
import app.fulfillment.FulfillmentMode
import app.navigation.AppNavigator
import com.norvovel.R
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import endpoint.EndpointConfig

/**
 * selectedStoreId is the fallback store for STORE links, and apiParameter gives the region and
 * locale matched in web home links; endpoint and referrer are only passed on to DeepLinkHandler.
 */
internal class DeepLinkUriListener(
    navigator: AppNavigator,
    activity: FragmentActivity,
    private val featureFlagsConfiguration: FeatureFlagsConfiguration,
    private val selectedStoreId: String,
    private val apiParameter: RegionConfig,
    endpoint: EndpointConfig,
    referrer: String?
) : DeepLinkHandler(navigator, endpoint, referrer) {

    /**
     * Kept as a private val so the `is HomeActivity` check in navigateTo smart-casts it and can
     * call the HomeActivity methods.
     */
    private val activity: Activity = activity

    override fun onUriMatch(matchId: Int, uri: Uri): Boolean {
        // Each branch below returns false once it has acted; a branch that declines returns the
        // base handler's answer instead, as do ids with no branch.
        when (matchId) {
            ScreenId.HOME.id -> {
                navigateTo(NavigationTab.HOME)
                return false
            }

            // With region code "us" and locale "en", a link containing "/us/en" opens the native
            // home tab; any other web home or women L2 link goes to the base handler.
            ScreenId.WEB_HOME.id, ScreenId.WOMEN_L2.id -> {
                val url = uri.toString()
                // Links to the current region/locale root open the native home tab
                val jaLocaleSubstring = "/${apiParameter.getRegionCode()}/${apiParameter.getLocale()}"

                if (url.contains(jaLocaleSubstring)) {
                    navigateTo(NavigationTab.HOME)
                } else {
                    return super.onUriMatch(matchId, uri)
                }
                return false
            }

            ScreenId.FOR_YOU.id -> {
                navigator.openForYou()
                return false
            }

            ScreenId.FAVORITE_PRODUCTS.id -> {
                navigateTo(NavigationTab.WISHLIST)
                return false
            }

            ScreenId.SCAN.id -> {
                // The scan screen is opened in the lambda handed to navigateTo, so it is tied to
                // the home tab switch; the manual variant below differs only in passing false.
                navigateTo(NavigationTab.HOME) { navigator.openScan(true) }
                return false
            }

            ScreenId.SCAN_MANUAL.id -> {
                navigateTo(NavigationTab.HOME) { navigator.openScan(false) }
                return false
            }

            ScreenId.MESSAGES.id -> {
                navigateTo(NavigationTab.NOTIFICATION)
                return false
            }

            ScreenId.MEMBER.id -> {
                // Uri.getBooleanQueryParameter treats a missing parameter as false and "false" or
                // "0" as false, so only a payComplete value other than those sends the payment
                // token request instead of opening the membership tab.
                if (uri.getBooleanQueryParameter("payComplete", false)) {
                    // A missing body becomes the empty string before it reaches the payment data
                    // manager.
                    val body = uri.getQueryParameter("body").orEmpty()
                    navigator.paymentDataManager.requestWithPaymentToken(body)
                } else {
                    navigateTo(NavigationTab.MEMBERSHIP)
                }
                return false
            }

            ScreenId.COUPONS.id -> {
                navigateTo(NavigationTab.MEMBERSHIP) { navigator.openCouponList() }
                return false
            }

            ScreenId.COUPONS_STORE.id -> {
                navigateTo(NavigationTab.MEMBERSHIP) {
                    navigator.openCouponList(null, FulfillmentMode.STORE)
                }
                return false
            }

            ScreenId.COUPONS_EC.id -> {
                navigateTo(NavigationTab.MEMBERSHIP) { navigator.openCouponList(null, FulfillmentMode.EC) }
                return false
            }

            ScreenId.COUPON_DETAIL.id -> {
                navigateTo(NavigationTab.MEMBERSHIP) {
                    // The coupon id is the URI's last path segment; for a URI with no path
                    // segments it is null, and that null is passed on to openCouponList.
                    val couponId = uri.lastPathSegment
                    navigator.openCouponList(couponId)
                }
                return false
            }

            ScreenId.MEMBER_ORDER_HISTORY.id -> {
                navigateTo(NavigationTab.MEMBERSHIP) {
                    navigator.openWebPage(
                        navigator.urls.ordersUrl,
                        navigator.activity.getString(R.string.text_orderhistory_title),
                        true,
                        null
                    )
                }
                return false
            }

            ScreenId.MEMBER_ORDER_HISTORY_DETAIL.id -> {
                navigateTo(NavigationTab.MEMBERSHIP) {
                    val url = uri.toString()
                    navigator.openWebPage(
                        url,
                        navigator.activity.getString(R.string.text_orderhistory_title),
                        true,
                        null
                    )
                }
                return false
            }

            ScreenId.PURCHASE_HISTORY.id -> {
                navigateTo(NavigationTab.MEMBERSHIP) {
                    navigator.openWebPage(
                        navigator.urls.getPurchaseHistoryUrl(),
                        navigator.activity.getString(R.string.text_purchase_history),
                        true,
                        null
                    )
                }
                return false
            }

            ScreenId.ACCOUNT_SETTINGS.id -> {
                // The two flags select the dialog's mode: settings passes (false, false), link
                // (false, true) and unlink (true, false).
                navigateTo(NavigationTab.MEMBERSHIP) { navigator.showLoginLogoutDialog(false, false) }
                return false
            }

            ScreenId.ACCOUNT_LINK.id -> {
                navigateTo(NavigationTab.MEMBERSHIP) { navigator.showLoginLogoutDialog(false, true) }
                return false
            }

            ScreenId.ACCOUNT_UNLINK.id -> {
                navigateTo(NavigationTab.MEMBERSHIP) { navigator.showLoginLogoutDialog(true, false) }
                return false
            }

            ScreenId.MESSAGES.id -> {
                navigateTo(NavigationTab.NOTIFICATION)
                return false
            }

            ScreenId.CATALOG_L3_CATEGORY.id -> {
                if (featureFlagsConfiguration.isNativeCatalogEnabled()) {
                    // The query parameters are forwarded unparsed, except sort, which becomes null
                    // when it is missing or not an integer.
                    val params = UriListenerParameter(
                        uri.getQueryParameter("path"),
                        uri.getQueryParameter("colorCodes"),
                        uri.getQueryParameter("sizeCodes"),
                        uri.getQueryParameter("sort")?.toIntOrNull(),
                        uri.getQueryParameter("flagCodes"),
                        uri.getQueryParameter("priceRanges")
                    )
                    val pathSegments = uri.pathSegments
                    val path = uri.getQueryParameter("path")
                    // Example: path "3,12,x" gives [3, 12, null], so the calls below get 3, 12,
                    // null and null; getOrNull covers lists shorter than four, and a missing path
                    // gives four nulls.
                    val indexList = path?.split(",")?.map { it.toIntOrNull() }
                    // Segments 2 to 4 are read as the top, mid and low category codes, so this
                    // branch expects at least five path segments, or the indexing throws.
                    val topCategoryCode = pathSegments[2]
                    val midCategoryCode = pathSegments[3]
                    val lowCategoryCode = pathSegments[4]
                    navigator.openProductListByGenderAndClass(
                        topCategoryCode,
                        midCategoryCode,
                        lowCategoryCode,
                        indexList?.getOrNull(0),
                        indexList?.getOrNull(1),
                        indexList?.getOrNull(2),
                        indexList?.getOrNull(3),
                        params
                    )
                    return false
                } else {
                    return super.onUriMatch(matchId, uri)
                }
            }

            ScreenId.CATALOG_L3_SUBCATEGORY.id -> {
                if (featureFlagsConfiguration.isNativeCatalogEnabled()) {
                    val params = UriListenerParameter(
                        uri.getQueryParameter("path"),
                        uri.getQueryParameter("colorCodes"),
                        uri.getQueryParameter("sizeCodes"),
                        uri.getQueryParameter("sort")?.toIntOrNull(),
                        uri.getQueryParameter("flagCodes"),
                        uri.getQueryParameter("priceRanges")
                    )
                    val path = uri.getQueryParameter("path")
                    val indexList = path?.split(",")?.map { it.toIntOrNull() }
                    val pathSegments = uri.pathSegments
                    val topCategoryCode = pathSegments[2]
                    val midCategoryCode = pathSegments[3]
                    val lowCategoryCode = pathSegments[4]
                    // The subcategory form reads one more segment, index 5, so it needs at least
                    // six path segments.
                    val subCategoryCode = pathSegments[5]
                    navigator.openProductListBySubcategory(
                        topCategoryCode,
                        midCategoryCode,
                        lowCategoryCode,
                        subCategoryCode,
                        indexList?.getOrNull(0),
                        indexList?.getOrNull(1),
                        indexList?.getOrNull(2),
                        indexList?.getOrNull(3),
                        params
                    )
                    return false
                } else {
                    return super.onUriMatch(matchId, uri)
                }
            }

            ScreenId.CATALOG_L3_CLASS.id -> {
                if (featureFlagsConfiguration.isNativeCatalogEnabled()) {
                    val pathSegments = uri.pathSegments
                    val path = uri.getQueryParameter("path")
                    val indexList = path?.split(",")?.map { it.toIntOrNull() }
                    val params = UriListenerParameter(
                        uri.getQueryParameter("path"),
                        uri.getQueryParameter("colorCodes"),
                        uri.getQueryParameter("sizeCodes"),
                        uri.getQueryParameter("sort")?.toIntOrNull(),
                        uri.getQueryParameter("flagCodes"),
                        uri.getQueryParameter("priceRanges")
                    )
                    val topCategoryCode = pathSegments[2]
                    val midCategoryCode = pathSegments[3]
                    // Class-level links give only the top and mid codes and reuse the
                    // gender-and-class list with a null low category.
                    navigator.openProductListByGenderAndClass(
                        topCategoryCode,
                        midCategoryCode,
                        null,
                        indexList?.getOrNull(0),
                        indexList?.getOrNull(1),
                        indexList?.getOrNull(2),
                        indexList?.getOrNull(3),
                        params
                    )
                    return false
                } else {
                    return super.onUriMatch(matchId, uri)
                }
            }

            ScreenId.CATALOG_L2.id -> {
                if (featureFlagsConfiguration.isNativeCatalogEnabled()) {
                    // Only the top category code, segment 2, is read; it opens the category menu
                    // dialog at that category.
                    val topCategoryCode = uri.pathSegments[2]
                    navigator.openFragmentNavigationDialog(topCategoryCode)
                    return false
                } else {
                    return super.onUriMatch(matchId, uri)
                }
            }

            ScreenId.UQPAY_REGISTRATION.id -> {
                navigateTo(NavigationTab.MEMBERSHIP) {
                    // The registration screen is posted on the main looper 1000 ms after the
                    // action runs, and the posted runnable is never removed.
                    Handler(Looper.getMainLooper()).postDelayed({ navigator.openUQPayRegistration() }, 1000)
                }
                return false
            }

            ScreenId.STORE.id -> {
                // runCatching covers getQueryParameter, which throws for a non-hierarchical URI; a
                // missing, empty or blank store_no, for example "  ", also falls back to
                // selectedStoreId.
                val storeId = runCatching {
                    uri.getQueryParameter("store_no").takeUnless { it.isNullOrBlank() } ?: selectedStoreId
                }.getOrNull() ?: selectedStoreId
                navigator.openPersonalizedStore(storeId)
                return false
            }
        }

        // Reached only by ids no branch above names; the base handler decides their routing and
        // the return value.
        return super.onUriMatch(matchId, uri)
    }

    /**
     * onReady is handed on only on the HomeActivity path; the navigator fallback opens home at the
     * tab and does not run it.
     */
    private fun navigateTo(tab: NavigationTab, onReady: (() -> Unit)? = null) {
        // Switch tabs directly when hosted in HomeActivity
        if (activity is HomeActivity) {
            // The HomeActivity's navigation tab is selected only when requestTabSwitch reports
            // true; the tab's index is what identifies it to the switch.
            val requested = activity.requestTabSwitch(tab.index) { onReady?.invoke() }

            if (requested) {
                activity.selectNavigationTab(tab)
            }
        } else {
            // Otherwise, open the tab through the navigator
            navigator.openHome(tab)
        }
    }
}
