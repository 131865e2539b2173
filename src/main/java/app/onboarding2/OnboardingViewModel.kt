package app.onboarding2

import android.content.Context
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker2
import androidx.fragment.app.FragmentActivity
import app.account4.AccountPreferences
import app.account4.RxSettingsStore
import app.bridge.FlutterChannel
import app.bridge.NativeEvent
import app.consent.OneTrustBannerManager
import app.consent2.HomeUseCase
import app.flutter.ChannelCallQueue
import app.flutter.EngineBindings
import app.gate.ScreenContract
import app.log.Logger
import app.viewmodel.BaseViewModel
import fcm.FcmDataSource
import tracking.AnalyticsProvider

class OnboardingViewModel(
    val accountPreferences: AccountPreferences,
    val newOnboardingUseCase: OnboardingUseCase,
    val firebaseAnalyticsManager: AnalyticsTracker2,
    val appsFlyerManager: AnalyticsTracker,
    val homeUseCase: HomeUseCase,
    val startupUseCase: ScreenContract,
    val commonPreferencesDataManager: RxSettingsStore,
    val notificationUseCase: FcmDataSource,
    val observeOnScheduler: mo.p_2
) : BaseViewModel(newOnboardingUseCase) {
    val flutterBridge = ChannelCallQueue()
    val consentStateSubject: jp.b_2<Boolean> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val consentActionSubject: jp.b_2<Boolean> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")

    /**
     * Only an accepted choice turns analytics and the sound flag on; rejected and any unknown
     * value both turn them off.
     */
    fun handleConsentChoice(choiceType: Int) {
        when (choiceType) {
            OneTrustBannerManager.ConsentStatus.Accepted.value -> {
                firebaseAnalyticsManager.setAnalyticsEnabled(true)
                commonPreferencesDataManager.isSoundEnabled = true
            }
            OneTrustBannerManager.ConsentStatus.Rejected.value -> {
                firebaseAnalyticsManager.setAnalyticsEnabled(false)
                commonPreferencesDataManager.isSoundEnabled = false
            }
            else -> {
                firebaseAnalyticsManager.setAnalyticsEnabled(false)
                commonPreferencesDataManager.isSoundEnabled = false
            }
        }
    }

    /**
     * Accepted stops tracking, records consent and restarts it, in that order; anything else stops
     * it and clears auto-init.
     */
    fun handleOneTrustConsent(activity: Context, choiceType: Int) {
        when (choiceType) {
            OneTrustBannerManager.ConsentStatus.Accepted.value -> {
                Logger.logTag("OneTrust")
                Logger.logVerbose("startAppsFlyer")
                // Throws ClassCastException unless the context passed in is a FragmentActivity.
                appsFlyerManager.stop2(activity as FragmentActivity, false)
                appsFlyerManager.setGdprConsent()
                appsFlyerManager.start2(activity)
                commonPreferencesDataManager.isWifiOnly = true
                // Auto-init follows the consent choice, so the next start obeys it too.
                AnalyticsProvider.getInstance().analytics.settings.setFlag("auto_init", true)
            }
            OneTrustBannerManager.ConsentStatus.Rejected.value -> {
                // Rejected and unknown values take the same path, so an unrecognised choice counts
                // as a refusal.
                appsFlyerManager.stop2(activity as FragmentActivity, true)
                commonPreferencesDataManager.isWifiOnly = false
                AnalyticsProvider.getInstance().analytics.settings.setFlag("auto_init", false)
            }
            else -> {
                appsFlyerManager.stop2(activity as FragmentActivity, true)
                commonPreferencesDataManager.isWifiOnly = false
                AnalyticsProvider.getInstance().analytics.settings.setFlag("auto_init", false)
            }
        }
    }

    /**
     * Sends a native event on the main Flutter channel with no arguments or result handling.
     */
    companion object {
        @JvmStatic
        fun sendFlutterMethod(
            viewModel: OnboardingViewModel,
            engineBindings: EngineBindings,
            method: NativeEvent
        ) {
            viewModel.flutterBridge.invokeMethod(
                engineBindings,
                method,
                null,
                FlutterChannel.FLUTTER_MAIN_CHANNEL,
                null,
                null
            )
        }
    }
}
