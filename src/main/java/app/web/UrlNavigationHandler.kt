/*
 * Turns a URI and the screen id it was matched to into in-app navigation through AppNavigator and
 * the FragNav back stack. Member links open the membership tab. Home links pop the stack or finish
 * the top activity. Product links post an AddToCartTask to the WebView unless the referrer is a
 * size-guide or review page. Search links build PresetAggregations from query parameters, and scan
 * links open the scanner.
 */
package app.web

import android.net.Uri
import android.webkit.WebView
import app.api.RegionConfig
import app.bridge.FlutterRoute
import app.common.DeepLinkHandler
import app.common.NavigationTab
import app.common.ScreenId
import com.dorritor.ja.catalogue.view.mobile.home.FlutterHomeFragment
import app.navigation.AppNavigator
import app.search.PresetAggregations
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import endpoint.EndpointConfig
import com.ncapdevi.fragnav.FragNavController

/**
 * Class that handles in-app navigation of Urls
 */
class UrlNavigationHandler(
    /** Provides navigation functions for the app. */
    navigator: AppNavigator,
    private val fragNavController: FragNavController?,
    /** URL that precedes current one; used to determine whether a popBackStack or open is required. */
    val referrerUrl: String?,
    /** WebView used to post the product detail navigation. */
    val webView: WebView,
    endpoint: EndpointConfig,
    val apiParameter: RegionConfig
) : DeepLinkHandler(navigator, endpoint, "") {
    /**
     * Handles the matched [screenId] for [uri]; always returns false.
     */
    override fun onUriMatch(screenId: Int, uri: Uri): Boolean {
        // Screen ids not listed here fall through to the final return false without navigating.
        when (screenId) {
            ScreenId.MEMBER.id -> {
                // With a null controller both values are null, so nothing is popped and only the
                // tab switch happens.
                val currentFragment = fragNavController?.currentFrag
                val homeActivity = currentFragment?.activity
                // 如果在HomeActivity中，弹出当前Fragment
                if (homeActivity is HomeActivity) {
                    fragNavController?.popFragment()
                }
                navigator.openHome(NavigationTab.MEMBERSHIP)
                return false
            }
            // Only hierarchical URIs are intercepted, and only if their text contains
            // /<region>/<locale> from RegionConfig (e.g. /jp/ja) and they have no nointercept
            // parameter; other home URIs change nothing.
            ScreenId.WEB_HOME.id, ScreenId.WOMEN_L2.id -> {
                if (
                    uri.isHierarchical &&
                    // 本站首页且没有nointercept参数
                    uri.toString().contains("/${apiParameter.getRegionCode()}/${apiParameter.getLocale()}") &&
                    !uri.queryParameterNames.contains("nointercept")
                ) {
                    // With a null controller both checks give null != true, so this is true and
                    // the null-safe pop does nothing; otherwise it pops unless at root or the
                    // stack is exactly [home, current].
                    val shouldPopBackStack = fragNavController?.isRootFragment != true &&
                            // 栈中只有首页和当前页时不弹出，而是关闭Activity
                            fragNavController?.currentStack?.let {
                                // Compares class simple names, so for a two-entry stack rooted at
                                // FlutterHomeFragment the activity is finished below instead of
                                // popping.
                                it.size == 2 &&
                                        it[0].javaClass.simpleName == FlutterHomeFragment()::class.java.simpleName
                            } != true
                    if (shouldPopBackStack) {
                        // 当前Fragment弹出
                        runCatching {
                            fragNavController?.popFragment()
                        }
                        return false
                    } else {
                        // 关掉顶部Activity
                        fragNavController?.currentFrag?.activity?.finish()
                    }
                }
                return false
            }
            ScreenId.PRODUCT_DETAIL.id -> {
                // Needs at least four path segments; for /jp/ja/products/E123-000/02 the id is
                // E123-000.
                val targetProductId = uri.pathSegments[3]
                // If any of colorCode, sizeCode or pldCode is present, all three codes come from
                // those parameters through extractNumericId; otherwise all three come from the
                // *DisplayCode parameters, so the two schemes are never mixed.
                val hasTiltPdpParams = uri.getQueryParameter("colorCode") != null ||
                        uri.getQueryParameter("sizeCode") != null ||
                        uri.getQueryParameter("pldCode") != null
                // 根据有没有这些参数确定优先使用哪种参数
                val colorDisplayCode = if (hasTiltPdpParams) {
                    extractNumericId(uri.getQueryParameter("colorCode"))
                } else {
                    uri.getQueryParameter("colorDisplayCode")
                }
                val sizeDisplayCode = if (hasTiltPdpParams) {
                    extractNumericId(uri.getQueryParameter("sizeCode"))
                } else {
                    uri.getQueryParameter("sizeDisplayCode")
                }
                val pldDisplayCode =
                    if (hasTiltPdpParams) {
                        extractNumericId(uri.getQueryParameter("pldCode"))
                    } else {
                        uri.getQueryParameter("pldDisplayCode")
                    }
                // The SKU is the fifth segment when present, else "00"; the example path above
                // gives 02.
                val skuCode = if (uri.pathSegments.size > 4) {
                    uri.pathSegments[4]
                } else {
                    "00"
                }
                // Posting defers AddToCartTask to the WebView's UI thread, so onUriMatch returns
                // before the product detail opens.
                val addToCart: () -> Unit = {
                    webView.post(
                        AddToCartTask(
                            uri,
                            this,
                            targetProductId,
                            colorCode=colorDisplayCode,
                            sizeCode=sizeDisplayCode,
                            displayCode=pldDisplayCode,
                            skuCode=skuCode
                        )
                    )
                }
                // checking if user navigated from size guide or review - dont trigger deep link navigator for the same product
                if (referrerUrl != null) {
                    // Each regex must match the whole referrer path, e.g.
                    // /jp/ja/products/E123/01/size or /jp/ja/products/E123/reviews/new.
                    val isAddToCartFlow =
                        Uri.parse(referrerUrl).path?.let { Regex(".+/products/.+/[0-9]{2}/size").matches(it) } == true ||
                            Uri.parse(referrerUrl).path?.let { Regex(".+/products/.+/reviews/new.?").matches(it) } == true
                    if (isAddToCartFlow) {
                        // For the referrer's own product no new task is posted; the current page
                        // is popped and the PDP route opened.
                        if (targetProductId == Uri.parse(referrerUrl).pathSegments[3]) {
                            // If popFragment throws, openFragmentPath is skipped and the error is
                            // dropped.
                            runCatching {
                                fragNavController?.popFragment()
                                navigator.openFragmentPath(FlutterRoute.PDP.route)
                            }
                        } else {
                            addToCart()
                        }
                        return false
                    }
                }
                // Reached with no referrer or one outside those flows; the branch then falls to
                // the final return false.
                addToCart()
            }
            ScreenId.PRODUCT_SEARCH.id -> {
                // Any '?' in the URI string counts as having parameters, even with an empty query.
                if (!uri.toString().contains('?')) {
                    // 无参
                    navigator.openSearch("", isFocusOnSearchBar = true)
                } else {
                    // 有参
                    val keyword = uri.getQueryParameter("q")
                    // Without a q parameter the criteria stay null and openProductSearch receives
                    // null.
                    val filterCriteria = keyword?.let {
                        // A comma list of gender, category, subcategory and additional subcategory
                        // ids; "1,x" gives genderId 1, categoryId null and the rest null.
                        val path = uri.getQueryParameter("path")?.split(",")?.map { segment -> segment.toIntOrNull() }
                        // sort and inventoryCondition become null when not integers;
                        // resetSortRelaxation accepts only the exact strings true and false,
                        // anything else is null.
                        PresetAggregations(
                            query = it, // 搜索关键字
                            priceRanges = uri.getQueryParameter("priceRanges"),
                            sizeCodes = uri.getQueryParameter("sizeCodes"),
                            colorCodes = uri.getQueryParameter("colorCodes"),
                            flagCodes = uri.getQueryParameter("flagCodes"),
                            sort = uri.getQueryParameter("sort")?.toIntOrNull(),
                            genderId = path?.getOrNull(0),
                            categoryId = path?.getOrNull(1),
                            subCategoryId = path?.getOrNull(2),
                            inventoryCondition = uri.getQueryParameter("inventoryCondition")?.toIntOrNull(),
                            additionalSubCategoryId = path?.getOrNull(3),
                            resetSortRelaxation = when (uri.getQueryParameter("resetSortRelaxation")) {
                                "true" -> true
                                "false"  -> false
                                else -> null
                            }
                        )
                    }
                    navigator.openProductSearch(filterCriteria, false, null)
                }
            }
            ScreenId.SCAN.id -> {
                // 扫一扫-QRCode
                navigator.openScan(true)
            }
        }
        return false
    }
}
