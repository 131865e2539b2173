/*
 * Hosts the onboarding flow that a Flutter engine renders, and answers the platform calls Flutter
 * makes back into native code. onCreate gets two view models and attaches the lazily built
 * EngineBindings. It also subscribes to the app's device-token result, and the Rx subscriptions
 * made here go into destroyDisposables, which onDestroy disposes right after detaching the engine.
 * Each permission request pairs a one-shot subscription on a view-model subject with a launcher
 * whose callbacks feed that subject. Saving onboarding stores the selections, then either hands
 * the launch intent's data to DeepLinkActivity or opens home, and finishes this activity; closing
 * the consent banner passes consent statuses to the view model and tells Flutter.
 */
package com.dorritor.ja.catalogue.view.mobile.onboarding

import android.Manifest
import onboarding.ConsentRegisteredHandler
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.dorritor.ja.catalogue.App
import com.dorritor.ja.catalogue.ext.BackPressCallback
import com.dorritor.ja.catalogue.ext.registerLauncher
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import com.dorritor.ja.catalogue.view.mobile.BaseFlutterActivity
import com.dorritor.ja.catalogue.view.mobile.deeplink.DeepLinkActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.flutter.embedding.engine.FlutterEngine
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlin.reflect.full.memberProperties
import analytics.AnalyticsTracker
import app.bridge.FlutterRoute
import app.bridge.NativeEvent
import app.bridge.PermissionType
import io.flutter.plugin.common.MethodChannel
import common.Brand
import app.common.FeatureFlagsConfiguration
import app.common.KoreaConfig
import app.common.LocaleConfigurator
import flutter.config.FlutterEntryPointConfigData
import app.consent.OneTrustBannerManager
import app.flutter.EngineBindings
import app.flutter.PlatformMethodHandler
import host.FragNavHost
import app.log.Logger
import app.onboarding2.OnboardingViewModel
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

class OnboardingFlutterActivity : BaseFlutterActivity(), FragNavHost {

    /**
     * Passed to EngineBindings the first time flutterHost is read, so it has to be injected before
     * that lazy property is touched.
     */
    @Inject
    lateinit var configData: FlutterEntryPointConfigData

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Returned from androidInjector(), so Dagger's Android injection for members hosted here
     * dispatches through this injector.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Started and told about the tutorial only when onboarding is saved, not when the activity
     * opens.
     */
    @Inject
    lateinit var appsFlyerManager: AnalyticsTracker

    /**
     * Only its runtime type is used here: the consent-migration flag is read or written only when
     * it is a KoreaConfig.
     */
    @Inject
    lateinit var featureFlagsConfiguration: FeatureFlagsConfiguration

    /**
     * Shows the consent banner and supplies the SDK whose group consent statuses are read once all
     * of its views are dismissed.
     */
    @Inject
    lateinit var oneTrustHelper: OneTrustBannerManager

    /**
     * Assigned in onCreate, so any override Flutter calls before then would throw
     * UninitializedPropertyAccessException; the same holds for onboardingViewModel.
     */
    lateinit var singleContainerViewModel: FlutterSingleContainerViewModel

    lateinit var onboardingViewModel: OnboardingViewModel

    /**
     * Once this CompositeDisposable is disposed in onDestroy, RxJava disposes anything added to it
     * later straight away, so late callbacks cannot add live subscriptions.
     */
    private val destroyDisposables = CompositeDisposable()

    /**
     * Created while the activity is constructed. A rationale case is reported as false, the same
     * as a denial, so the waiting requestPermission subscription sees only true for an actual
     * grant.
     */
    private val notificationPermissionLauncher =
        registerLauncher(
            onPermissionGranted = {
                onboardingViewModel.notificationPermissionSubject.onNext(true)
            },
            onPermissionDenied = {
                onboardingViewModel.notificationPermissionSubject.onNext(false)
            },
            onShowRationale = {
                onboardingViewModel.notificationPermissionSubject.onNext(false)
            }
        )

    /**
     * Coarse and fine location are requested together, and the outcome is pushed into
     * locationPermissionSubject as a single boolean.
     */
    private val locationPermissionLauncher =
        registerLauncher(
            onPermissionGranted = {
                onboardingViewModel.locationPermissionSubject.onNext(true)
            },
            onPermissionDenied = {
                onboardingViewModel.locationPermissionSubject.onNext(false)
            },
            onShowRationale = {
                onboardingViewModel.locationPermissionSubject.onNext(false)
            }
        )

    /**
     * Resolves a remote-config value by matching key against the Kotlin property names of
     * FlutterRemoteConfigBusinessModel through reflection. The cached model is used when present;
     * otherwise one is fetched. For example, a key that matches no property gives firstOrNull
     * null, and the handler receives null instead of an exception.
     */
    override fun getRemoteConfigAsync(key: String, onSuccess: PlatformMethodHandler.RemoteConfigHandler) {
        singleContainerViewModel.remoteConfig
            ?.let { remoteConfigModel ->
                val property =
                    FlutterRemoteConfigBusinessModel::class.memberProperties.firstOrNull { it.name == key }
                val value = property?.get(remoteConfigModel)
                onSuccess.invoke(value)
            }
            ?: run {
                // The error branch still answers the handler, with null, so Flutter is not left
                // waiting on a failed fetch; the subscription is cancelled if the activity is
                // destroyed first.
                singleContainerViewModel.fetchRemoteConfig()
                    .subscribeBy(
                        onSuccess = { remoteConfigModel ->
                            val property =
                                FlutterRemoteConfigBusinessModel::class.memberProperties.firstOrNull { it.name == key }
                            val value = property?.get(remoteConfigModel)
                            onSuccess.invoke(value)
                        },
                        onError = { _ ->
                            onSuccess.invoke(null)
                        }
                    ).addTo(destroyDisposables)
            }
    }

    override fun openRoute(
        url: String,
        isDark: Boolean,
        isPush: Boolean,
        isFirstLoad: Boolean,
        title: String
    ) {
        // Only url and title are used: the url is parsed without validation and opened in a web
        // view, while isDark, isPush and isFirstLoad are ignored.
        navigator.openWebViewWithParams(
            Uri.parse(url),
            title
        )
    }

    override fun toggleNativeSystemBack(isFirstLoad: Boolean) {
        // Read by the back callback registered in onResume: while this is true, a back press is
        // not forwarded to Flutter.
        singleContainerViewModel.isFirstLoad = isFirstLoad
    }

    override fun isExistingUserForKR(): Boolean {
        return onboardingViewModel.isExistingUserForKR()
    }

    override fun getShouldMigrateConsentFlag(): Boolean {
        // Outside the Korean configuration the flag always reads false, and the setter below drops
        // any write.
        return if (featureFlagsConfiguration is KoreaConfig) {
            onboardingViewModel.commonPreferencesDataManager.shouldMigrateConsent
        } else false
    }

    override fun setShouldMigrateConsentFlag(shouldMigrate: Boolean) {
        if (featureFlagsConfiguration is KoreaConfig) {
            onboardingViewModel.commonPreferencesDataManager.shouldMigrateConsent = shouldMigrate
        }
    }

    override fun handleFlutterResult(flutterResult: MethodChannel.Result) {
        // Hands the pending MethodChannel result over as is; answering it is left to
        // refreshAppToken.
        singleContainerViewModel.refreshAppToken(flutterResult)
    }

    override fun getDeviceToken(result: MethodChannel.Result) {
        result.success(singleContainerViewModel.useCase.deviceToken)
    }

    fun deviceId(): String {
        return singleContainerViewModel.useCase.deviceId()
    }

    override fun getDeviceName(): String {
        return singleContainerViewModel.useCase.deviceName
    }

    override fun saveSessionId(sessionId: String) {
        singleContainerViewModel.setSessionId(sessionId)
    }

    /**
     * A missing session id reaches Flutter as an empty string, never null.
     */
    override fun getSessionId(): String = onboardingViewModel.accountPreferences.getSessionId() ?: ""

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In-app messages stay suppressed while onboarding is open; onDestroy turns them back on.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)

        // Both view models come from the same factory, scoped to this activity, so a configuration
        // change gets the same instances back.
        singleContainerViewModel =
            ViewModelProvider(this, viewModelFactory).get(FlutterSingleContainerViewModel::class.java)

        onboardingViewModel =
            ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel::class.java)

        singleContainerViewModel.observeLinkageChange()

        // Makes the view model a lifecycle observer of this activity, so it receives its lifecycle
        // events.
        lifecycle.addObserver(singleContainerViewModel)

        // Set up flutter
        flutterHost.attach()

        // Get device token result from Application
        //
        val application = application as App
        // Flutter learns of device token registration through notifyDeviceTokenRegistered. The
        // subscription lives until onDestroy disposes destroyDisposables.
        application.deviceTokenRegisterResult
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = ConsentRegisteredHandler(this)
            )
            .addTo(destroyDisposables)
    }

    override fun onDestroy() {
        // The engine is detached first, then subscriptions are disposed, and only then does
        // super.onDestroy run.
        flutterHost.detach()
        destroyDisposables.dispose()
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Registered with this activity as lifecycle owner, so the dispatcher removes it on
        // destroy, and the callback added most recently is the one called. While isFirstLoad is
        // true, nothing is sent to the engine.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this){
            if (!singleContainerViewModel.isFirstLoad) {
                singleContainerViewModel.sendEngineMessage(
                    flutterHost,
                    NativeEvent.ON_BACK_PRESSED_IN_FLUTTER_SUB_PAGE
                )
            }
        })
    }

    override fun requestPermission(type: PermissionType, result: MethodChannel.Result) {
        // In each branch the subscription is made before the launcher starts, so a value the
        // launcher callback pushes arrives with a subscriber attached. singleOrError succeeds only
        // when the source completes after exactly one item; an empty source or one with more items
        // errors, and onErrorReturn turns that error into false.
        when(type) {
            PermissionType.NOTIFICATION -> {
                onboardingViewModel.notificationPermissionSubject
                    .singleOrError()
                    .onErrorReturn { false }
                    .subscribeBy(
                        onSuccess = { result.success(it) }
                    )
                    .addTo(destroyDisposables)

                // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older devices
                // no dialog is launched and the answer depends on the subject alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    notificationPermissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                }
            }

            PermissionType.LOCATION -> {
                onboardingViewModel.locationPermissionSubject
                    .singleOrError()
                    .onErrorReturn { false }
                    .subscribeBy(
                        onSuccess = { result.success(it) }
                    )
                    .addTo(destroyDisposables)

                locationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }

            else -> {
                // Any other permission type is answered with an error whose code is the empty
                // string and whose message names the type.
                result.error("", "Unsupported permission type: $type", null)
            }
        }
    }

    override fun getDeviceHash(deviceHash: (String?) -> Unit) {
        // The callback goes straight to the view model, which decides when, and with what, it is
        // invoked.
        onboardingViewModel.getSafeDeviceId(deviceHash)
    }

    override fun onCcpaContinueButtonClicked(result: MethodChannel.Result) {
        // Flutter's result is answered with null only when onCCPAClicked completes, and on the
        // main thread.
        onboardingViewModel.onCCPAClicked(this)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { result.success(null) }
            .subscribe()
            .addTo(destroyDisposables)
        (application as App).startUseCase.setVisible("gu" == Brand.PL.code)
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine {
        // Reading flutterHost here builds EngineBindings if nothing has touched it yet, so the
        // engine provided is the one attach and detach operate on.
        return flutterHost.engine
    }

    // region Flutter Host
    //

    val flutterHost: EngineBindings by lazy {
        // Built on first access. The initial route carries the launch intent's register_token
        // extra as a boolean, for example ending in ?registeredToken=true when the extra is set,
        // and in false when it is missing.
        EngineBindings(
            this,
            FlutterRoute.ONBOARDING,
            initialRoute = "${FlutterRoute.ONBOARDING.route}?registeredToken=${
                intent.getBooleanExtra(
                    "register_token",
                    false
                )
            }",
            context = this,
            configData = configData
        )
    }

    // endregion

    override fun saveOnboardingCompletion(
        selectedGender: List<String>,
        selectedCategories: List<String>,
        selectedTastes: Map<String, List<String>>
    ) {
        // A fresh headless SDK instance is created here only to log its active profile; the
        // consent callbacks below use oneTrustHelper's instance instead.
        val oneTrustSDK = OTPublishersHeadlessSDK(this)
        Logger.logger.setTag("OneTrust")
        Logger.logger.logVerbose("currentActiveProfile: ${oneTrustSDK.currentActiveProfile}")

        // Tracking starts before the tutorial event is sent, so the event is recorded by a started
        // tracker.
        appsFlyerManager.start(this)
        appsFlyerManager.trackTutorial()

        onboardingViewModel.saveOnboardingSelection(selectedGender, selectedCategories, selectedTastes)

        // Exactly one selected gender becomes the preferred key, for example ["a"] gives "a". An
        // empty list or ["a", "b"] gives null, and nothing is stored.
        when {
            selectedGender.size == 1 -> selectedGender.single()
            else -> null
        }?.let {
            singleContainerViewModel.useCase.setPreferredGenderKey(it)
        }

        // When the activity was opened with a data URI, that URI goes to DeepLinkActivity and the
        // early return skips openHome.
        intent?.data?.let {
            val deepLinkIntent =
                Intent(navigator.activity, DeepLinkActivity::class.java)
            // NEW_TASK together with CLEAR_TASK clears the current task, so DeepLinkActivity
            // starts as the root of a new one.
            deepLinkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            deepLinkIntent.data = it
            navigator.activity.startActivity(deepLinkIntent)
            finish()
            return
        }
        // Reached only without launch data; in both branches this activity finishes after starting
        // the next screen.
        navigator.openHome(fromOnboarding = true)
        finish()
    }

    override fun showOneTrustBanner() {
        // The anonymous listener holds a reference to this activity through flutterHost and
        // onboardingViewModel for as long as the SDK keeps it.
        oneTrustHelper.showBanner(this, object : OTEventListener() {
            override fun onShowBanner(otuiDisplayReason: OTUIDisplayReason) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onShowBanner")
                // Flutter is told the banner opened, so it can react on its side while the native
                // banner is showing.
                OnboardingViewModel.sendFlutterMethod(
                    onboardingViewModel,
                    flutterHost,
                    NativeEvent.OPENED_OT_BANNER
                )
            }

            // This callback and each one down to onBannerClickedRejectAll only log under the
            // OneTrust tag; none of them touches Flutter or the view model.
            override fun onHideBanner() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onHideBanner")
            }

            override fun onHidePreferenceCenter() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onHidePreferenceCenter")
            }

            override fun onShowPreferenceCenter(otuiDisplayReason: OTUIDisplayReason) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onShowPreferenceCenter")
            }

            override fun onPreferenceCenterAcceptAll() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onPreferenceCenterAcceptAll")
            }

            override fun onPreferenceCenterRejectAll() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onPreferenceCenterRejectAll")
            }

            override fun onPreferenceCenterConfirmChoices() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onPreferenceCenterConfirmChoices")
            }

            override fun onPreferenceCenterPurposeConsentChanged(groupId: String, status: Int) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onPreferenceCenterPurposeConsentChanged")
            }

            override fun onPreferenceCenterPurposeLegitimateInterestChanged(
                groupId: String,
                status: Int
            ) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onPreferenceCenterPurposeLegitimateInterestChanged")
            }

            override fun onShowVendorList() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onShowVendorList")
            }

            override fun onHideVendorList() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onHideVendorList")
            }

            override fun onVendorConfirmChoices() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onVendorConfirmChoices")
            }

            override fun onVendorListVendorConsentChanged(groupId: String, status: Int) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onVendorListVendorConsentChanged")
            }

            override fun onVendorListVendorLegitimateInterestChanged(groupId: String, status: Int) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onVendorListVendorLegitimateInterestChanged")
            }

            override fun onBannerClickedAcceptAll() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onBannerClickedAcceptAll")
            }

            override fun onBannerClickedRejectAll() {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("onBannerClickedRejectAll")
            }

            // The Targeting status goes to handleOneTrustConsent and the Performance status to
            // handleConsentChoice, and only after both are handled is Flutter told the banner
            // closed.
            override fun allSDKViewsDismissed(allSDKViewsDismissedType: String) {
                Logger.logger.setTag("OneTrust")
                Logger.logger.logVerbose("allSDKViewsDismissed")
                onboardingViewModel.handleOneTrustConsent(
                    this@OnboardingFlutterActivity,
                    oneTrustHelper.otPublishersHeadlessSDK.getConsentStatusForGroupId(OneTrustBannerManager.CookieCategory.Targeting.type)
                )
                onboardingViewModel.handleConsentChoice(
                    oneTrustHelper.otPublishersHeadlessSDK.getConsentStatusForGroupId(OneTrustBannerManager.CookieCategory.Performance.type)
                )
                OnboardingViewModel.sendFlutterMethod(
                    onboardingViewModel,
                    flutterHost,
                    NativeEvent.CLOSED_OT_BANNER
                )
            }
        })
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped with LocaleConfigurator's locale before super, so resources
        // in this activity resolve with that locale.
        super.attachBaseContext(LocaleConfigurator.applyLocale(newBase))
    }
}
