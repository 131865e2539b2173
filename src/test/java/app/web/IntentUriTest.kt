/*
 * Parses intent: URIs with parseIntentUri against Robolectric's package manager, where no app
 * handles the zxing scheme. The result therefore has no intent and only the decoded browser
 * fallback URL. A URI holding only an X.kind entry gives null.
 */
package app.web

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The web screens' intent: links: the app that handles one, else the page's browser fallback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntentUriTest {
    private val pm = RuntimeEnvironment.getApplication().packageManager
    /**
     * The S. prefix marks a string extra. Its value is percent-encoded, and fallbackUrl is
     * expected to hold it decoded.
     */
    private val link = "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;" +
        "S.browser_fallback_url=https%3A%2F%2Fwww.shop.example%2Fscanner;end"

    @Test
    fun unhandledLinkFallsBackToThePagesUrl() {
        val result = Uri.parse(link).parseIntentUri(pm)!!
        assertNull(result.intent)
        assertEquals("https://www.shop.example/scanner", result.fallbackUrl)
    }

    @Test
    fun brokenLinkIsIgnored() {
        assertNull(Uri.parse("intent://scan/#Intent;X.kind=1;end").parseIntentUri(pm))
    }
}
