/*
 * Routes an incoming deep link, already matched to a screen id, to the matching navigator call,
 * pulling ids, codes and filters out of the URI's path segments and query parameters. A feature
 * flag is checked first; when it is off, every link opens the home screen. Each screen id then
 * maps to one branch of a single if/else chain, and links with an unknown id are opened as a URL.
 * The handler keeps no state of its own beyond the navigator, endpoint config and referrer it is
 * built with. The companion helper strips a non-digit prefix from product variant codes.
 */
package app.common

import android.net.Uri
import app.bridge.FlutterRoute
import app.fulfillment.FulfillmentMode
import app.navigation.AppNavigator
import app.product.ProductKind
import app.search.PresetAggregations
import com.norvovel.R
import endpoint.ApiVersion
import endpoint.EndpointConfig
import java.util.regex.Pattern

/**
 * The referrer is forwarded only on the openUrl calls that pass it (style hint fallback, multi-by
 * and unknown screens); a null referrer is sent as an empty string. The endpoint is read only to
 * choose the default pickup type for product detail links.
 */
open class DeepLinkHandler(
    val navigator: AppNavigator,
    val endpoint: EndpointConfig,
    val referrer: String?,
) : UriListener {

    /**
     * Every field defaults to null or false, so each caller fills only what its link carries.
     * Category ranking links set just gender and isCategoryRanking. Recommendation list links set
     * the rest from same-named query parameters.
     */
    data class RecommendationParameters(
        val schemes: String? = null,
        val url: String? = null,
        val targetScheme: String? = null,
        val eventId: String? = null,
        val itemIds: String? = null,
        val gender: String? = null,
        val storeId: String? = null,
        val title: String? = null,
        val fromPdp: Boolean = false,
        val schema: String? = null,
        val platform: String? = null,
        val isAreaAvailable: Boolean = false,
        val isDiscount: Boolean = false,
        val isLimitedOffer: Boolean = false,
        val isNew: Boolean = false,
        val isCategoryRanking: Boolean = false,
    )

    /**
     * Returns true only for the product detail and app settings branches. Every other branch
     * returns false, including those with no return of their own that reach the final statement.
     */
    override fun onUriMatch(screenId: Int, uri: Uri): Boolean {
        /**
         * This check comes before any screen id is examined, so a disabled flag overrides every
         * mapping below.
         */
        if (navigator.featureFlagsConfiguration.isCatalogDeepLinkEnabled().not()) {
            navigator.openHome()
            return false
        }
        if (screenId == ScreenId.HOME.id) {
            navigator.openHome()
            return false
        } else if (screenId == ScreenId.FOR_YOU.id) {
            navigator.openForYou()
            return false
        } else if (screenId == ScreenId.FAVORITE_PRODUCTS.id) {
            navigator.openHome(NavigationTab.WISHLIST)
            return false
        } else if (screenId == ScreenId.MEMBER.id) {
            navigator.openFragmentPath(FlutterRoute.MEMBERSHIP.route)
            return false
        } else if (screenId == ScreenId.COUPONS.id) {
            navigator.openCouponList()
            return false
        } else if (screenId == ScreenId.COUPONS_STORE.id) {
            navigator.openCouponList(fulfillmentMode = FulfillmentMode.STORE)
            return false
        } else if (screenId == ScreenId.COUPONS_EC.id) {
            navigator.openCouponList(fulfillmentMode = FulfillmentMode.EC)
            return false
        } else if (screenId == ScreenId.COUPON_DETAIL.id) {
            // lastPathSegment is null when the URI has no path segments, and the coupon list is
            // then opened with a null id.
            val couponId: String? = uri.lastPathSegment

            navigator.openCouponList(id = couponId)
            return false
        } else if (screenId == ScreenId.MEMBER_ORDER_HISTORY.id) {
            navigator.openWebPage(
                urlString = navigator.urls.ordersUrl,
                title = navigator.activity.getString(R.string.text_orderhistory_title),
            )
            return false
        } else if (screenId == ScreenId.PURCHASE_HISTORY.id) {
            navigator.openWebPage(
                urlString = navigator.urls.getPurchaseHistoryUrl(),
                title = navigator.activity.getString(R.string.text_purchase_history),
            )
            return false
        } else if (screenId == ScreenId.SCAN.id) {
            navigator.openScan(isCamera = true)
            return false
        } else if (screenId == ScreenId.SCAN_MANUAL.id) {
            navigator.openScan(isCamera = false)
            return false
        } else if (screenId == ScreenId.PRODUCT_LIST_CATEGORY.id) {
            // The last three path segments are read but no navigation follows
            val gender = uri.pathSegments.get(uri.pathSegments.size - 3)
            val categoryName = uri.pathSegments.get(uri.pathSegments.size - 2)
            val categoryCode = uri.pathSegments.get(uri.pathSegments.size - 1)

        } else if (screenId == ScreenId.PRODUCT_DETAIL.id) {
            // Both values are assigned exactly once in the branches below. That is why they can
            // stay vals without initial values.
            val productId: String
            val pickupType: String?
            if (uri.pathSegments.size > 4) {
                productId = uri.pathSegments.get(3)
                pickupType = uri.lastPathSegment
            } else {
                // requireNotNull throws IllegalArgumentException when the path has no segments.
                productId = requireNotNull(uri.lastPathSegment)
                pickupType =
                    if (endpoint.apiVersion == ApiVersion.V2) "00" else null
            }

            // Each code may end up null when its parameter is absent or, on the numeric path, when
            // it has no digits after a non-digit prefix.
            val deeplinkColorDisplayCode: String?
            val deeplinkSizeDisplayCode: String?
            val deeplinkPldDisplayCode: String?

            if (uri.getQueryParameter("colorCode") != null || uri.getQueryParameter("sizeCode") != null || uri.getQueryParameter(
                    "pldCode"
                ) != null
            ) {
                deeplinkColorDisplayCode =
                    extractNumericId(uri.getQueryParameter("colorCode"))
                deeplinkSizeDisplayCode = extractNumericId(uri.getQueryParameter("sizeCode"))
                deeplinkPldDisplayCode = extractNumericId(uri.getQueryParameter("pldCode"))
            } else {
                deeplinkColorDisplayCode = uri.getQueryParameter("colorDisplayCode")
                deeplinkSizeDisplayCode = uri.getQueryParameter("sizeDisplayCode")
                deeplinkPldDisplayCode = uri.getQueryParameter("pldDisplayCode")
            }

            navigator.openProductDetailWithCodes(
                productId,
                deeplinkColorDisplayCode,
                deeplinkSizeDisplayCode,
                deeplinkPldDisplayCode,
                pickupType,
            )
            return true

        } else if (screenId == ScreenId.STYLE_HINT.id) {
            val styleHintId = uri.lastPathSegment
            // toIntOrNull returns null both when the segment is missing and when it is not
            // numeric. Only an id such as "123" reaches the styling list.
            if (styleHintId?.toIntOrNull() == null) {
                // A non-numeric id is opened as a web page
                navigator.openUrl(uri.toString(), referrer.orEmpty())

                return false
            }
            // The id is passed on as its original string inside a one-element list. Only the
            // numeric check parses it.
            navigator.openStylingList(listOf(styleHintId), ProductKind.HINT)
            return false
        } else if (screenId == ScreenId.STORES.id) {
            navigator.openWebPage(
                urlString = navigator.featureFlagsConfiguration.getStoreSearchUrl(),
                title = navigator.activity.getString(R.string.text_storesearch),
            )
            return false
        } else if (screenId == ScreenId.STORE_DETAIL.id) {
            // The store_no query parameter is read only when the path has no segments. Otherwise
            // the last segment wins even if store_no is present.
            val storeId =
                if (uri.lastPathSegment == null) uri.getQueryParameter("store_no") else uri.lastPathSegment
            navigator.openStoreDetail(storeId)
            return false
        } else if (screenId == ScreenId.PRODUCT_SEARCH.id) {
            // Aggregations are built only when q is present. Without q, null is passed and the
            // other filter parameters are not read.
            val presetAggregations =
                uri.getQueryParameter("q")?.let { keyword ->
                    PresetAggregations(
                        query = keyword,
                        priceRanges = uri.getQueryParameter("priceRanges"),
                        sizeCodes = uri.getQueryParameter("sizeCodes"),
                        colorCodes = uri.getQueryParameter("colorCodes"),
                        flagCodes = uri.getQueryParameter("flagCodes"),
                        sort = uri.getQueryParameter("sort")?.toIntOrNull(),
                        genderId = uri.getQueryParameter("path")
                            ?.split(",")?.toTypedArray()?.filterIsInstance<String>()?.map { it.toIntOrNull() }
                            ?.getOrNull(0),
                        categoryId = uri.getQueryParameter("path")?.split(",")
                            ?.toTypedArray()?.filterIsInstance<String>()?.map { it.toIntOrNull() }
                            ?.getOrNull(1),
                        subCategoryId = uri.getQueryParameter("path")?.split(",")
                            ?.toTypedArray()?.filterIsInstance<String>()?.map { it.toIntOrNull() }
                            ?.getOrNull(2),
                        inventoryCondition = uri.getQueryParameter("inventoryCondition")?.toIntOrNull(),
                        additionalSubCategoryId = uri.getQueryParameter("path")?.split(",")
                            ?.toTypedArray()?.filterIsInstance<String>()?.map { it.toIntOrNull() }
                            ?.getOrNull(3),
                        resetSortRelaxation = null,
                    )
                }

            navigator.openProductSearch(
                presetAggregations,
                uri.getBooleanQueryParameter("isFromSearch", false),
                uri.getQueryParameter("gaEventActionSE1"),
            )
            return false
        } else if (screenId == ScreenId.FEATURE_PAGE.id || screenId == ScreenId.SPECIAL_FEATURE.id) {
            navigator.openUrl(uri.toString())
            return false
        } else if (screenId == ScreenId.CART.id) {
            navigator.openCart()
            return false
        } else if (screenId == ScreenId.MESSAGES.id) {
            navigator.openHome(NavigationTab.NOTIFICATION)
            return false
        } else if (screenId == ScreenId.APP_SETTINGS.id) {
            navigator.openAppSettings()
            return true
        } else if (screenId == ScreenId.ACCOUNT_SETTINGS.id) {
            navigator.showLoginLogoutDialog(false, false)
            return false
        } else if (screenId == ScreenId.ACCOUNT_LINK.id) {
            navigator.showLoginLogoutDialog(false, true)
            return false
        } else if (screenId == ScreenId.ACCOUNT_UNLINK.id) {
            navigator.showLoginLogoutDialog(true, false)
            return false
        } else if (screenId == ScreenId.PRODUCT_MULTI_BY.id) {
            navigator.openUrl(uri.toString(), referrer.orEmpty())
            return false
        } else if (screenId == ScreenId.PRODUCT_PICKUP.id) {
            // Takes the last two path segments. A path with fewer than two segments makes
            // values.get(1) throw IndexOutOfBoundsException.
            val values = uri.pathSegments.takeLast(2)
            // Headers are parsed from the same comma list as in product search. Here index 1 is
            // passed as classId, and the categories shift one place later.
            val headers =
                uri.getQueryParameter("path")?.split(",")?.toTypedArray()?.filterIsInstance<String>()
                    ?.map { it.toIntOrNull() }

            navigator.openProductListByTarget(
                values.get(0) as String,
                values.get(1) as String,
                genderId = if (headers != null) headers.getOrNull(0) else null,
                classId = if (headers != null) headers.getOrNull(1) else null,
                categoryId = if (headers != null) headers.getOrNull(2) else null,
                subCategoryId = if (headers != null) headers.getOrNull(3) else null,
                filter = UriListenerParameter(
                    uri.getQueryParameter("path"),
                    uri.getQueryParameter("colorCodes"),
                    uri.getQueryParameter("sizeCodes"),
                    uri.getQueryParameter("sort")?.toIntOrNull(),
                    uri.getQueryParameter("flagCodes"),
                    uri.getQueryParameter("priceRanges"),
                ),
            )
        } else if (screenId == ScreenId.PRODUCT_PICKUP_FEATURE_KEY.id) {
            val productId = uri.pathSegments.lastOrNull()
            if (productId != null) {
                navigator.openProductListByTarget(productId)
            }
            return false
        } else if (screenId == ScreenId.PRODUCT_PICKUP_FEATURE_KEY.id) {
            val productId = uri.pathSegments.lastOrNull()
            if (productId != null) {
                navigator.openProductListByTarget(productId)
            }
            return false
        } else if (screenId == ScreenId.NOTIFICATION_SETTING.id) {
            navigator.openNotificationSettings(skipTabSelect = true)
            return false
        } else if (screenId == ScreenId.REFERRAL_CAMPAIGN.id) {
            navigator.openFragmentPath(FlutterRoute.REFERRAL_CODE.route)
            return false
        } else if (screenId == ScreenId.PREFERENCE_SETTING.id) {
            navigator.openAccountTab()
            return false
        } else if (screenId == ScreenId.FLUTTER_SEARCH_TOP.id) {
            // A missing searchBarText opens search with an empty query. The search bar is focused
            // unless the parameter says otherwise.
            val searchWord = uri.getQueryParameter("searchBarText") ?: ""
            val isFocusOnSearchBar = uri.getBooleanQueryParameter("isFocusOnSearchBar", true)
            navigator.openSearch(query = searchWord, isFocusOnSearchBar = isFocusOnSearchBar)
        } else if (screenId == ScreenId.FLUTTER_RECOMMENDATION_LIST.id) {
            // isCategoryRanking keeps its default of false here. Only the category ranking branch
            // sets it.
            navigator.openRecommendationList(
                RecommendationParameters(
                    schemes = uri.getQueryParameter("schemes"),
                    url = uri.getQueryParameter("url"),
                    targetScheme = uri.getQueryParameter("targetScheme"),
                    eventId = uri.getQueryParameter("eventId"),
                    itemIds = uri.getQueryParameter("itemIds"),
                    gender = uri.getQueryParameter("gender"),
                    storeId = uri.getQueryParameter("storeId"),
                    title = uri.getQueryParameter("title"),
                    fromPdp = uri.getBooleanQueryParameter("fromPdp", false),
                    schema = uri.getQueryParameter("schema"),
                    platform = uri.getQueryParameter("platform"),
                    isAreaAvailable = uri.getBooleanQueryParameter("isAreaAvailable", false),
                    isDiscount = uri.getBooleanQueryParameter("isDiscount", false),
                    isLimitedOffer = uri.getBooleanQueryParameter("isLimitedOffer", false),
                    isNew = uri.getBooleanQueryParameter("isNew", false),
                ),
            )
        } else if (screenId == ScreenId.CATEGORY_RANKING.id) {
            // The last "/"-separated piece of the path becomes the gender. For example, a path a/b
            // gives "b", and a URI with no path gives null.
            val gender = uri.path
                ?.split("/")
                ?.lastOrNull()
            navigator.openRecommendationList(RecommendationParameters(gender = gender, isCategoryRanking = true))
        } else if (screenId == ScreenId.LICENSE.id) {
            // The license page is a bundled asset file, so it opens without any network URL.
            navigator.openWebPage(
                urlString = "file:///android_asset/licenses.html",
                title = navigator.activity.getString(R.string.text_app_oss_licenses),
            )
        } else {
            // Any screen id not handled above falls back to opening the whole URI as a URL with
            // the referrer.
            navigator.openUrl(uri.toString(), referrer.orEmpty())
            return false
        }

        return false
    }

    companion object {
        // Returns the digits that follow the first run of non-digit characters
        @JvmStatic
        fun extractNumericId(input: String?): String? {
            if (input != null) {
                val numericPattern = Pattern.compile("(\\D+)(\\d+)")
                val numericMatcher = numericPattern.matcher(input)
                // find() scans for the first match anywhere in the input, not the whole string. A
                // non-null input with no match also falls through to null.
                if (numericMatcher.find()) {
                    return numericMatcher.group(2)
                }
            }
            return null
        }
    }
}
