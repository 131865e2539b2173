/*
 * Opens AccountRegistrationActivity against a local server and plays the browser's part in
 * follow(). Two hops take the page from the registry to its completion, which the server records.
 * They then take it from the connect page to the login callback. After that the member is expected
 * to be logged in and the screen to be finishing.
 */
package app.web

import app.started
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.idleUntil
import app.uri.AppComponent
import app.uri.FakeDevices
import com.dorritor.ja.catalogue.view.mobile.login.AccountRegistrationActivity
import localserver.LocalServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * Registering on the registration screen: its page is the site's registry on the environment's host; the registry's
 * completion starts the log-in, whose code logs the new member in and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationTest {

    @After
    fun stop() = LocalServer.stopForApp()

    /**
     * Searches the view tree depth-first for the first WebView and returns null when there is
     * none.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    /** What the page's browser does: fetches the page, hands its redirect to the web view's client; the redirect. */
    private fun follow(web: WebView): String {
        val url = shadowOf(web).lastLoadedUrl
        // Redirects are switched off so that the Location header can be read. The !! fails the
        // test if the response has no Location header.
        val location = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(url).build()).execute().use { it.header("Location") }!!
        // A true result means the client took the URL itself, as it does for the app's callback.
        // Only a false result makes the view load the URL.
        if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, location)) web.loadUrl(location)
        return location
    }

    @Test
    fun registeringEndsLoggedIn() {
        val server = LocalServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent(app)
        component.deviceRepositoryProvider = Provider { FakeDevices() }
        val controller = Robolectric.buildActivity(AccountRegistrationActivity::class.java)
        val screen = component.started(controller, true)
        var web: WebView? = null
        // Waits until the screen's WebView exists and has loaded a URL, and keeps it in web for
        // the follow() calls.
        idleUntil { screen.window.decorView.webView()?.also { web = it }?.let { shadowOf(it).lastLoadedUrl } != null }

        assertTrue(shadowOf(web).lastLoadedUrl.contains("/account/registry"))
        assertTrue(follow(web!!).contains("/account/registry/complete"))
        assertEquals(1, server.state.list("auth-registered").size)
        // The completion page leads on to the connect page. That load happens later, so the test
        // waits for it.
        idleUntil { shadowOf(web).lastLoadedUrl.contains("/connect") }
        assertTrue(follow(web!!).contains("://login/callback"))
        idleUntil { screen.isFinishing }
        assertTrue(component.accountPreferencesProvider.get().isLoggedIn())
        assertTrue(screen.isFinishing)
    }
}
