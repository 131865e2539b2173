/*
 * Boots the application process: it installs an RxJava error handler and the Flutter engine
 * holder. Unless ProcessPhoenix started the process, it then builds the AppComponent and fills the
 * injected fields by hand from its providers. onCreate resets some preference state, wires
 * Crashlytics into error callbacks and starts analytics. When device registration is enabled, it
 * also subscribes to the start use case's two flows so that FCM tokens are saved and registered
 * through the notification use case. Failed registrations are published as Outcome.Error through
 * deviceTokenRegisterResult, and each long-lived subscription goes into compositeDisposable.
 */
package com.dorritor.ja.catalogue

import android.app.Application

import analytics.AnalyticsTracker
import analytics.ErrorCallback
import analytics.AnalyticsTracker2
import analytics.CertonaDataListener

import androidx.core.os.bundleOf
import androidx.work.Configuration

import com.google.common.collect.ImmutableMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.processphoenix.ProcessPhoenix
import com.dorritor.ja.catalogue.ext.toSiteType
import com.dorritor.ja.catalogue.ext.isShortText
import com.dorritor.ja.catalogue.notification.FcmWorker

import app.injection.ActivityLifecycleCallback
import common.Brand
import app.common.FeatureFlagsConfiguration
import app.common.RegionSiteConfig
import app.common.SnackbarUtils

import app.crash.CrashReportingExceptionHandler
import app.crash.Outcome
import app.crash.RxUndeliverableHandler

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import devices.DeviceRegistration
import account.devices.RegionStore

import app.uri.AppComponent
import app.common.ActivityLifecycleCallbacks
import app.injection.DisplayEventInstaller

import endpoint.ErrorObserverHolder

import fcm.FcmWorkerFactory
import fcm.NotificationUseCase
import fcm.NotificationUseCaseImpl

import flutter.FlutterEngineHolder

import app.gate.EmitPairAction
import app.gate.ScreenContract
import app.gate.StartupPresenter
import app.cookie.DeferredCookieAction

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import io.reactivex.rxjava3.subjects.BehaviorSubject

import app.payment.ErrorReporter

import app.account4.AccountPreferences
import app.account4.RegionPreferences
import preferences.SessionCache
import app.account4.SettingsStore

import ui.IoSchedulerProvider
import ui.MainThreadSchedulerProvider

import app.searchhistory2.SearchHistoryUseCase
import app.searchhistory2.SearchHistoryUseCaseImpl

import timber.log.Timber



/**
 * Implements HasAndroidInjector so Dagger Android injection resolves through
 * dispatchingAndroidInjector, and Configuration.Provider so WorkManager takes its worker factory
 * from this class.
 */
@Suppress("unused")
class App : Application(), HasAndroidInjector, Configuration.Provider {

    /**
     * Assigned from the component in onCreate; because it is lateinit, calling androidInjector()
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    @Inject
    lateinit var firebaseAnalyticsManager: AnalyticsTracker2

    @Inject
    lateinit var startUseCase: ScreenContract

    @Inject
    lateinit var notificationUseCase: NotificationUseCase

    @Inject
    lateinit var regionDataStore: RegionStore

    @Inject
    lateinit var regionPreferences: RegionPreferences

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Filled from the same analyticsTrackerProvider as analyticsTracker; this is the field that
     * later receives the init and start calls.
     */
    @Inject
    lateinit var appsFlyerManager: AnalyticsTracker

    @Inject
    lateinit var dataErrorObserver: ErrorObserverHolder

    @Inject
    lateinit var fcmWorkerFactory: FcmWorkerFactory

    @Inject
    lateinit var featureFlagsConfiguration: FeatureFlagsConfiguration

    @Inject
    lateinit var accountPreferences: AccountPreferences

    @Inject
    lateinit var commonPreferences: SettingsStore

    @Inject
    lateinit var sessionManager: SessionCache

    @Inject
    lateinit var paymentCallback: ErrorReporter

    @Inject
    lateinit var productSearchUseCase: SearchHistoryUseCase

    @Inject
    lateinit var certonaDataCollectionManager: CertonaDataListener

    /**
     * Collects the subscriptions made in onCreate so that they can be disposed of together.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * A BehaviorSubject keeps the last Outcome, so a subscriber that arrives after a failed
     * registration still receives it; internal visibility limits pushing values to this module.
     */
    internal val deviceTokenRegisterSubject =
        BehaviorSubject.create<Outcome>()

    /**
     * hide() exposes a read-only Observable, so callers outside the module can observe outcomes
     * but cannot emit them.
     */
    val deviceTokenRegisterResult: Observable<Outcome> =
        deviceTokenRegisterSubject.hide()

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so errors that RxJava cannot deliver to a disposed subscriber
        // reach RxUndeliverableHandler instead of the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(RxUndeliverableHandler)
        FlutterEngineHolder.init(this)

        // A ProcessPhoenix restart process exists only to relaunch the app, so it returns before
        // any component, field or subscription is created.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            Timber.i("I am a phoenix. Skipping initialization.")
            return
        }

        // The dependency graph is built once here; each field below is read from one of its
        // providers.
        val component = AppComponent(this)
        dispatchingAndroidInjector = component.dispatchingAndroidInjector()
        firebaseAnalyticsManager = component.firebaseAnalyticsManagerProvider.get()
        startUseCase = component.startUseCase()

        // Constructed by hand from the IO and main-thread schedulers plus the component's network,
        // API, preferences, device and payment dependencies, instead of being taken from a
        // provider.
        notificationUseCase = NotificationUseCaseImpl(
            IoSchedulerProvider.ioScheduler(),
            MainThreadSchedulerProvider.mainThreadScheduler(),
            component.networkMonitorProvider.get(),
            component.notificationApiClientProvider.get(),
            component.commonPreferencesDataManagerProvider.get(),
            component.deviceRepositoryProvider.get(),
            component.paymentDataManagerProvider.get(),
            component.commonPreferencesProvider.get()
        )
        regionDataStore = component.regionStoreProvider.get()
        regionPreferences = component.regionPreferencesProvider.get()
        analyticsTracker = component.analyticsTrackerProvider.get()
        appsFlyerManager = component.analyticsTrackerProvider.get()
        dataErrorObserver = component.dataErrorObserverProvider.get()
        // The factory receives a single entry, FcmWorker's class mapped to the component's
        // fcmWorkerCreator; getWorkManagerConfiguration later hands this factory to WorkManager.
        fcmWorkerFactory = FcmWorkerFactory(
            ImmutableMap.of(
                FcmWorker::class.java, component.fcmWorkerCreator
            )
        )
        featureFlagsConfiguration = component.featureFlagsConfigurationProvider.get()
        accountPreferences = component.accountPreferencesProvider.get()
        commonPreferences = component.commonPreferencesProvider.get()
        sessionManager = component.sessionCacheProvider.get()
        paymentCallback = component.paymentCallbackProvider.get()

        productSearchUseCase = SearchHistoryUseCaseImpl(
            IoSchedulerProvider.ioScheduler(),
            MainThreadSchedulerProvider.mainThreadScheduler(),
            component.networkMonitorProvider.get(),
            component.searchHistoryDataSourceProvider.get(),
            component.commonPreferencesProvider.get(),
            component.regionPreferencesProvider.get()
        )
        val consentManager = component.consentManagerProvider.get()
        certonaDataCollectionManager = component.certonaDataCollectionManagerProvider.get()


        // Activity callbacks apply only to activities created after this registration.
        registerActivityLifecycleCallbacks(
            ActivityLifecycleCallbacks(ActivityLifecycleCallback(this), DisplayEventInstaller)
        )

        // Looping is switched off on every start. Then, if the flags object is a RegionSiteConfig
        // and a current user id is stored, that id is written as the language, repeat is set, and
        // the login state is cleared along with the basket and session ids.
        commonPreferences.setLooping(false)
        if (featureFlagsConfiguration is RegionSiteConfig && commonPreferences.getCurrentUserId().isNotEmpty()) {
            commonPreferences.setLanguage(commonPreferences.getCurrentUserId())
            commonPreferences.setRepeat(true)
            accountPreferences.clearLoginState(clearBasketId = true, clearSessionId = true)
        }
        // The search history is loaded through the use case before
        // commonPreferences.clearHistory() runs.
        productSearchUseCase.loadSearchHistory()
        commonPreferences.clearHistory()

        // Collection is switched on unconditionally and the region code is attached as a custom
        // key, so each report from this process carries the region.
        val crashlytics = FirebaseCrashlytics.getInstance().also {
            it.setCrashlyticsCollectionEnabled(true)
            it.setCustomKey("Region", regionPreferences.toSiteType().code)
        }


        // Used as the analytics manager's Crashlytics listener. It attaches the user id only when
        // that id is non-empty and isShortText is false, then sets the Title and, if present,
        // Message keys before recording the exception. Custom keys stay on the Crashlytics
        // instance, so they also appear on later reports.
        val errorCallback = object : ErrorCallback {
            override fun onError(message: String?, exception: Exception) {
                val userId = accountPreferences.getLinkageSub()
                if (!userId.isShortText && userId.isNotEmpty()) {
                    crashlytics.setUserId(userId)
                    crashlytics.setCustomKey("UserId", userId)
                }
                crashlytics.setCustomKey("Title", "Failed encrypting user ID")
                if (message != null) {
                    crashlytics.setCustomKey("Message", message)
                }
                crashlytics.recordException(exception)
            }

        }


        // A process-wide assignment: from here on, SnackbarUtils routes through regionPreferences.
        SnackbarUtils.handler = regionPreferences
        firebaseAnalyticsManager.crashlyticsListener = errorCallback
        // init always runs; start runs only when commonPreferences.isLive() returns true.
        appsFlyerManager.init(this)
        if (commonPreferences.isLive()) {
            appsFlyerManager.start(this)
        }

        // The payment listener and error listener are attached to paymentCallback only when this
        // flag is on.
        if (featureFlagsConfiguration.isUniqloPayEnabled()) {
            val listener = object : ErrorReporter.Listener {
                // The screen name gets an /app/ prefix, so "home" is tracked as "/app/home".
                override fun onWarning(screen: String) {
                    firebaseAnalyticsManager.trackScreenView(
                        "/app/$screen",
                        screenClass = "uniqlo_pay"
                    )
                }

                override fun onVisibilityChanged(
                    needSetPhone: Boolean,
                    needSetPin: Boolean
                ) {
                    // Phone input takes precedence over the PIN: needSetPhone=true with
                    // needSetPin=true tracks the phone-number screen, and false/false yields null,
                    // so nothing is tracked.
                    val screen = if (needSetPhone) "/app/uqpay/sms_auth/input/phone_number"
                    else if (needSetPin) "/app/uqpay/sms_auth/input/sms_code"
                    else null
                    screen?.let {
                        firebaseAnalyticsManager.trackScreenView(
                            screen,
                            screenClass = "uniqlo_pay"
                        )
                    }
                }

                override fun onResult(
                    action: String,
                    label: String?
                ) {

                    // A null label is passed straight through to logUaEvent.
                    firebaseAnalyticsManager.logUaEvent(
                        "uniqlo_pay",
                        action,
                        label
                    )
                }

                override fun onRetry() {
                    firebaseAnalyticsManager.logEvent(
                        bundleOf(
                            "content_type" to "on_boarding",
                            "item_id" to "uniqlo_pay"
                        ), "tutorial_complete"
                    )
                }

                override fun onCancel() {
                    firebaseAnalyticsManager.logEvent(
                        bundleOf(
                            "content_type" to "on_boarding",
                            "item_id" to "uniqlo_pay"
                        ), "tutorial_begin"
                    )
                }

                override fun onNotice(analyticsPayStatus: String) {
                    firebaseAnalyticsManager.setUserProperty("uniqlo_pay_status", analyticsPayStatus)
                }
            }

            // Follows the errorCallback pattern, but stores errorCode under Message and adds the
            // LocalizedDescription and AdditionalInfo keys only when each one is non-null.
            val errorListener = object : ErrorReporter.ErrorListener {
                override fun onFailure(
                    errorCode: String?,
                    localizedDescription: String?,
                    additionalInfo: String?,
                    ex: Exception
                ) {
                    val userId = accountPreferences.getLinkageSub()
                    if (!userId.isShortText && userId.isNotEmpty()) {
                        crashlytics.setUserId(userId)
                        crashlytics.setCustomKey("UserId", userId)
                    }
                    crashlytics.setCustomKey("Title", "title")
                    if (errorCode != null) {
                        crashlytics.setCustomKey("Message", errorCode)
                    }
                    if (localizedDescription != null) {
                        crashlytics.setCustomKey("LocalizedDescription", localizedDescription)
                    }
                    if (additionalInfo != null) {
                        crashlytics.setCustomKey("AdditionalInfo", additionalInfo)
                    }
                    crashlytics.recordException(ex)

                }
            }

            paymentCallback.listener = listener
            paymentCallback.errorListener = errorListener

        }

        // Inside this branch the argument to setAnalyticsEnabled is always true; outside live
        // mode, neither setAnalyticsEnabled nor updateUserId is called here.
        if (commonPreferences.isLive()) {
            firebaseAnalyticsManager.setAnalyticsEnabled(commonPreferences.isLive())
            firebaseAnalyticsManager.updateUserId()
        }

        // The registration subscriptions below are all skipped when DeviceRegistration reports
        // registration as disabled for these account preferences.
        if (!DeviceRegistration.isDisabled(accountPreferences)) {
            // When the start use case is enabled, the stored login state is cleared before any
            // flow is subscribed.
            if (startUseCase.isEnabled()) {
                accountPreferences.clearLoginState(clearBasketId = true, clearSessionId = true)
                startUseCase.setVisible("gu" == Brand.PL.code)
            }
            // Registers each FCM token that arrives; a failed registration does not end the stream.
            val tokenFlow = startUseCase.getSecondaryFlow()
                .debounce(5000L, TimeUnit.MILLISECONDS)
            // The 5-second debounce means a burst of tokens registers only the last one.
            // flatMapCompletable can run several registrations at once, and the inner
            // onErrorComplete keeps a failure from reaching the outer subscriber, so onError below
            // fires only if getSecondaryFlow itself errors.
            tokenFlow.flatMapCompletable { token: String ->
                Timber.tag("EU::Account")
                Timber.d("App shouldRegisterFcmToken is observed")

                (
                    // The token is kept first (as FcmWorker keeps a new one), so that a guest's refused
                    // registration is made with it after a log-in.
                    notificationUseCase.saveToken(token)
                        .andThen(
                            notificationUseCase.createFetcher(
                                token = token,
                                retryOnError = true
                            )
                        )
                        // a registered token: the pending one is cleared and the success published
                        .doOnComplete { DeferredCookieAction(this, 9).run() }
                        .doOnError {
                            // Failure is published before onErrorComplete swallows it, so
                            // deviceTokenRegisterResult still sees it.
                            deviceTokenRegisterSubject.onNext(Outcome.Error)
                        }
                ).onErrorComplete()
            }
                .subscribeBy(onError = {
                    Timber.tag("EU::Account")
                    Timber.d("App shouldRegisterFcmToken ERROR")
                    deviceTokenRegisterSubject.onNext(Outcome.Error)
                })
                .addTo(compositeDisposable)
            // memberId holds the symphonyId of the latest primary emission. The registration
            // callback below stores the symphonyId of the emission that started that registration.
            var memberId = ""
            // Each primary emission is a pair of FCM token and symphonyId, destructured below.
            val primaryFlow = startUseCase.getPrimaryFlow()
            // Each pair starts a registration that passes the token as oldDeviceHash; failures are
            // published and then swallowed, so later pairs are still handled. Because subscribe()
            // has no error callback, an error from getPrimaryFlow itself goes to RxJavaPlugins as
            // OnErrorNotImplementedException.
            val memberIdDisposable = (
                primaryFlow.flatMapCompletable { (fcmToken, symphonyId): Pair<String, String> ->
                    memberId = symphonyId
                    commonPreferences.setAppVersion(commonPreferences.getDeviceName())
                    notificationUseCase
                        .createSecondaryFetcher(
                            oldDeviceHash = fcmToken,
                            retryOnError = true
                        )
                        .doOnComplete {
                            // Only on success is the member id stored, the session cache cleared
                            // and DeferredCookieAction run; a failed registration leaves all three
                            // untouched.
                            if (symphonyId.isNotEmpty()) accountPreferences.putMemberId(symphonyId) else accountPreferences.putMemberId("")
                            sessionManager.clear()
                            DeferredCookieAction(this, 9).run()
                        }
                        .doOnError { deviceTokenRegisterSubject.onNext(Outcome.Error) }
                        .onErrorComplete()
                }
            ).subscribe()
            memberIdDisposable.addTo(compositeDisposable)
            // After a log-in the device's registration (refused while a guest) moves to the member: the
            // device hash known now is handed to the primary flow with the member id, which registers the
            // stored token for the member's device.
            val startupPresenter = startUseCase as? StartupPresenter
            // The log-in hook exists only when the use case is a StartupPresenter; other
            // ScreenContract implementations get no re-registration after a log-in.
            if (startupPresenter != null) {
                // skip(1) drops the first emission and filter keeps only true values, so only
                // later log-ins fire. Each one emits the stored member id with the device hash, or
                // "" when the hash is null.
                component.accountPreferencesDataManagerProvider.get().observeLoggedIn()
                    .skip(1)
                    .filter { it }
                    .subscribeBy(onNext = {
                        EmitPairAction(startupPresenter, accountPreferences.getMemberId())(accountPreferences.getDeviceHash() ?: "")
                    })
                    .addTo(compositeDisposable)
            }
        }

        // Each error item is recorded as a non-fatal Crashlytics exception; onErrorComplete ends
        // the subscription quietly if the source itself fails.
        dataErrorObserver
            .errorObserver
            .onErrorComplete()
            .subscribeBy(onNext = {
                FirebaseCrashlytics.getInstance().recordException(it)
            })
            .addTo(compositeDisposable)
        // A wrapper is installed only when a default handler already exists, and that previous
        // handler is passed to CrashReportingExceptionHandler together with crashlytics.
        Thread.getDefaultUncaughtExceptionHandler()?.let { defaultExceptionHandler ->
            Thread.setDefaultUncaughtExceptionHandler(
                CrashReportingExceptionHandler(
                    crashlytics,
                    defaultExceptionHandler
                )
            )
        }
    }

    /**
     * WorkManager calls this for its configuration; it reads the lateinit fcmWorkerFactory, so it
     * throws unless onCreate has already assigned that field.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(fcmWorkerFactory)
            .build()
}
