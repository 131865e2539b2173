package com.dorritor.ja.catalogue.view.mobile.home

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import host.FragNavHost
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.dorritor.ja.catalogue.view.mobile.BaseFlutterActivity
import dagger.android.AndroidInjector
import app.onboarding2.OnboardingViewModel
import app.consent.OneTrustBannerManager
import app.consent.OneTrustBannerManager.CookieCategory
import javax.inject.Inject
import app.bridge.FlutterRoute
import app.bridge.NativeEvent
import flutter.config.FlutterEntryPointConfigData
import app.flutter.EngineBindings
import io.flutter.plugin.common.MethodChannel

class OneTrustFlutterActivity : BaseFlutterActivity(), FragNavHost {
    @Inject
    lateinit var configData: FlutterEntryPointConfigData

    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory

    @Inject
    lateinit var oneTrustHelper : OneTrustBannerManager

    /**
     * This is lazy so configData is not read until first use in onCreate, after super.onCreate has
     * run.
     */
    val oneTrustUiController by lazy {
        EngineBindings(this, FlutterRoute.HOME, this, configData)
    }

    lateinit var onboardingViewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller is attached before the banner is shown, because onShowBanner sends
        // OPENED_OT_BANNER through it.
        oneTrustUiController.attach()
        onboardingViewModel = ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel::class.java)

        bu.a_2.a.k("OneTrust")
        bu.a_2.a.a("onShowBanner from OneTrustFlutterActivity")

        // Only allSDKViewsDismissed and onShowBanner reach the view model; every other callback
        // only logs.
        oneTrustHelper.showBanner(this, object : OTEventListener() {
            override fun allSDKViewsDismissed(interaction: String?) {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("allSDKViewsDismissed")
                // Both consent statuses are read from the SDK at dismissal time, so they reflect
                // the final choice, whichever button or preference path led there.
                onboardingViewModel.handleOneTrustConsent(this@OneTrustFlutterActivity, oneTrustHelper.sdk.getConsentStatusForGroupId(CookieCategory.Targeting.type))
                onboardingViewModel.handleConsentChoice(oneTrustHelper.sdk.getConsentStatusForGroupId(CookieCategory.Performance.type))
                // The closed event goes to Flutter before finish(), while the engine bindings are
                // still attached.
                onboardingViewModel.sendFlutterMethod(oneTrustUiController, NativeEvent.CLOSED_OT_BANNER)

                // The activity exists only to host the banner, so it closes once every SDK view is
                // gone.
                this@OneTrustFlutterActivity.finish()
            }

            override fun onBannerClickedAcceptAll() {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onBannerClickedAcceptAll")
            }

            override fun onBannerClickedRejectAll() {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onBannerClickedRejectAll")
            }

            override fun onHideBanner() {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onHideBanner")
            }

            override fun onHidePreferenceCenter() {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onHidePreferenceCenter")
            }

            override fun onHideVendorList() {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onHideVendorList")
            }

            override fun onPreferenceCenterAcceptAll() {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onPreferenceCenterAcceptAll")
            }

            override fun onPreferenceCenterConfirmChoices() {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onPreferenceCenterConfirmChoices")
            }

            override fun onPreferenceCenterPurposeConsentChanged(id: String?, status: Int) {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onPreferenceCenterPurposeConsentChanged")
            }

            override fun onPreferenceCenterPurposeLegitimateInterestChanged(id: String?, status: Int) {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onPreferenceCenterPurposeLegitimateInterestChanged")
            }

            override fun onPreferenceCenterRejectAll() {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onPreferenceCenterRejectAll")
            }

            override fun onShowBanner(reason: OTUIDisplayReason?) {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onShowBanner")
                // Flutter is told when the banner opens; it is told when it closes in
                // allSDKViewsDismissed.
                onboardingViewModel.sendFlutterMethod(oneTrustUiController, NativeEvent.OPENED_OT_BANNER)
            }

            override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onShowPreferenceCenter")
            }

            override fun onShowVendorList() {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onShowVendorList")
            }

            override fun onVendorConfirmChoices() {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onVendorConfirmChoices")
            }

            override fun onVendorListVendorConsentChanged(id: String?, status: Int) {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onVendorListVendorConsentChanged")
            }

            override fun onVendorListVendorLegitimateInterestChanged(id: String?, status: Int) {
                bu.a_2.a.k("OneTrust")
                bu.a_2.a.a("onVendorListVendorLegitimateInterestChanged")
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

}
