/*
 * Tests log-out through the component's own wiring. clearSession is checked against a stored
 * signed-in member and an access-token cookie. The account menu's log-out screen is checked after
 * it is pushed on Home's navigator. The component's device, product-cache and favourites providers
 * are replaced before use.
 */
package app.login

import app.uri.FakeDevices
import app.uri.QuietFavorites
import android.app.Application
import android.webkit.CookieManager
import app.uri.AppComponent
import app.account3.AccountLogoutFragment
import app.common.FragmentLifecycleCallbacks
import app.injection.InjectorFragmentCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import product.cache.LocalFavoriteStore
import javax.inject.Provider

/**
 * Log-out as the component builds it: the web login's LoginContract.clearSession (AccountSessionClearerImpl)
 * ends the stored session and removes the web view's access token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogOutTest {

    private val devices = FakeDevices()

    @Test
    fun clearSessionEndsTheStoredSession() {
        val component = AppComponent(RuntimeEnvironment.getApplication())
        var productsCleared = 0
        component.deviceRepositoryProvider = Provider { devices }
        // Counts clear calls on the product cache, so the test can check that log-out empties it
        // once.
        component.productCacheProvider = Provider {
            object : LocalFavoriteStore {
                override fun refreshCache() {}
                override fun clear() { productsCleared++ }
            }
        }
        component.favoriteDataManagerProvider = Provider { QuietFavorites() }
        // a signed-in member, as LoginResultHandler stores one, and the web view's token cookie
        val account = component.accountPreferencesProvider.get()
        account.putMemberId("1001")
        account.saveSessionId("S-1001")
        account.setLoggedIn(true)
        // The cookie is set on the API base URL, the same site read again after log-out.
        val site = component.endpointConfigProvider.get().getApiBaseUrl()
        CookieManager.getInstance().setCookie(site, "access_token=T-1001")
        // Confirms the cookie is there before log-out, so the later check means something.
        assertTrue(CookieManager.getInstance().getCookie(site).contains("access_token"))

        component.loginContractProvider.get().clearSession()

        // orEmpty covers a null cookie string when nothing is left for the site.
        assertFalse(CookieManager.getInstance().getCookie(site).orEmpty().contains("access_token"))
        assertFalse(account.isLoggedIn())
        assertTrue(account.getSessionId().isNullOrEmpty())
        // The product cache was cleared once.
        assertEquals(1, productsCleared)
    }

    /** The account menu's log-out screen (AccountLogoutFragment on Home's tab) has its button and says what it does. */
    @Test
    fun logOutScreenShowsItsButtonAndText() {
        val application = RuntimeEnvironment.getApplication()
        flutter.FlutterEngineHolder.init(application) // as App.onCreate does
        val component = AppComponent(application)
        component.deviceRepositoryProvider = Provider { devices }
        // Set before Home is built.
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        val controller = org.robolectric.Robolectric.buildActivity(com.dorritor.ja.catalogue.view.mobile.home.HomeActivity::class.java)
        // Home is injected before setup, so its fields are set when onCreate runs.
        component.dispatchingAndroidInjector().inject(controller.get())
        // Registered recursively, so the injector callback reaches nested fragments, including the
        // pushed log-out screen, as they attach. The other two callbacks do nothing.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks(
            InjectorFragmentCallback(controller.get()), { _, _ -> }, { _, _ -> }), true)
        val home = controller.setup().get()
        val screen = AccountLogoutFragment()
        home.navigator.fragNavController!!.pushFragment(screen)
        // Idles the main looper so the push's fragment transaction runs and the screen has a view.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // Finds the button among the touchable views by its label.
        assertTrue(screen.requireView().touchables.filterIsInstance<android.widget.Button>().any { it.text.toString() == "Log out" })
        assertEquals("Do you want to log out?", screen.requireView().findViewById<android.widget.TextView>(com.norvovel.R.id.logout_confirmation_text)?.text.toString())
    }
}
