/*
 * Builds account preferences over fresh shared preferences and has WebCallbackBridge send a
 * getUser callback to a Robolectric WebView. It then takes the last evaluated script and parses it
 * as JSON. The tag and the user come back inside that callback's argument.
 */
package app.common

import android.app.Application
import android.webkit.WebView
import app.account4.RegionAccountPreferences
import app.account4.SharedRegionPreferences
import app.webview.ApiCallbackFactory
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A web page's getUser call: the page's callback gets the session tag and the user's answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebCallbackBridgeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pageCallbackReceivesTheUser() {
        val account = RegionAccountPreferences(
            app.getSharedPreferences("account", 0),
            SharedRegionPreferences(app.getSharedPreferences("region", 0)),
            false
        )
        val webView = WebView(app)
        WebCallbackBridge(Gson(), account).evaluateCallback(
            webView, "onUser",
            ApiCallbackFactory.createUserCallback("tag-7", "14", "Pixel", "member-1", isLoggedIn = false)
        )

        val js = shadowOf(webView).lastEvaluatedJavascript
        // Strips the wrapper, so "javascript:onUser({...})" leaves the bare JSON object.
        val json = JsonParser.parseString(js.removePrefix("javascript:onUser(").removeSuffix(")")).asJsonObject
        assertEquals("tag-7", json["session"].asString)
        assertEquals("getUser", json["apiName"].asString)
        val result = json["result"].asJsonObject
        assertEquals("member-1", result["user_id"].asString)
        // A callback created with `isLoggedIn = false` reports a linkage status of 0.
        assertEquals(0, result["linkage_status"].asInt)
    }
}
