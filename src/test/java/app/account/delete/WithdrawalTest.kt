package app.account.delete

import app.started
import app.idleUntil
import app.uri.FakeDevices
import app.uri.QuietFavorites
import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import app.catalogue.withdrawal.WithdrawalFragment
import app.uri.AppComponent
import com.dorritor.ja.catalogue.view.mobile.CountrySwitcherFlutterActivity
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import flutter.FlutterEngineHolder
import io.flutter.plugin.common.DartSide
import localserver.LocalServer
import okhttp3.OkHttpClient
import okhttp3.Request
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
import javax.inject.Provider

/**
 * A logged-in member withdraws on the withdrawal screen (HomeActivity as the component injects it, the log-in's session
 * id sent along) and ends on the withdraw-complete page, to which the startup gate keeps sending the app until a country
 * is chosen there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WithdrawalTest {

    private val devices = FakeDevices()

    @After
    fun stop() = LocalServer.stopForApp()

    private fun <T : View> View.find(type: Class<T>): T? =
        if (javaClass == type) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun withdrawingEndsOnTheWithdrawCompletePage() {
        LocalServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val c = AppComponent(app)
        c.deviceRepositoryProvider = Provider { devices }
        c.favoriteDataManagerProvider = Provider { QuietFavorites() }
        c.regionPreferencesProvider.get().setCountry("jp") // as HomeActivity sets it after onboarding; the session id is kept per country
        val account = c.accountPreferencesProvider.get()

        // log in as the log-in screen does: the authorize page's redirect handed to the log-in screen's listener
        val login = c.viewModelCreators()[NewWebLoginViewModel::class.java]!!.get() as NewWebLoginViewModel
        login.init()
        login.initLoginProcess(false, false, false, c.endpointConfigProvider.get().apiVersion)
        idleUntil { login.loginUri.get() != null && login.uriListeners.isNotEmpty() }
        val callback = Uri.parse(OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(login.loginUri.get()!!).build()).execute().header("Location"))
        login.uriListeners.filterKeys { it.scheme == callback.scheme && it.authority == callback.authority && it.path == callback.path }
            .values.single().onRedirect(null, linkedMapOf("state" to callback.getQueryParameter("state"), "code" to callback.getQueryParameter("code")))
        idleUntil { account.isLoggedIn() }
        assertTrue(account.isLoggedIn())

        // the withdrawal screen: read the terms (check box), press withdraw
        // HomeActivity as the component injects it, the withdrawal screen pushed on its tab
        FlutterEngineHolder.init(app) // as App.onCreate does
        c.commonPreferencesProvider.get().isOnboardingCompleted = true
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        val host = c.started(controller, true)
        idleUntil { true }
        shadowOf(app).clearNextStartedActivities()
        while (shadowOf(host).nextStartedActivity != null) Unit
        val screen = WithdrawalFragment()
        host.navigator.fragNavController!!.pushFragment(screen)
        idleUntil { true }
        screen.requireView().find(CheckBox::class.java)!!.performClick()
        idleUntil { true }
        assertTrue(screen.viewModel.isChecked.get())
        screen.requireView().find(Button::class.java)!!.performClick()
        idleUntil { host.isFinishing }

        val done = shadowOf(host).nextStartedActivity
        assertEquals(CountrySwitcherFlutterActivity::class.java.name, done?.component?.className)
        assertEquals("/app_withdraw_complete?history=jp", done!!.getStringExtra("arg_path"))
        assertTrue(host.isFinishing)
        assertTrue(account.isWithdrawn())

        // the next screen's start-gate run (FragmentTrackingCallback) opens the withdraw-complete page again, in a new task
        shadowOf(app).clearNextStartedActivities()
        c.startUseCaseProvider.get().refresh()
        var gate: android.content.Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { gate = it } != null }
        assertEquals(CountrySwitcherFlutterActivity::class.java.name, gate?.component?.className)
        assertFalse(gate!!.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK == 0)

        // a country chosen there clears the withdrawn flag (Home, which the switcher opens next, needs App itself)
        val switcher = Robolectric.buildActivity(CountrySwitcherFlutterActivity::class.java, gate)
        c.dispatchingAndroidInjector().inject(switcher.get())
        switcher.setup()
        idleUntil { true }
        DartSide.invoke("com.quamenix.customer.app/main", "updateSelectedCountry", """{"countryCode":"jp","languageCode":"ja","from":"withdraw"}""")
        idleUntil { !account.isWithdrawn() }
        assertFalse(account.isWithdrawn())
    }
}
