package app.cart

import app.uri.FakeDevices
import android.app.Application
import android.os.Looper
import android.webkit.CookieManager
import app.uri.AppComponent
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The web cart: the cart page's view model, as NewWebLoginFragment drives it (started, then its URL opened),
 * asks the backend for a web-view session for the guest basket and loads the cart page once the session's cookie is
 * set for it in the web view's CookieManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartSessionCookieTest {

    @After
    fun stop() = LocalServer.stopForApp()

    /** The devices data manager the account repository takes (the component's one opens ObjectBox). */
    private val devices = FakeDevices()

    @Test
    fun cartPageLoadsWithTheSessionCookie() {
        val server = LocalServer.startForApp()
        val component = AppComponent(RuntimeEnvironment.getApplication())
        component.deviceRepositoryProvider = javax.inject.Provider { devices }
        component.accountPreferencesDataManagerProvider.get().saveBasketId("G7").blockingAwait()
        val cartUrl = AppComponent.urls(component).cartUrl

        val page = component.viewModelCreators()[NewWebLoginViewModel::class.java]!!.get() as NewWebLoginViewModel
        page.startObservingForForeground()
        page.useCase.openWebView(cartUrl, false)
        for (i in 0 until 100) {
            if (page.loginUri.get() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        val (sessionId, session) = server.state.table("web-sessions").entries.single()
        assertEquals(mapOf("redirectUrl" to cartUrl, "basketId" to "G7"), session)
        assertEquals(cartUrl, page.loginUri.get())
        assertEquals("httpSessionId=$sessionId", CookieManager.getInstance().getCookie(cartUrl))
    }
}
