/*
 * Checks that the payment web-page delegates start an activity for a page intent only when asked
 * to show one. Each delegate wraps a Flutter container fragment hosted in a Robolectric activity.
 * The engine holder must be set up, and the fragment's config and view-model factory set, before
 * the fragment is committed.
 */
package app.flutter.container

import android.app.Application
import android.content.Intent
import app.uri.AppComponent
import app.uri.FakeDevices
import javax.inject.Provider
import androidx.fragment.app.FragmentActivity
import flutter.FlutterEngineHolder
import flutter.config.FlutterEntryPointConfigData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The payment SDK's web pages open from the Flutter screen: a page shown starts, a missing or dismissed one does nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentWebPageTest {
    @Test
    fun sdkWebPageStartsFromTheHostAndNullOrDismissDoNothing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set up before the fragment is created and committed, so the fragment finds an engine
        // once it attaches.
        FlutterEngineHolder.init(activity)
        val fragment = FlutterContainerFragment().apply {
            configData = FlutterEntryPointConfigData("stg", "brand", "jp", "ja", "session-1", "t", "android", "15", "1.0", "ua", "false")
            viewModelFactory = AppComponent.createViewModelFactory(
                AppComponent(activity.application).apply { deviceRepositoryProvider = Provider { FakeDevices() } })
        }
        // commitNow adds the view-less fragment at once, so the delegates below act on an attached
        // fragment.
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        val page = Intent("jp.cyvotec.sppay.WEB_PAGE")

        BankPayWebPageDelegate(fragment).showWebPage(null)
        BankPayWebPageDelegate(fragment).dismissWebPage(page)
        // Neither a null page nor a dismiss starts anything, so the host's queue of started
        // activities is still empty here.
        assertNull(shadowOf(activity).nextStartedActivity)

        CreditWebPageDelegate(fragment).showWebPage(page)
        // The started intent keeps the action it was given, read from the next activity the host
        // started.
        assertEquals("jp.cyvotec.sppay.WEB_PAGE", shadowOf(activity).nextStartedActivity.action)
    }
}
