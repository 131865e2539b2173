/*
 * Presents the consent banner over a Flutter host and reports the user's choices before closing
 * itself. onCreate attaches the Flutter bindings, gets OnboardingViewModel from the injected
 * factory, and asks the banner manager to show the banner with a listener. When the banner
 * appears, the listener tells Flutter it opened. When every SDK view is dismissed, it reads the
 * Targeting and Performance consent statuses, hands them to the view model, tells Flutter the
 * banner closed and finishes the activity. The other callbacks only write verbose log lines.
 */
package com.dorritor.ja.catalogue.view.mobile.home

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import host.FragNavHost
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.dorritor.ja.catalogue.view.mobile.BaseFlutterActivity
import dagger.android.AndroidInjector
import app.onboarding2.OnboardingViewModel
import app.log.Logger
import app.consent.OneTrustBannerManager
import app.consent.OneTrustBannerManager.CookieCategory
import javax.inject.Inject
import app.bridge.FlutterRoute
import app.bridge.NativeEvent
import flutter.config.FlutterEntryPointConfigData
import app.flutter.EngineBindings
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.FlutterEngine

class OneTrustFlutterActivity : BaseFlutterActivity(), FragNavHost {
    @Inject
    lateinit var configData: FlutterEntryPointConfigData

    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory

    @Inject
    lateinit var oneTrustHelper : OneTrustBannerManager

    /**
     * Built on first access, which is the attach call in onCreate, so configData must be injected
     * by then; the same instance then supplies the Flutter engine and is the target that
     * sendFlutterMethod is given.
     */
    val oneTrustUiController by lazy {
        EngineBindings(this, FlutterRoute.HOME, this, configData)
    }

    /**
     * Assigned in onCreate before the banner is requested, so the listener callbacks can rely on
     * it.
     */
    lateinit var onboardingViewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaching before showBanner means the bindings already exist when onShowBanner sends its
        // event to Flutter.
        oneTrustUiController.attach()
        onboardingViewModel = ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel::class.java)

        Logger.logger.setTag("OneTrust")
        Logger.logger.logVerbose("onShowBanner from OneTrustFlutterActivity")

        // The anonymous listener captures this activity; only onShowBanner and
        // allSDKViewsDismissed do more than log.
        oneTrustHelper.showBanner(this, object : OTEventListener() {
            override fun allSDKViewsDismissed(interaction: String?) {
                // The shared logger's tag is set again before every log line, so each entry
                // carries the OneTrust tag whatever tag was set last.
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("allSDKViewsDismissed")
                // The Targeting group's status goes with the activity to handleOneTrustConsent,
                // and the next line passes the Performance group's status to handleConsentChoice;
                // both run before Flutter is told the banner closed.
                onboardingViewModel.handleOneTrustConsent(this@OneTrustFlutterActivity, oneTrustHelper.otPublishersHeadlessSDK.getConsentStatusForGroupId(CookieCategory.Targeting.type))
                onboardingViewModel.handleConsentChoice(oneTrustHelper.otPublishersHeadlessSDK.getConsentStatusForGroupId(CookieCategory.Performance.type))
                OnboardingViewModel.sendFlutterMethod(onboardingViewModel, oneTrustUiController, NativeEvent.CLOSED_OT_BANNER)

                // Finishing here ties the activity's life to the banner flow: once all consent
                // views are gone, nothing is left for it to show.
                this@OneTrustFlutterActivity.finish()
            }

            // This and the following callbacks, except onShowBanner, only log; consent is read
            // once, at dismissal, not on each click.
            override fun onBannerClickedAcceptAll() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onBannerClickedAcceptAll")
            }

            override fun onBannerClickedRejectAll() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onBannerClickedRejectAll")
            }

            override fun onHideBanner() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onHideBanner")
            }

            override fun onHidePreferenceCenter() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onHidePreferenceCenter")
            }

            override fun onHideVendorList() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onHideVendorList")
            }

            override fun onPreferenceCenterAcceptAll() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onPreferenceCenterAcceptAll")
            }

            override fun onPreferenceCenterConfirmChoices() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onPreferenceCenterConfirmChoices")
            }

            override fun onPreferenceCenterPurposeConsentChanged(id: String?, status: Int) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onPreferenceCenterPurposeConsentChanged")
            }

            override fun onPreferenceCenterPurposeLegitimateInterestChanged(id: String?, status: Int) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onPreferenceCenterPurposeLegitimateInterestChanged")
            }

            override fun onPreferenceCenterRejectAll() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onPreferenceCenterRejectAll")
            }

            override fun onShowBanner(reason: OTUIDisplayReason?) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onShowBanner")
                // Pairs with the CLOSED_OT_BANNER event sent at dismissal, so Flutter hears of
                // both the opening and the closing of the banner.
                OnboardingViewModel.sendFlutterMethod(onboardingViewModel, oneTrustUiController, NativeEvent.OPENED_OT_BANNER)
            }

            override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onShowPreferenceCenter")
            }

            override fun onShowVendorList() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onShowVendorList")
            }

            override fun onVendorConfirmChoices() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onVendorConfirmChoices")
            }

            override fun onVendorListVendorConsentChanged(id: String?, status: Int) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onVendorListVendorConsentChanged")
            }

            override fun onVendorListVendorLegitimateInterestChanged(id: String?, status: Int) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onVendorListVendorLegitimateInterestChanged")
            }
        })
    }

    override fun saveSessionId(sessionId: String) {
        TODO("Not yet implemented")
    }

    override fun handleFlutterResult(flutterResult: MethodChannel.Result) {
        TODO("Not yet implemented")
    }

    override fun getSessionId(): String {
        TODO("Not yet implemented")
    }

    override fun androidInjector(): AndroidInjector<Any> {
        TODO("Not yet implemented")
    }

    // The engine comes from the lazily built bindings, as the other Flutter activities do.
    override fun provideFlutterEngine(context: Context): FlutterEngine = oneTrustUiController.engine

}
