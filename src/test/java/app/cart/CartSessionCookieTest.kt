/*
 * Drives a WebViewActivity that the component starts: `openCart` is called, and the main looper is
 * polled until the web login fragment has its login URI. The test then checks the web session the
 * local server recorded, the URL and the WebView cookie. After that it calls the page's JS
 * interface to start Google Pay. It builds and injects GooglePayActivity by hand and hands that
 * activity's result back to the screen. The basket id must be saved before `openCart`, and
 * injection must come before `create`.
 */
package app.cart

import app.started
import app.uri.FakeDevices
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.CookieManager
import app.uri.AppComponent
import app.web.NewWebLoginFragment
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity
import com.dorritor.ja.catalogue.view.mobile.web.WebViewActivity
import dagger.android.AndroidInjector
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import javax.inject.Provider

/**
 * The navigator's `openCart` loads the cart once the basket's web-view session cookie is set; the page's
 * `initializeGooglePay` opens GooglePayActivity, which (no Play services here) closes with result 103 back to the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartSessionCookieTest {

    @After
    fun stop() = LocalServer.stopForApp()

    /**
     * One instance, so every `get` from the devices provider returns the same fake.
     */
    private val devices = FakeDevices()

    /**
     * Advances the main looper's fake clock by 100 ms, running whatever was posted or delayed
     * within it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun cartOpensWithTheSessionCookieAndItsGooglePayResultComesBack() {
        val server = LocalServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent(app)
        // Replaced before anything asks the component for devices, so the real repository is never
        // built.
        component.deviceRepositoryProvider = Provider { devices }
        // This id comes back as the session's `basketId`.
        component.accountPreferencesDataManagerProvider.get().saveBasketId("G7").blockingAwait()
        val cartUrl = AppComponent.urls(component).cartUrl
        val intent = Intent(app, WebViewActivity::class.java).putExtra("key_request_url", AppComponent.urls(component).homeUrl)
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent)
        val screen = component.started(controller, true)
        idle()

        screen.navigator.openCart()
        var page: NewWebLoginFragment? = null
        // Waits at most 100 rounds, about 10 s of looper time plus 20 ms of real sleep per round,
        // so background work can land. If the URI never appears, `page!!` below throws.
        for (i in 0 until 100) {
            page = screen.viewState.currentFrag as? NewWebLoginFragment
            if (page?.viewModel?.loginUri?.get() != null) break
            idle()
            Thread.sleep(20)
        }
        // Exactly one web session must have been recorded; its key is the id that the cookie
        // carries.
        val (sessionId, session) = server.state.table("web-sessions").entries.single()
        // the brand's page is asked for as from the app (`_fr`)
        assertEquals(mapOf("redirectUrl" to "$cartUrl?_fr=android", "basketId" to "G7"), session)
        assertEquals("$cartUrl?_fr=android", page!!.viewModel.loginUri.get())
        // The cookie header is split on "; " so that the whole `httpSessionId=<id>` pair is
        // matched, not a prefix.
        assertTrue(CookieManager.getInstance().getCookie(cartUrl).split("; ").contains("httpSessionId=$sessionId"))

        page.createJsInterface().initializeGooglePay("""{"value":1290,"currency":"JPY"}""")
        idle()
        // The page's call must have started GooglePayActivity for a result from the screen.
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(GooglePayActivity::class.java.name, started.intent.component?.className)
        assertTrue(page.googlePayInProgress)
        val pay = Robolectric.buildActivity(GooglePayActivity::class.java, started.intent)
        // This activity is built outside `started`, so the component's injector factory injects it
        // before `create`; the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        (component.googlePayActivityInjectorFactoryProvider.get() as AndroidInjector.Factory<GooglePayActivity>)
            .create(pay.get()).inject(pay.get())
        pay.create()
        // With no Play services, the activity sets result 103 while it is being created.
        assertEquals(103, shadowOf(pay.get()).resultCode)
        // Hands 103 back with no data, which clears the page's in-progress flag.
        shadowOf(screen).receiveResult(started.intent, shadowOf(pay.get()).resultCode, null)
        assertFalse(page.googlePayInProgress)
    }
}
