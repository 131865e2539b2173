/*
 * Takes OnboardingViewModel from the component's creator map and the analytics tracker from the
 * same component, so both share one graph. It empties AppsFlyerLib's logged events, then passes
 * the Rejected and the Accepted consent values in turn, each followed by trackLogin, and counts
 * what was logged.
 */
package app.onboarding2

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.consent.OneTrustBannerManager
import app.uri.AppComponent
import app.uri.FakeDevices
import com.appsflyer.AppsFlyerLib
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The consent's choice as OnboardingViewModel hands it to AppsFlyer: after "Reject All" no event goes out, after "Allow All" again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppsFlyerConsentTest {

    @Test
    fun rejectedConsentStopsTheEventsAndAcceptedSendsThemAgain() {
        val component = AppComponent(RuntimeEnvironment.getApplication()).apply { deviceRepositoryProvider = Provider { FakeDevices() } }
        // getValue throws if no creator is registered for the class; the cast is needed because
        // the creator returns a general type.
        val viewModel = component.viewModelCreators().getValue(OnboardingViewModel::class.java).get() as OnboardingViewModel
        val tracker = component.analyticsTrackerProvider.get()
        // Only created; it is needed only as the activity argument.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        // The list is cleared first so that earlier events do not count; the checks below read
        // this same list object.
        val sent = AppsFlyerLib.getInstance().loggedEvents.apply { clear() }

        viewModel.handleOneTrustConsent(activity, OneTrustBannerManager.ConsentStatus.Rejected.value)
        tracker.trackLogin()
        assertEquals(0, sent.size)
        viewModel.handleOneTrustConsent(activity, OneTrustBannerManager.ConsentStatus.Accepted.value)
        tracker.trackLogin()
        // Exactly one: the login tracked after acceptance, with nothing left over from the
        // rejected one.
        assertEquals(1, sent.size)
    }
}
