package app.flutter

import android.app.Application
import app.bridge.FlutterRoute
import app.flutter.UrlQueryUtils.appendQueryParameters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Routes are built by adding query parameters to a route: given values win, a null one removes the key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlQueryUtilsTest {
    @Test
    fun givenParametersOverrideTheRoutesAndNullRemovesAKey() {
        assertEquals(
            "/pdp?productId=E1&colorCode=32",
            "${FlutterRoute.PDP.route}?colorCode=09&sizeCode=M".appendQueryParameters(
                mapOf("productId" to "E1", "colorCode" to "32", "sizeCode" to null)
            )
        )
        assertEquals("/scan?x=1", "/scan?x=1".appendQueryParameters(emptyMap()))
    }
}
