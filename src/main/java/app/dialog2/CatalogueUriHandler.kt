/*
 * Routes catalog deep links to product-list or navigation screens and passes everything else to
 * DeepLinkHandler. onUriMatch branches on the screen id the base handler matched. The two L3
 * branches read the same query parameters, turn the comma-separated path into numeric ids and call
 * openProductListByGenderAndClass. The L2 branch opens a navigation dialog from one path segment.
 */
package app.dialog2

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.common.DeepLinkHandler
import app.common.FeatureFlagsConfiguration
import app.common.ScreenId
import endpoint.EndpointConfig
import app.navigation.AppNavigator
import app.common.UriListenerParameter

class CatalogueUriHandler(
    navigator: AppNavigator,
    activity: FragmentActivity,
    private val featureFlagsConfiguration: FeatureFlagsConfiguration,
    endpoint: EndpointConfig
) : DeepLinkHandler(navigator, endpoint, null) {
    override fun onUriMatch(screenId: Int, uri: Uri): Boolean {
        // With the catalog flag off the subject is true, which equals no Int screen id, so every
        // URI falls to the else branch and the base handling.
        return when (if (!featureFlagsConfiguration.isCatalogDeepLinkEnabled()) true else screenId) {
            ScreenId.CATALOG_L3_CATEGORY.id -> {
                // L1 -> L2 -> L3カテゴリ
                val segments = uri.pathSegments
                // For example, path "1,2,x" gives [1, 2, null]: genderId 1, classId 2, categoryId
                // null, and subCategoryId null because index 3 is absent.
                val pathIntList = uri.getQueryParameter("path")?.let {
                    it.split(",").map { it.toIntOrNull() }
                }
                // The raw path string is also passed on inside the filter, next to the filter
                // codes, which stay unparsed strings.
                val pathString = uri.getQueryParameter("path")
                val colorCodes = uri.getQueryParameter("colorCodes")
                val sizeCodes = uri.getQueryParameter("sizeCodes")
                val flagCodes = uri.getQueryParameter("flagCodes")
                val priceRanges = uri.getQueryParameter("priceRanges")
                // A sort value that is not an integer, such as "new", becomes null instead of
                // failing.
                val sort = uri.getQueryParameter("sort")?.toIntOrNull()
                val listParam = UriListenerParameter(pathString, colorCodes, sizeCodes, sort, flagCodes, priceRanges)
                // Reads path segments at indexes 2, 3 and 4, so the URI needs at least five
                // segments.
                navigator.openProductListByGenderAndClass(
                    genderName = segments[2],
                    className = segments[3],
                    categoryKey = segments[4],
                    genderId = pathIntList?.getOrNull(0),
                    classId = pathIntList?.getOrNull(1),
                    categoryId = pathIntList?.getOrNull(2),
                    subCategoryId = pathIntList?.getOrNull(3) ?: null,
                    filter = listParam
                )
                // Each catalog branch returns false after navigating, while the else branch
                // returns whatever the base handler decides.
                false
            }
            ScreenId.CATALOG_L3_CLASS.id -> { // L1 -> L2 -> L3
                val segments = uri.pathSegments
                val pathIntList = uri.getQueryParameter("path")?.let {
                    it.split(",").map { it.toIntOrNull() }
                }
                val pathString = uri.getQueryParameter("path")
                val colorCodes = uri.getQueryParameter("colorCodes")
                val sizeCodes = uri.getQueryParameter("sizeCodes")
                val flagCodes = uri.getQueryParameter("flagCodes")
                val priceRanges = uri.getQueryParameter("priceRanges")
                val sort = uri.getQueryParameter("sort")?.toIntOrNull()
                val listParam = UriListenerParameter(pathString, colorCodes, sizeCodes, sort, flagCodes, priceRanges)
                // Same as the category branch but without a category key: segments 2 and 3 go
                // positionally as the first two arguments.
                navigator.openProductListByGenderAndClass(
                    segments[2],
                    segments[3],
                    genderId = pathIntList?.getOrNull(0),
                    classId = pathIntList?.getOrNull(1),
                    categoryId = pathIntList?.getOrNull(2),
                    subCategoryId = pathIntList?.getOrNull(3) ?: null,
                    filter = listParam
                )
                false
            }
            ScreenId.CATALOG_L2.id -> { // L1から
                val segments = uri.pathSegments
                // Needs at least three path segments; segment 2 alone selects the navigation
                // dialog.
                navigator.openFragmentNavigationDialog(segments[2])
                false
            }
            else -> super.onUriMatch(screenId, uri)
        }
    }

}
