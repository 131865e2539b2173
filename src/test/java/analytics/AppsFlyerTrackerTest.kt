/*
 * Checks how the tracker turns a web page's ecommerce JSON, parsed by Gson into AnalyticsWebData,
 * into one logged AppsFlyer purchase event. Each test reads the SDK's loggedEvents list, which the
 * sdk field clears when the test class is built, so a test sees only its own event. The first test
 * calls init and then start before tracking. The second tracks without either call.
 */
package analytics

import android.app.Application
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppsFlyerTrackerTest {
    /**
     * JUnit builds a new instance for each test, so this clear runs before every test. Without it,
     * events from earlier tests could remain and single() would fail.
     */
    private val sdk = AppsFlyerLib.getInstance().also { it.loggedEvents.clear() }
    private val tracker = AppsFlyerTracker(RuntimeEnvironment.getApplication())

    @Test
    fun startedTrackerSendsThePurchaseOfTheFirstProduct() {
        tracker.init(RuntimeEnvironment.getApplication())
        tracker.start(RuntimeEnvironment.getApplication())
        val web = Gson().fromJson(
            """{"ecommerce":{"currencyCode":"JPY","purchase":{"actionField":{"id":"A-1","revenue":"2990"},
               "products":[{"id":"P1","name":"Tee","price":1990.0,"quantity":1},{"id":"P2","name":"Cap"}]}}}""",
            AnalyticsWebData::class.java
        )
        tracker.trackEcommerce(web)

        assertTrue(sdk.started)
        val event = sdk.loggedEvents.single()
        assertEquals(AFInAppEventType.PURCHASE, event.name)
        // The content id comes from the first of the two products, P1.
        assertEquals("P1", event.values[AFInAppEventParameterName.CONTENT_ID])
        // Revenue is the actionField's text "2990", not the product price of 1990.0 times quantity
        // 1.
        assertEquals("2990", event.values[AFInAppEventParameterName.REVENUE])
        assertEquals("A-1", event.values[AFInAppEventParameterName.ORDER_ID])
        assertEquals("JPY", event.values[AFInAppEventParameterName.CURRENCY])
        // Quantity is expected as the number 1, while revenue and order id stay text.
        assertEquals(1, event.values[AFInAppEventParameterName.QUANTITY])
    }

    @Test
    fun missingTextsAreSentEmptyButMissingNumbersAreLeftOut() {
        // Neither init nor start is called here, yet single() below requires that exactly one
        // event was logged.
        tracker.trackEcommerce(Gson().fromJson("""{"ecommerce":{"purchase":{"products":[{"id":"P9"}]}}}""", AnalyticsWebData::class.java))
        val values = sdk.loggedEvents.single().values
        // Absent revenue and currency become empty strings, while absent price and quantity keys
        // are left out of the map entirely.
        assertEquals("", values[AFInAppEventParameterName.REVENUE])
        assertEquals("", values[AFInAppEventParameterName.CURRENCY])
        assertFalse(values.containsKey(AFInAppEventParameterName.PRICE))
        assertFalse(values.containsKey(AFInAppEventParameterName.QUANTITY))
    }
}
