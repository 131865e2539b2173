package app.common

import android.app.Application
import android.content.UriMatcher
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A link is matched to its ScreenId and handed to the listener; what no table knows takes matchUri's fallbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRouterTest {

    private fun routed(link: String): Int {
        var seen = Int.MIN_VALUE
        DeepLinkRouter(object : UriListener {
            override fun onUriMatch(requestCode: Int, uri: Uri): Boolean {
                seen = requestCode
                assertEquals(link, uri.toString())
                return true
            }
        }).route(Uri.parse(link))
        return seen
    }

    @Test
    fun linksReachTheScreenTheyName() {
        assertEquals(ScreenId.COUPONS_EC.id, routed("gu-japan://coupons/ec"))
        assertEquals(ScreenId.PRODUCT_DETAIL.id, routed("https://www.apparel.example/jp/ja/products/E123456-000/00?colorCode=COL09"))
        assertEquals(ScreenId.MEMBER.id, routed("https://www.store.example/jp/member?payComplete=true&body=b"))
        assertEquals(ScreenId.SCAN.id, routed("gu-japan://scan"))
        // The women top page and its catalogue levels, as the other tops'.
        assertEquals(ScreenId.WOMEN_L2.id, routed("https://www.shop.example/jp/ja/women"))
        assertEquals(ScreenId.CATALOG_L3_CATEGORY.id, routed("https://www.shop.example/jp/ja/women/tops/t-shirts"))
        // Home's redirect from DeepLinkActivity (AppNavigator.openFragmentPath) is the product page's own route.
        assertTrue(Uri.parse("/pdp?productId=E123456-000").matchesScreen(ScreenId.PRODUCT_DETAIL))
        // A shop page no table knows opens in the in-app web home; another site matches nothing (Chrome).
        assertEquals(ScreenId.IN_APP_MESSAGE.id, routed("https://www.apparel.example/jp/ja/help/faq/1/2/3/4"))
        assertEquals(UriMatcher.NO_MATCH, routed("https://other.example/jp/ja/products/E1"))
        assertFalse(Uri.parse("https://other.example/jp/ja/products/E1").matchesScreen(ScreenId.PRODUCT_DETAIL))
    }

    @Test
    fun fallbacksAndAffiliateRule() {
        // Bare app scheme opens home; a "?url=" link opens order history only for the online-store path.
        assertEquals(ScreenId.HOME.id, routed("gu-japan://"))
        assertEquals(ScreenId.MEMBER_ORDER_HISTORY.id, routed("gu-japan://unknown?url=https://x/jp/ja/member/orders/online-store"))
        assertEquals(ScreenId.HOME.id, routed("gu-japan://unknown?url=https://x/jp/ja/other"))
        assertTrue(Uri.parse("https://www.shop.example/jp/api/affiliates?id=1").isAffiliateUri())
        assertFalse(Uri.parse("http://www.shop.example/jp/api/affiliates?id=1").isAffiliateUri())
    }

    /** The licences link opens a page of the app's assets (DeepLinkHandler), which names the libraries. */
    @Test
    fun licencesLinkHasItsPage() {
        assertEquals(ScreenId.LICENSE.id, routed("gu-japan://license"))
        val page = org.robolectric.RuntimeEnvironment.getApplication().assets.open("licenses.html").bufferedReader().readText()
        assertTrue(page.contains("Retrofit"))
    }
}
