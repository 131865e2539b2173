/*
 * Holds two checks around the country switcher. The first builds RegionSettingsPresenter by hand
 * from the app graph's region store and preferences, giving Proxy objects that answer null for
 * collaborators this path should not use. It applies the region change and the restart, then reads
 * the region back through a second AppComponent over the same storage. The second check creates
 * the Flutter switcher screen that opens after a withdrawal, saves its state and destroys it. It
 * then builds a fresh instance from that Bundle and checks that the instance does not finish
 * itself.
 */
package com.dorritor.ja.catalogue.screen.countryswitcher

import account.devices.AccountSessionClearer
import account.devices.DevicesDataManager
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.account4.AccountPreferencesDataManager
import app.account4.SettingsStore
import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.bridge.ConsentFlow
import app.common.AppRestarter
import app.common.CountryCode
import app.common.NetworkMonitor
import app.json.JsonParser
import app.payment.ErrorReporter
import app.settings2.RegionSettingsPresenter
import app.uri.AppComponent
import com.dorritor.ja.catalogue.view.mobile.CountrySwitcherFlutterActivity
import flutter.FlutterEngineHolder
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.PaymentDataManager
import payment.PaymentRemoteSource
import java.lang.reflect.Proxy

/** The country switcher's choice is stored as the region and the app is asked to restart into it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountrySwitchTest {

    /**
     * Every call on the result answers null, and a member with a primitive return type would throw
     * NullPointerException. So these objects serve only for collaborators that the tested path
     * does not call.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun switchingCountryStoresRegionAndRestarts() {
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent(app)
        val regionPreferences = component.regionPreferencesProvider.get()
        // The trampoline schedulers run work on the calling thread, so each result is stored
        // before the next line runs.
        val presenter = RegionSettingsPresenter(
            Schedulers.trampoline(), Schedulers.trampoline(), NetworkMonitor(app),
            component.regionStoreProvider.get(), unused<AccountSessionClearer>(),
            PaymentDataManager(app, unused<DevicesDataManager>(),
                PaymentRemoteSource(unused(), unused<RegionConfig>(), ApiErrorHandler(JsonParser())),
                ErrorReporter(), regionPreferences, false),
            unused<AccountPreferencesDataManager>(), unused<DevicesDataManager>(), unused<SettingsStore>())
        val viewModel = CountrySwitcherViewModel(presenter)

        // What CountrySwitcherFlutterActivity.onRegionSelected does when Flutter reports the choice.
        viewModel.useCase.setRegionAndLanguage(CountryCode.findByCode("us"), "en")
        AppRestarter(app).restartApp()

        // A new graph over the same storage, as after the restart, reads the new region: Home's Flutter entry point
        // and the session's headers take it from the region config.
        val restarted = AppComponent(app)
        assertEquals("us", restarted.regionConfigProvider.get().getRegionCode())
        // Each createPiHelper call builds its helper from restarted, so both the region and the
        // locale are read from storage.
        assertEquals("us", AppComponent.createPiHelper(restarted).region)
        assertEquals("en", AppComponent.createPiHelper(restarted).locale)
        // "us" coming back instead of the "jp" default shows that a region is stored.
        assertEquals("us", restarted.regionStoreProvider.get().getRegionOrDefault("jp"))

        // This is the intent that restartApp started on the application; the next lines check its
        // CLEAR_TASK flag and its MAIN action.
        val restart = shadowOf(app).nextStartedActivity
        assertNotNull("AppRestarter starts the launcher activity", restart)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(Intent.ACTION_MAIN, restart.action)
    }

    @Test
    fun switcherOpenedAfterWithdrawComesBackAfterRecreation() {
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent(app)
        FlutterEngineHolder.init(app)
        val intent = CountrySwitcherFlutterActivity.createIntent(app, "/app_withdraw_complete?history=jp", ConsentFlow.WITHDRAW, false)
        val first = Robolectric.buildActivity(CountrySwitcherFlutterActivity::class.java, intent)
        // Injection happens on get() before setup, because setup creates the activity and its
        // injected fields must be set by then.
        component.dispatchingAndroidInjector().inject(first.get())
        first.setup()
        val state = Bundle()
        // After saveInstanceState fills state, the screen is taken down fully, as when the system
        // removes it.
        first.saveInstanceState(state).pause().stop().destroy()

        // The system recreates the screen with its saved Flutter fragment.
        val restored = Robolectric.buildActivity(CountrySwitcherFlutterActivity::class.java, intent)
        component.dispatchingAndroidInjector().inject(restored.get())
        restored.setup(state)
        // isFinishing is false, so the restored screen did not close itself when started from
        // saved state.
        assertFalse(restored.get().isFinishing)
    }
}
