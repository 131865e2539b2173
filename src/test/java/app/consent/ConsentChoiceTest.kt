package app.consent

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.consent.OneTrustBannerManager.CookieCategory
import app.onboarding2.OnboardingViewModel
import app.uri.AppComponent
import app.uri.FakeDevices
import base.BaseActivity
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.lansano.otpublishers.headless.Public.OTEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * The banner's "Reject All", tapped, is kept by the consent SDK and reaches AppsFlyer and Firebase Analytics through
 * OnboardingViewModel; the next start reads it back without a new banner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentChoiceTest {

    /** A component over the app's storage whose devices data opens no ObjectBox store (none on Arm). */
    private fun component(app: Application) = AppComponent(app).apply {
        deviceRepositoryProvider = Provider { FakeDevices() }
        searchHistoryDaoProvider = Provider { throw AssertionError("no ObjectBox in tests") }
    }

    @Test
    fun rejectAllStaysAfterRestartAndTurnsTrackingOff() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(BaseActivity::class.java).create().get()
        val first = component(app)
        first.analyticsTrackerProvider.get().start(app) // as App does when live
        val viewModel = first.viewModelCreators().getValue(OnboardingViewModel::class.java).get() as OnboardingViewModel
        val manager = first.oneTrustBannerManagerProvider.get()
        var shown = 0
        manager.showBanner(activity, object : OTEventListener() {
            override fun onShowBanner(reason: com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason) { shown++ }
            override fun allSDKViewsDismissed(interactionType: String) {
                val sdk = manager.otPublishersHeadlessSDK
                viewModel.handleOneTrustConsent(activity, sdk.getConsentStatusForGroupId(CookieCategory.Targeting.type))
                viewModel.handleConsentChoice(sdk.getConsentStatusForGroupId(CookieCategory.Performance.type))
            }
        })
        assertEquals(1, shown)

        assertTrue(first.commonPreferencesProvider.get().isLive())
        // the banner's "Reject All", tapped
        fun View.button(text: String): Button? = if (this is Button && this.text == text) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).button(text) } }
        activity.window.decorView.button("Reject All")!!.performClick()
        assertNull(activity.window.decorView.button("Reject All"))
        assertFalse(AppsFlyerLib.getInstance().started)
        assertFalse(FirebaseAnalytics.getInstance(app).collectionEnabled)
        assertFalse(FirebaseInAppMessaging.getInstance().isAutomaticDataCollectionEnabled())

        // The next start: a new graph and SDK over the same storage; the choice is read back, no banner.
        val next = component(app).consentManagerProvider.get()
        next.showBanner(activity, object : OTEventListener() {
            override fun onShowBanner(reason: com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason) { shown++ }
        })
        assertEquals(1, shown)
        assertEquals(OneTrustBannerManager.ConsentStatus.Rejected.value,
            next.otPublishersHeadlessSDK.getConsentStatusForGroupId(CookieCategory.Targeting.type))
        assertEquals(OneTrustBannerManager.ConsentStatus.Accepted.value,
            next.otPublishersHeadlessSDK.getConsentStatusForGroupId(CookieCategory.StrictlyNecessary.type))
        // what the next start's App and HomeActivity read to start AppsFlyer and turn analytics on
        val settings = component(app).commonPreferencesProvider.get()
        assertFalse(settings.isLive())
        assertFalse(settings.isOnline())
    }
}
