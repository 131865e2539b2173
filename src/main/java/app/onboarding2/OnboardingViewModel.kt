/*
 * Backs the onboarding screens: it applies consent choices to analytics, tracker and in-app
 * messaging settings, reads the device hash asynchronously, saves the personalization picks and
 * forwards native events to Flutter. Consent is handled in two calls: handleConsentChoice switches
 * Firebase analytics and a sound setting, and handleOneTrustConsent restarts or stops the
 * appsFlyerManager tracker and switches the Wi-Fi-only and in-app messaging settings. In both
 * calls, any value other than accepted is treated like a rejection. Asynchronous work is added to
 * the base class's disposables and delivered on the injected scheduler. onCCPAClicked returns a
 * lazy Completable, so the consent flag is stored only when a caller subscribes.
 */
package app.onboarding2

import android.content.Context
import account.StartupHelper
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
import com.google.gson.Gson
import fcm.FcmDataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

class OnboardingViewModel(
    val accountPreferences: AccountPreferences,
    val newOnboardingUseCase: OnboardingUseCase,
    val firebaseAnalyticsManager: AnalyticsTracker2,
    val appsFlyerManager: AnalyticsTracker,
    val homeUseCase: HomeUseCase,
    val startupUseCase: ScreenContract,
    val commonPreferencesDataManager: RxSettingsStore,
    val notificationUseCase: FcmDataSource,
    val observeOnScheduler: Scheduler
) : BaseViewModel(newOnboardingUseCase) {
    /**
     * One call queue per view model; every sendFlutterMethod call for this instance goes through
     * it.
     */
    val flutterBridge = ChannelCallQueue()
    val notificationPermissionSubject: PublishSubject<Boolean> =
        PublishSubject.create()
    val locationPermissionSubject: PublishSubject<Boolean> =
        PublishSubject.create()

    /**
     * Accepted turns analytics and the sound setting on. Rejected and any unknown code both turn
     * them off, so an unknown value never enables collection.
     */
    fun handleConsentChoice(choiceType: Int) {
        when (choiceType) {
            OneTrustBannerManager.ConsentStatus.Accepted.value -> {
                firebaseAnalyticsManager.setAnalyticsEnabled(true)
                commonPreferencesDataManager.setSoundEnabled(true)
            }
            OneTrustBannerManager.ConsentStatus.Rejected.value -> {
                firebaseAnalyticsManager.setAnalyticsEnabled(false)
                commonPreferencesDataManager.setSoundEnabled(false)
            }
            else -> {
                firebaseAnalyticsManager.setAnalyticsEnabled(false)
                commonPreferencesDataManager.setSoundEnabled(false)
            }
        }
    }

    /**
     * The activity is cast to FragmentActivity in all three branches, so passing any other Context
     * throws ClassCastException whatever the choice.
     */
    fun handleOneTrustConsent(activity: Context, choiceType: Int) {
        when (choiceType) {
            OneTrustBannerManager.ConsentStatus.Accepted.value -> {
                Logger.setTag("OneTrust")
                Logger.logVerbose("startAppsFlyer")
                // On acceptance the tracker is stopped with false, given GDPR consent and only
                // then started again, so it restarts with consent already set. Reordering these
                // calls would start it before consent is applied.
                appsFlyerManager.stop(activity as FragmentActivity, false)
                appsFlyerManager.setGdprConsent()
                appsFlyerManager.start(activity)
                commonPreferencesDataManager.setWifiOnly(true)
                FirebaseInAppMessaging.getInstance().setAutomaticDataCollectionEnabled(true)
            }
            // Rejection stops the tracker with true and turns off both the Wi-Fi-only setting and
            // automatic in-app messaging data collection.
            OneTrustBannerManager.ConsentStatus.Rejected.value -> {
                appsFlyerManager.stop(activity as FragmentActivity, true)
                commonPreferencesDataManager.setWifiOnly(false)
                FirebaseInAppMessaging.getInstance().setAutomaticDataCollectionEnabled(false)
            }
            else -> {
                // Unknown consent codes get exactly the rejection treatment.
                appsFlyerManager.stop(activity as FragmentActivity, true)
                commonPreferencesDataManager.setWifiOnly(false)
                FirebaseInAppMessaging.getInstance().setAutomaticDataCollectionEnabled(false)
            }
        }
    }

    /**
     * Answers the stored device hash: empty when none is stored, null when the read fails.
     */
    fun getSafeDeviceId(deviceHash: (String?) -> Unit) {
        // A null hash is mapped to an empty string because an RxJava 3 Single cannot emit null.
        // With no subscribeOn the read runs on the calling thread, and only the result is
        // delivered on observeOnScheduler.
        Single.fromCallable { accountPreferences.getDeviceHash() ?: "" }
            .observeOn(observeOnScheduler)
            .subscribeBy(onSuccess = deviceHash, onError = ErrorCallbackAdapter(deviceHash))
            .addTo(disposables)
    }

    /**
     * Whether this install already has a user: the backend issued its device hash before the
     * Korean onboarding asks. The bridge answers Flutter with this value.
     */
    fun isExistingUserForKR(): Boolean = StartupHelper.isDeviceActivated(accountPreferences)

    /**
     * The CCPA notice was accepted with its continue button: the startup consent is complete.
     */
    fun onCCPAClicked(activity: Context): Completable =
        Completable.fromAction { accountPreferences.putStartupConsentCompleted() }

    /**
     * Saves the genders, categories and fashion tastes chosen in onboarding as the shopping
     * preferences (the JSON the settings screen reads back), syncs the common preferences and
     * records onboarding as completed, so the next start goes to home.
     */
    fun saveOnboardingSelection(
        selectedGender: List<String>,
        selectedCategories: List<String>,
        selectedTastes: Map<String, List<String>>
    ) {
        // The three picks go into one object, so all of them are serialized together in a single
        // JSON string.
        val selectedData = OnboardingSelectedData(
            category = selectedCategories,
            fashionTaste = selectedTastes,
            gender = selectedGender
        )
        // The JSON is saved first, so the preferences sync that follows can see the new selection.
        newOnboardingUseCase.saveSelectedData(Gson().toJson(selectedData))
        newOnboardingUseCase.syncCommonPreferences()
        // Completion is recorded last, so onboarding is never marked done before the selection has
        // been saved and synced.
        newOnboardingUseCase.saveOnboardingCompleted()
    }

    companion object {
        /**
         * Exposed as a static method so that Java callers can invoke it without the companion.
         */
        @JvmStatic
        fun sendFlutterMethod(
            viewModel: OnboardingViewModel,
            engineBindings: EngineBindings,
            method: NativeEvent
        ) {
            // The event is always sent on the main Flutter channel; the three null arguments are
            // passed as they stand.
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
