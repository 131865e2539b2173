package app.web

import android.app.Application
import app.injection.ViewStateProvider
import app.navigation.AppNavigator
import app.uri.AppComponent
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import com.dorritor.ja.catalogue.view.mobile.web.GooglePayActivity
import com.ncapdevi.fragnav.FragNavController
import dagger.android.AndroidInjector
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
import ui.IoSchedulerProvider
import ui.MainThreadSchedulerProvider

/**
 * Google Pay in checkout: the checkout page's `initializeGooglePay` bridge call opens GooglePayActivity for
 * the amount; Adyen's Google Pay component is asked through GooglePayStarter and, Google Pay not being available on
 * this device (no Play services), the screen closes with result 103, which ends the page's Google Pay run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GooglePayCheckoutTest {

    class Host : BaseActivity(), ViewStateProvider {
        override lateinit var viewState: FragNavController
    }

    @Test
    fun checkoutPageGooglePayComesBackUnavailable() {
        val c = AppComponent(RuntimeEnvironment.getApplication())
        c.regionPreferencesProvider.get().setCountry("de") // Google Pay is offered on the European sites
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.navigator = AppNavigator(host, AppComponent.urls(c), c.commonPreferencesProvider.get(), c.regionPreferencesProvider.get(),
            c.featureFlagsConfigurationProvider.get(), c.paymentDataManagerProvider.get(), c.storeSelectionStorageProvider.get(),
            c.remoteConfigRemoteProvider.get(), c.abTestPreferencesProvider.get(), IoSchedulerProvider.ioScheduler(), MainThreadSchedulerProvider.mainThreadScheduler())
        val page = NewWebLoginFragment().apply { navigator = host.navigator }

        page.JsBridge().initializeGooglePay("""{"value":1290,"currency":"EUR"}""")
        page.JsBridge().initializeGooglePay("""{"value":1290,"currency":"EUR"}""") // a second tap while it runs opens nothing

        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(GooglePayActivity::class.java.name, started.intent.component?.className)
        assertEquals(101, started.requestCode)
        assertEquals(null, shadowOf(host).nextStartedActivityForResult)
        assertTrue(page.googlePayInProgress)

        val controller = Robolectric.buildActivity(GooglePayActivity::class.java, started.intent)
        @Suppress("UNCHECKED_CAST")
        (c.googlePayActivityInjectorFactoryProvider.get() as AndroidInjector.Factory<GooglePayActivity>)
            .create(controller.get()).inject(controller.get())
        val pay = controller.create().get()
        assertTrue(pay.isFinishing)
        assertEquals(103, shadowOf(pay).resultCode)

        // the result as the host activity hands it to its web pages (HomeActivity.onActivityResult)
        page.onActivityResult(started.requestCode, shadowOf(pay).resultCode, null)
        assertFalse(page.googlePayInProgress)
    }
}
