/*
 * Drives the web log-in end to end against LocalServer. setUp starts the server and builds an
 * AppComponent whose device and favorites providers are replaced, and each test takes its view
 * models from that component's creator map. logIn starts the login process and waits until a login
 * URI and redirect listeners exist. It then fetches the authorize page without following redirects
 * and hands the callback's state and code, possibly altered, to the single listener that matches
 * the callback. The tests then check the account preferences, the account menu's connected state
 * or the error stream.
 */
package app.login

import app.idleUntil
import app.uri.FakeDevices
import app.uri.QuietFavorites
import android.app.Application
import android.net.Uri
import app.account.settings.AccountSettingViewModel
import app.uri.AppComponent
import androidx.lifecycle.ViewModel
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import localserver.LocalServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * The web log-in through the log-in screen's view model as the component builds it: the authorize page (the stand-in
 * sign-in server) redirects to the callback the screen listens for, and the account menu then shows the member
 * logged in; a wrong code ends on the screen's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebLoginScreenTest {

    /**
     * One instance per test: the device provider below returns this same object on every get(), so
     * all view models built from the component share it.
     */
    private val devices = FakeDevices()

    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        // Started before the component is built and stopped in tearDown, so each test runs against
        // its own server start.
        LocalServer.startForApp()
        component = AppComponent(RuntimeEnvironment.getApplication())
        // Replaced right after construction and before any view model is created, so every view
        // model built later gets these providers.
        component.deviceRepositoryProvider = Provider { devices }
        component.favoriteDataManagerProvider = Provider { QuietFavorites() }
    }

    @After
    fun tearDown() = LocalServer.stopForApp()

    /**
     * Looks the class up in the component's creator map. The !! throws if no creator is registered
     * for cls, and cast checks the type of the returned instance.
     */
    private fun <T : ViewModel> create(cls: Class<T>): T = cls.cast(component.viewModelCreators()[cls]!!.get())

    /** The log-in screen opened: its authorize page loaded, the redirect handed to its listener as WebFragment2 does. */
    private fun logIn(vm: NewWebLoginViewModel, code: (String) -> String) {
        vm.init()
        vm.initLoginProcess(false, false, false, component.endpointConfigProvider.get().apiVersion)
        // Both are needed: the URI to fetch and a listener to deliver the redirect to.
        idleUntil { vm.loginUri.get() != null && vm.uriListeners.isNotEmpty() }
        // Redirects are not followed, so the response is the authorize page's own, and its
        // Location header holds the callback URI.
        val page = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(vm.loginUri.get()!!).build()).execute()
        val callback = Uri.parse(page.header("Location"))
        // A linked map keeps state ahead of code. The code goes through the test's transform, so {
        // "wrong-$it" } turns code c into wrong-c. The !! throws if the callback carries no code.
        val query = linkedMapOf<String, String?>("state" to callback.getQueryParameter("state"),
            "code" to code(callback.getQueryParameter("code")!!))
        // Listeners are keyed by URI. Matching scheme, authority and path, but not the query,
        // picks the callback's listener, and single() fails unless exactly one matches.
        vm.uriListeners.filterKeys { it.scheme == callback.scheme && it.authority == callback.authority && it.path == callback.path }
            .values.single().onRedirect(null, query)
    }

    @Test
    fun loggingInShowsTheMemberInTheAccountMenu() {
        val account = component.accountPreferencesProvider.get()
        val menu = create(AccountSettingViewModel::class.java)
        menu.setup()
        // The condition holds at once, so this only idles once after setup, before the
        // not-connected check.
        idleUntil { true }
        assertFalse(menu.connectedState.get())

        // { it } passes the code through unchanged.
        logIn(create(NewWebLoginViewModel::class.java)) { it }
        idleUntil { account.isLoggedIn() && menu.connectedState.get() }

        assertTrue(account.isLoggedIn())
        assertTrue(account.getMemberId().isNotEmpty())
        assertTrue(menu.connectedState.get())
    }

    @Test
    fun aWrongCodeEndsOnTheScreensError() {
        val vm = create(NewWebLoginViewModel::class.java)
        // Subscribed before logIn, so an error emitted during the flow is recorded.
        val errors = vm.observeError().test()

        logIn(vm) { "wrong-$it" }
        idleUntil { errors.values().isNotEmpty() }

        assertEquals(1, errors.values().size)
        assertFalse(component.accountPreferencesProvider.get().isLoggedIn())
    }
}
