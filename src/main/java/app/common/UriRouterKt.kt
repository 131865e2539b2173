/*
 * Maps deep-link URIs to screen ids. matchUri tries its UriMatcher first, then falls back in order
 * to a ?url= rule, a bare-scheme rule and a brand host rule, and stops at the first one that sets
 * an id. A URI left unmatched returns UriMatcher.NO_MATCH, and the other helpers defer to
 * DeepLinkMatcher.
 */
package app.common

import android.content.UriMatcher
import android.net.Uri
import app.config.Environment2
import com.dorritor.ja.catalogue.ext.firstMatch
import com.dorritor.ja.catalogue.ext.isHttpsUrl
import common.Brand

fun Uri.matchesScreen(screenId: ScreenId) =
    DeepLinkMatcher.matchScreenId(this) == screenId.id

fun UriMatcher.matchUri(uri: Uri): Int {
    var screenId: Int = match(uri)
    // Brand code of this build
    val brand = "gu"

    if (screenId == UriMatcher.NO_MATCH) {
        // Any URI containing ?url= gets an id: order history when it names the online-store orders
        // path, otherwise HOME.
        if (uri.toString().contains("?url=")) {
            screenId = if (uri.toString().contains("jp/ja/member/orders/online-store")) {
                ScreenId.MEMBER_ORDER_HISTORY.id
            } else {
                ScreenId.HOME.id
            }
        }
    }

    if (screenId == UriMatcher.NO_MATCH) {
        val splitPath: List<String> = uri.toString().split("//")
        if (splitPath.size == 2 && splitPath.last().isEmpty()) {
            screenId = ScreenId.HOME.id
        }
    }

    if (screenId == UriMatcher.NO_MATCH) {
        // Environment of this build; production hosts only
        val environment = Environment2.Production
        // Each brand's pattern depends on the environment, and the constant Production picks the
        // www-only host. A brand that matches no Brand code leaves host false.
        val host = when {
            Brand.UQ.code == brand -> {
                uri.toString()
                    .firstMatch(
                        Regex(
                            if (environment == Environment2.Production) "https://www.shop.example/.*"
                            else "https://(prodtest|www).shop.example/.*"
                        )
                    )
                    .isNotEmpty()
            }
            Brand.PL.code == brand -> {
                uri.toString()
                    .firstMatch(
                        Regex(
                            if (environment != Environment2.Production) "https://(prodtest|www).fashion.example/.*"
                            else "https://www.fashion.example/.*"
                        )
                    )
                    .isNotEmpty()
            }
            Brand.GU.code == brand -> {
                uri.toString()
                    .firstMatch(
                        Regex(
                            if (environment == Environment2.Production) "https://www.apparel.example/.*"
                            else "https://(prodtest|www).shop.example/.*"
                        )
                    )
                    .isNotEmpty()
            }
            else -> false
        }

        if (host) {
            // Matched brand-host pages open the in-app message screen.
            screenId = ScreenId.IN_APP_MESSAGE.id
        }

    }

    return screenId
}

fun Uri.isAffiliateUri(): Boolean =
    (if (isHttpsUrl) DeepLinkMatcher.webUriMatcher.match(this) else UriMatcher.NO_MATCH) == ScreenId.AFFILIATE.id

private val appMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
    addURI(
        "www.shop.example",
        "/*/api/affiliates",
        ScreenId.AFFILIATE.id
    )
    val environment = Environment2.Production
    // The prodtest host is registered only outside Production, so it is not registered with the
    // constant used here.
    if (environment != Environment2.Production) {
        addURI(
            "prodtest.shop.example",
            "/*/api/affiliates",
            ScreenId.AFFILIATE.id
        )
    }
}
