/*
 * Starts WebViewActivity on a coupons URL, pushes a cart WebFragment onto its view state and calls
 * the fragment's two JavaScript bridge objects directly, with no page running. logEvent is
 * expected to turn its JSON string into parameters read back from FirebaseAnalytics's
 * loggedEvents. openMembership is expected to pop the cart, so the opener is current again with a
 * stack of one.
 */
package app.web

import app.started
import app.uri.FakeDevices
import android.app.Application
import android.content.Intent
import android.os.Looper
import app.uri.AppComponent
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * A web page's bridge calls reach the app: `AnalyticsWebInterface.logEvent` logs the page's event with its parameters,
 * and `UQCustomerAppAndroid.openMembership` closes the page back to the one that opened it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebPageBridgeTest {

    /**
     * FakeDevices with its defaults: an empty device hash and member id, streams that never emit,
     * and a member-id fetch that gives the empty id.
     */
    private val devices = FakeDevices()

    @Test
    fun pageCallsReachTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent(app)
        component.deviceRepositoryProvider = Provider { devices }
        val intent = Intent(app, WebViewActivity::class.java)
            .putExtra("key_request_url", "https://www.apparel.example/jp/ja/member/coupons")
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent)
        val screen = component.started(controller, true)
        shadowOf(Looper.getMainLooper()).idle()
        // Remembered so that the end can check that openMembership returns to this very fragment.
        val opener = screen.viewState.currentFrag
        val page = WebFragment.newInstance("https://www.apparel.example/jp/ja/cart", "", false)
        screen.viewState.pushFragment(page)
        // The push runs through the main looper, and idling lets it finish before currentFrag is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(page, screen.viewState.currentFrag)

        // The parameters arrive as one JSON string. Only item_id is read back.
        page.AnalyticsBridge().logEvent("add_to_cart", """{"item_id":"E123456-000","quantity":2}""")
        val event = FirebaseAnalytics.getInstance(app).loggedEvents.last()
        assertEquals("add_to_cart", event.name)
        assertEquals("E123456-000", event.params.getString("item_id"))

        page.createJsInterface().openMembership()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(opener, screen.viewState.currentFrag)
        // A single entry means the cart was removed, not merely covered by another page.
        assertEquals(1, screen.viewState.currentStack?.size)
    }
}
