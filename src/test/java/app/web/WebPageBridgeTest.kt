package app.web

import android.app.Application
import app.uri.AppComponent
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A web page's `AnalyticsWebInterface.logEvent` call reaches the app's analytics with the page's parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebPageBridgeTest {

    @Test
    fun pageEventReachesAnalytics() {
        val app = RuntimeEnvironment.getApplication()
        val page = WebFragment.newInstance("https://www.apparel.example/jp/ja/cart", "", false)
        page.firebaseAnalyticsManager = AppComponent(app).firebaseAnalyticsManagerProvider.get()

        page.AnalyticsBridge().logEvent("add_to_cart", """{"item_id":"E123456-000","quantity":2}""")

        val event = FirebaseAnalytics.getInstance(app).loggedEvents.last()
        assertEquals("add_to_cart", event.name)
        assertEquals("E123456-000", event.params.getString("item_id"))
    }
}
