package app.consent

import android.app.Application
import app.uri.AppComponent
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 5 (waits for view/mobile/BaseActivity, flutter's, to come into the build; then move to src/test/java):
 * the banner manager shows the banner on a first start, the choice made is read back by a new SDK over the
 * same storage (as after a restart), and the banner is not shown again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentChoiceTest {

    @Test
    fun choiceMadeIsReadBackAfterRestart() {
        val app = RuntimeEnvironment.getApplication()
        val component = AppComponent(app)
        val manager = OneTrustBannerManager(app, component.accountPreferencesProvider.get(), component.regionPreferencesProvider.get())
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        var shown = 0
        var dismissedWith: Int? = null
        manager.showBanner(activity, object : OTEventListener() {
            override fun onShowBanner(reason: OTUIDisplayReason?) { shown++ }
            override fun allSDKViewsDismissed(interaction: String?) {
                dismissedWith = manager.otPublishersHeadlessSDK.getConsentStatusForGroupId(OneTrustBannerManager.CookieCategory.Targeting.type)
            }
        })
        assertEquals(1, shown)

        manager.otPublishersHeadlessSDK.saveConsent(OTPublishersHeadlessSDK.BANNER_REJECT_ALL)
        assertEquals(OneTrustBannerManager.ConsentStatus.Rejected.value, dismissedWith)

        val afterRestart = OneTrustBannerManager(app, component.accountPreferencesProvider.get(), component.regionPreferencesProvider.get())
        afterRestart.showBanner(activity, object : OTEventListener() {
            override fun onShowBanner(reason: OTUIDisplayReason?) { shown++ }
        })
        assertEquals(1, shown)
        assertFalse(afterRestart.otPublishersHeadlessSDK.shouldShowBanner())
        assertEquals(OneTrustBannerManager.ConsentStatus.Rejected.value,
            afterRestart.otPublishersHeadlessSDK.getConsentStatusForGroupId(OneTrustBannerManager.CookieCategory.Performance.type))
        assertEquals(OneTrustBannerManager.ConsentStatus.Accepted.value,
            afterRestart.otPublishersHeadlessSDK.getConsentStatusForGroupId(OneTrustBannerManager.CookieCategory.StrictlyNecessary.type))
    }
}
