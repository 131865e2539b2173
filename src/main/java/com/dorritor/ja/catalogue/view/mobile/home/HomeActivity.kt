/*
 * Hosts the app's main tabbed screen: a FragNavController keeps one fragment stack per
 * bottom-navigation tab, and each tab's root is a Flutter container fragment. onCreate first
 * checks country, onboarding and stored data, and may finish early. After that it binds the
 * layout, sets analytics user properties, wires the flexible-update helper and subscribes to the
 * GlobalNavViewModel event streams. Tab taps travel from the view model's tabSelectedEvent to
 * selectTab and then to the controller. Incoming intents, both at launch and in onNewIntent, go
 * through handleIntent, which picks a deeplink, a tab, a redirect URI or the order and store
 * subjects. The binding must exist before viewState is first read, because the controller is built
 * on binding.fragmentContainer.
 */
package com.dorritor.ja.catalogue.view.mobile.home

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy
import com.norvovel.R
import com.dorritor.ja.catalogue.App
import com.dorritor.ja.catalogue.ext.describeIntent
import com.dorritor.ja.catalogue.screen.home.FlexibleUpdateViewModel
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import com.dorritor.ja.catalogue.view.mobile.product.FlexibleUpdateHelper

import app.api.RegionConfig

import payment.PaymentDataManager

import dagger.android.HasAndroidInjector

import account.devices.hasCorruptedData

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import app.gate.RemoteConfigBusinessModel
import app.gate.ScreenContract

import app.common.CountryCode
import app.common.FeatureFlagsConfiguration
import app.common.FragmentLifecycleListener
import app.common.KoreaConfig
import app.common.LocaleConfigurator
import app.common.ScreenId
import app.common.matchesScreen
import app.common.NavigationTab
import app.common.SnackbarUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import app.flutter.container.FlutterContainerFragment

import app.preferences.ui.NotificationRecheckDialog

import app.account4.AccountPreferences
import app.account4.AccountPreferencesDataManager
import app.account4.DisplayMode
import app.account4.RegionPreferences
import app.account4.RxSettingsStore
import app.account4.SettingsStore

import analytics.AnalyticsTracker2

import app.affiliate.AffiliateMessageViewModel
import com.dorritor.ja.catalogue.location.GeofenceRegistrar
import com.dorritor.ja.catalogue.view.mobile.storemode.StoreModeFlutterActivity

import app.deeplink.NavigationCallback

import app.bridge.ConsentFlow
import app.bridge.FlutterRoute

import app.flutter2.FlutterBridgeFragment
import app.flutter2.FlutterNavigationFragment

import endpoint.EndpointConfig

import app.binding.BottomNavigationViewBinding
import app.binding.HomeActivityBinding

import app.injection.ViewStateProvider

import timber.log.Timber

import app.consent2.GlobalNavViewModel

import app.iq.IqChatRepository

import app.web.WebFragment2
import app.web.WebFragment

/**
 * Provides the FragNavController to fragments as their view state, and acts as the Dagger injector
 * host for the fragments it contains.
 */
class HomeActivity : BaseActivity(), ViewStateProvider, HasAndroidInjector {

    /**
     * Returned by androidInjector(), so fragments attached here are injected from this activity's
     * component.
     */
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var appPreferences: AccountPreferencesDataManager

    @Inject lateinit var endpointConfig: EndpointConfig

    @Inject lateinit var featureFlagsConfiguration: FeatureFlagsConfiguration

    @Inject lateinit var firebaseAnalyticsManager: AnalyticsTracker2

    @Inject lateinit var preferenceStore: RxSettingsStore

    @Inject lateinit var accountPreferences: AccountPreferences

    @Inject lateinit var commonPreferences: SettingsStore

    /**
     * Decides whether onboarding is complete and restarts the app flow; onCreate finishes the
     * activity early depending on its answers.
     */
    @Inject lateinit var startUseCase: ScreenContract

    @Inject lateinit var iqUseCase: IqChatRepository

    @Inject lateinit var paymentDataManager: PaymentDataManager

    /**
     * Receives this activity's lifecycle, two callbacks, two snackbars and the results delivered
     * to onActivityResult; all of these are set up in onCreate.
     */
    @Inject lateinit var flexibleUpdateHelper: FlexibleUpdateHelper

    @Inject lateinit var regionPreferences: RegionPreferences

    @Inject lateinit var regionConfig: RegionConfig

    /**
     * Built either by onCreate or, earlier, by the first read of viewState; the isInitialized
     * check in viewState relies on this being lateinit.
     */
    private lateinit var homeFragNavController: FragNavController
    private lateinit var binding: HomeActivityBinding
    private lateinit var globalNavigationViewModel: GlobalNavViewModel
    private lateinit var bottomNavigation: BottomNavigationViewBinding
    private lateinit var flexibleUpdateViewModel: FlexibleUpdateViewModel

    /**
     * Bridge handleIntent to reactions that are subscribed in onCreate. A PublishSubject does not
     * replay, so an emission made before its subscription is lost; this is why handleIntent runs
     * last in onCreate.
     */
    private val openOrderSubject = PublishSubject.create<Unit>()
    private val openStoreSubject = PublishSubject.create<Unit>()

    /**
     * Set when an intent asks for a specific tab, and cleared by selectTab once the switch has
     * been issued.
     */
    private var tabSelectionPending = false
    /**
     * True while in-app messages are suppressed because of a push launch or an update install; the
     * next fragment detach lifts the suppression and resets this flag.
     */
    private var fromPushNotification: Boolean = false

    /**
     * Restored from saved state before super.onCreate and written back in onSaveInstanceState.
     */
    private var bottomNavigationHeight: Int = 0

    /**
     * Subscriptions in destroyDisposables live until onDestroy, and those in pauseDisposables live
     * until onPause.
     */
    private val destroyDisposables = CompositeDisposable()
    private val pauseDisposables = CompositeDisposable()

    /**
     * Holds only the most recent wait for remote config; handleIntent disposes the old one before
     * it assigns a new one.
     */
    private var deeplinkDisposable: Disposable = Disposable.empty()

    /**
     * These lazies read the launch intent once, on first access; a later setIntent in onNewIntent
     * does not change the cached values.
     */
    private val hasAdConsentResult =
        lazy {
            intent.hasExtra(
                "hasAdConsentResult"
            )
        }

    private val adConsentResult =
        lazy {
            intent.getBooleanExtra(
                "hasAdConsentResult", false
            )
        }

    private val fromOnboardingFlag = lazy { intent.getBooleanExtra("fromOnboarding", false) }

    /**
     * Creates the controller with no saved state if something reads it before onCreate does; this
     * needs binding already set, or the lateinit access throws.
     */
    override val viewState: FragNavController
        get() {
            if (!::homeFragNavController.isInitialized) {
                initFragNavController(null)
            }
            return homeFragNavController
        }

    /**
     * Wraps the base context with the configured locale before super, so every resource lookup in
     * this activity uses that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        // Localeの適応させる
        super.attachBaseContext(LocaleConfigurator.applyLocale(newBase))
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Checks run in a fixed order. A partner push returns early, and so does a tab request.
     * Otherwise the redirect, order and store checks are independent, and more than one of them
     * can act on the same intent.
     */
    private fun handleIntent(intent: Intent) {

        Timber.d("handleIntent: ${intent.describeIntent()}")

        val spKey = intent.getParcelableExtra<PendingIntent>("sp_key")
        // Only a PendingIntent whose creator package equals this fixed name marks the intent as a
        // push tap; a missing extra gives null, which compares unequal.
        val isPartnerAffiliate = spKey?.creatorPackage == "com.norvovel"
        if (isPartnerAffiliate) {
            val messageId = intent.getStringExtra("messageId")
            val messageDeliveryId = intent.getStringExtra("messageDeliveryId")

            fromPushNotification = true

            // プッシュ通知から起動した場合はアプリ内メッセージを抑制する
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)

            firebaseAnalyticsManager.logUaEvent(
                category = "push_notification",
                action = "click_message",
                label = messageDeliveryId,
                deliveryIdType = intent.getStringExtra("delivery_id_type"))

            val uri = intent.data

            Timber.d("handleDeeplink")

            val appLaunchViewModel: AffiliateMessageViewModel =
                ViewModelProvider(this@HomeActivity,
                    viewModelFactory).get(AffiliateMessageViewModel::class.java)

            // Remote config is fetched only when the view model's subject holds no value yet.
            val hasRemoteConfig = appLaunchViewModel.messageSubject.hasValue()

            if (!hasRemoteConfig) {
                appLaunchViewModel.messageUseCase.fetchRemoteConfig()
            }

            deeplinkDisposable.dispose()
            // take(1) opens the deeplink once, with the first config available. An error is
            // replaced by a default RemoteConfigBusinessModel, so the deeplink still opens.
            deeplinkDisposable = appLaunchViewModel.messageSubject
                .hide()
                .take(1)
                .onErrorReturnItem(RemoteConfigBusinessModel())
                .subscribeBy { remoteConfig ->
                    appLaunchViewModel.openDeeplink(this, uri, remoteConfig)
                }

            // Runs at once, without waiting for the remote config subscription to emit.
            appLaunchViewModel.messageUseCase.decreaseMessageCount(messageId)

            return
        }

        // -1 means no tab was requested.
        val bottomNavigationPosition =
            intent.getIntExtra("bottomNavigationPosition", -1)

        if (bottomNavigationPosition != -1) {
            tabSelectionPending = true
            // This goes through the view model, whose tabSelectedEvent later reaches selectTab, so
            // the bottom navigation and the stack stay in step.
            selectNavigationTab(NavigationTab.fromIndex(bottomNavigationPosition))
            return
        }

        intent.getStringExtra("redirectUri")?.let { redirectUri ->
            val uri = Uri.parse(redirectUri)
            // Product-detail URIs open natively; any other redirect goes to the generic URL
            // handler.
            if (uri.matchesScreen(ScreenId.PRODUCT_DETAIL)) {
                navigator.openProductDetail(Uri.parse(redirectUri))
            } else {
                navigator.openUrl(redirectUri)
            }
        }

        // Either action name triggers the order popup, but only with a non-blank order number; a
        // missing extra becomes empty and is ignored.
        val isOpenOrderAction =
            intent.action == "open order action" || intent.action == "open bop action"
        val orderNo = intent.getStringExtra("order no")
        if (isOpenOrderAction && orderNo.orEmpty().isNotBlank()) {
            openOrderSubject.onNext(Unit)
        }

        val isOpenStoreModeAction = intent.action == "open store mode action"
        val storeId = intent.getStringExtra("store id").orEmpty()
        val storeName = intent.getStringExtra("store name").orEmpty()
        // Both the store ID and the store name must be non-blank, or nothing is emitted.
        if (isOpenStoreModeAction && storeId.isNotBlank() && storeName.isNotBlank()) {
            openStoreSubject.onNext(Unit)
        }
    }

    /**
     * When the requested index is already the current tab, the callback runs at once and false is
     * returned. Otherwise a PendingTabCallback replaces any existing transaction listener and true
     * is returned; the caller must then start the switch itself. A null current tab never matches,
     * so it takes the pending path.
     */
    fun requestTabSwitch(index: Int, callback: () -> Unit): Boolean {
        val current = globalNavigationViewModel.selectedTab.get()

        return if (index == current?.index) {
            callback()
            false
        } else {
            viewState.transactionListener = PendingTabCallback(index, this, callback)
            true
        }
    }

    /**
     * Waits for a tab transaction to its own index. Transactions to other indexes leave it
     * installed; on a match it detaches itself before calling back, so the callback fires at most
     * once.
     */
    class PendingTabCallback(
        val index: Int,
        val activity: HomeActivity,
        val callback: () -> Unit
    ) : FragNavController.TransactionListener {
        override fun onTabTransaction(fragment: Fragment?, index: Int) {
            if (index == this.index) {
                activity.viewState.transactionListener = null
                callback()
            }
        }

        override fun onFragmentTransaction(
            fragment: Fragment?,
            transactionType: FragNavController.TransactionType
        ) {}
    }

    /**
     * DETACH keeps detached fragments in the manager instead of removing them.
     * UniqueTabHistoryStrategy sends back-navigation across tabs through switchTab, which routes
     * it into the view model the same way a user tap is routed.
     */
    fun initFragNavController(savedInstanceState: Bundle?) {
        homeFragNavController = FragNavController(supportFragmentManager, binding.fragmentContainer.id).apply {
            rootFragmentListener = TabFragmentFactory()
            fragmentHideStrategy = FragNavController.DETACH

            navigationStrategy = UniqueTabHistoryStrategy(object : FragNavSwitchController {
                override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
                    val tab = NavigationTab.fromIndex(index)
                    val tabView = binding.root.findViewWithTag<View>(tab.tag)
                    globalNavigationViewModel.onTabSelected(tab, tabView)
                }
            })

            // A non-null bundle restores the stacks saved in onSaveInstanceState.
            initialize(savedInstanceState = savedInstanceState)
        }
    }

    fun selectNavigationTab(navigationTab: NavigationTab) {
        // The tab view is found by its tag in the layout; if no view carries that tag, null is
        // passed on.
        val tabView = binding.root.findViewWithTag<View>(navigationTab.tag)
        globalNavigationViewModel.onTabSelected(navigationTab, tabView)
    }

    /**
     * Only WebFragment2 and FlutterContainerFragment instances currently in the manager receive
     * results; the flexible-update helper then checks for its own request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is WebFragment2 -> fragment.onActivityResult(requestCode, resultCode, data)
                is FlutterContainerFragment -> fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
        flexibleUpdateHelper.onUpdateDialogResult(requestCode, resultCode)
    }

    override fun onBackPressed() {
        when {
            // Enabled dispatcher callbacks take priority. Next, a pop on the current stack is
            // tried; when popFragment returns false at a root, the default back behavior runs.
            onBackPressedDispatcher.hasEnabledCallbacks() -> super.onBackPressed()
            viewState.size != 0 -> {
                if (!viewState.popFragment()) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the SplashScreen API requires.
        installSplashScreen()

        if (savedInstanceState != null) {
            bottomNavigationHeight = savedInstanceState.getInt("bottomNavigationHeight")
        }

        super.onCreate(savedInstanceState)

        // onboarding 国設定
        if (regionPreferences.currentCountryCode() == CountryCode.NOT_SET) {
            if (!startUseCase.isOnboardingCompleted()) {
                navigator.launch(ConsentFlow.ONBOARDING)
                finish()
                return
            }
            regionPreferences.setCountry("jp")
        }

        // Onboarding is checked again here, because the country may already have been set without
        // onboarding being completed.
        if (!startUseCase.isOnboardingCompleted()) {
            startUseCase.restart(null)
            finish()
            return
        }

        iqUseCase.resetSpeechCounter()

        // 内部データが壊れている場合は再インストールを促す
        if (accountPreferences.hasCorruptedData()) {
            (application as App).sessionManager.clear()

            // アラートダイアログの表示
            val dialog = AlertDialog.Builder(this, R.style.CustomDialog)
            with(dialog) {
                setMessage("内部データに問題があるため、アプリをお使いいただけません。" + "SAMPLEアプリを一旦削除の上、再度インストールをお願いいたします。" + "お客様にはご不便をお掛けいたしますが、何卒ご理解賜りますようお願い申し上げます")
                setCancelable(false)
            }
            dialog.setPositiveButton(R.string.text_ok) { _, _ -> finish() }
                .create()
                .show()
            return
        }

        // The view model is created inside the binding block so it can be handed to the layout
        // through setViewModel.
        binding = DataBindingUtil.setContentView<HomeActivityBinding>(this,
            R.layout.activity_home)!!.apply {
            bottomNavigation = layoutBottomNavigation
            globalNavigationViewModel =
                ViewModelProvider(this@HomeActivity, viewModelFactory).get(
                    GlobalNavViewModel::class.java)

            globalNavigationViewModel.homeUseCase.initialize()
            globalNavigationViewModel.accountUseCase.refresh()

            setViewModel(globalNavigationViewModel)
        }

        // Runs only under KoreaConfig and not on the launch that comes straight from onboarding.
        // If show throws IllegalStateException because state has already been saved, the dialog is
        // added with commitAllowingStateLoss instead. markNotificationRecheckShown is called right
        // after subscribing, whatever value arrives.
        if (featureFlagsConfiguration is KoreaConfig && !fromOnboardingFlag.value) {
            globalNavigationViewModel.shouldShowNotificationRecheck
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { false }
                .subscribeBy { shouldShow ->
                    if (shouldShow) {
                        val dialogFragment = NotificationRecheckDialog()
                        val fragmentManager = supportFragmentManager
                        val tag = NotificationRecheckDialog::class.simpleName
                        try {
                            dialogFragment.show(fragmentManager, tag)
                        } catch (e: IllegalStateException) {
                            fragmentManager.beginTransaction()
                                .add(dialogFragment, tag)
                                .commitAllowingStateLoss()
                        }
                    }
                }
                .addTo(destroyDisposables)

            globalNavigationViewModel.homeUseCase.markNotificationRecheckShown()
        }

        // A start after the one that finished onboarding is a normal launch (the flexible update may prompt).
        if (!fromOnboardingFlag.value) commonPreferences.displayMode = DisplayMode.NORMAL

        flexibleUpdateViewModel =
            ViewModelProvider(this@HomeActivity, viewModelFactory).get(
                FlexibleUpdateViewModel::class.java)
        // The view model observes this activity's lifecycle on its own.
        lifecycle.addObserver(flexibleUpdateViewModel)

        val regionPreference = regionPreferences.currentCountryCode()

        with(firebaseAnalyticsManager) {
            // The OS version is recorded only when it is non-blank.
            Build.VERSION.RELEASE?.let {
                if (!it.isBlank()) {
                    setUserProperty("os_version", it)
                }
            }

            val uniqloPayAccountStatus = paymentDataManager.local.payStatus
            setUserProperty("uniqlo_pay_status", uniqloPayAccountStatus)

            val isEnabledNotification = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
            val notificationStatus = if (isEnabledNotification) "enabled" else "disabled"
            setUserProperty("notification_status", notificationStatus)

            // Only the coarse-location permission is checked to decide the location status.
            val locationPermission =
                ContextCompat.checkSelfPermission(this@HomeActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION)

            val isEnabledLocation = locationPermission == PackageManager.PERMISSION_GRANTED
            val locationStatus = if (isEnabledLocation) "enabled" else "disabled"
            setUserProperty("location_usage_status", locationStatus)

            val isLinkage = accountPreferences.getHasLinkage()
            val linkageStatus = if (isLinkage) "linkaged" else "unlinkaged"
            setUserProperty("linkage_status", linkageStatus)
            setUserProperty("app_member_id", accountPreferences.getMemberId())

            updateUserId()

            // Analytics collection is enabled only when commonPreferences.isLive() is true.
            setAnalyticsEnabled(commonPreferences.isLive())

            globalNavigationViewModel.homeUseCase.sendUserAttributes()
        }

        lifecycle.addObserver(flexibleUpdateHelper)
        // An update install suppresses in-app messages just as a push launch does, and sets the
        // flag so the next fragment detach lifts the suppression.
        flexibleUpdateHelper.onInstallCallback = {
            fromPushNotification = true
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
        }
        flexibleUpdateHelper.onErrorCallback = { e ->
            Timber.d(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // Both snackbars are indefinite and anchored to snackbarAnchor; the helper decides when
        // they are shown.
        flexibleUpdateHelper.updateSnackbar =
            Snackbar.make(binding.snackbarAnchor,
                R.string.text_app_update_snackbar_title, Snackbar.LENGTH_INDEFINITE).apply {
                with(SnackbarUtils) {
                    disableAllCaps()
                    addBottomMargin()
                }
                setActionTextColor(ContextCompat.getColor(this@HomeActivity,
                    R.color.secondary_teal))
            }

        flexibleUpdateHelper.downloadSnackbar =
            Snackbar.make(binding.snackbarAnchor,
                R.string.text_app_apk_downloading_snackbar_title, Snackbar.LENGTH_INDEFINITE).apply {
                with(SnackbarUtils) { addBottomMargin() }
            }

        Timber.d("++++ Global Navigation Test MessageBox get unread message !!!! ")
        // Each emission updates the message badge on the main thread until destroy.
        globalNavigationViewModel.homeUseCase.hasUnreadMessage()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { hasUnread ->
                globalNavigationViewModel.hasMessageBadge.onNext(hasUnread)
            }
            .addTo(destroyDisposables)

        globalNavigationViewModel.tabSelectedEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { tab ->
                val callback = viewState.currentFrag as? NavigationCallback
                if (callback != null) {
                    callback.runOnReady { selectTab(tab) }
                } else {
                    selectTab(tab)
                }
            }
            .addTo(destroyDisposables)

        globalNavigationViewModel.tabReselectedEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // A reselect pops the tab back to its root, and runCatching discards any failure.
                // With no current fragment, nothing is cleared. The header refresh is emitted in
                // every case.
                val callback = viewState.currentFrag as? NavigationCallback
                if (callback != null) {
                    callback.runOnReady {
                        runCatching { viewState.clearStack() }
                    }
                } else if (viewState.currentFrag != null) {
                    runCatching {
                        viewState.clearStack()
                    }
                }

                globalNavigationViewModel.refreshHeaderEvent.onNext(Unit)
            }
            .addTo(destroyDisposables)

        globalNavigationViewModel.searchEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                navigator.openProductSearch(null, false, null)
            }
            .addTo(destroyDisposables)

        globalNavigationViewModel.cartEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                navigator.openCart()
            }
            .addTo(destroyDisposables)

        globalNavigationViewModel.scanEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                navigator.openScan(true)
            }
            .addTo(destroyDisposables)

        globalNavigationViewModel.storeEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                val endpoint = navigator.endpoints.storeUrl()
                navigator.openWebPage(endpoint)
            }
            .addTo(destroyDisposables)

        // When the user becomes inactive, the start flow is restarted.
        startUseCase.inactiveUserEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                startUseCase.restart(null)
            }
            .addTo(destroyDisposables)

        // With the false argument, only fragments directly in supportFragmentManager are reported.
        // The header refreshes on attach unless the last fragment is a FlutterNavigationFragment
        // that is handling navigation, or the attached fragment is a Flutter navigation or bridge
        // fragment.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            FragmentLifecycleListener(
                onFragmentAttached = { _, f ->
                    val isHandlingNavigation: Boolean =
                        if (supportFragmentManager.fragments.isNotEmpty()) {
                            (supportFragmentManager.fragments.last() as? FlutterNavigationFragment)
                                ?.isHandlingNavigation() ?: false
                        } else {
                            false
                        }

                    if (!isHandlingNavigation && f !is FlutterNavigationFragment && f !is FlutterBridgeFragment) {
                        globalNavigationViewModel.refreshHeaderEvent.onNext(Unit)
                    }
                },
                onFragmentDetached = { _, _ ->
                    if (fromPushNotification) {
                        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
                        fromPushNotification = false
                    }
                }
            ),
            false
        )

        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Fires whenever the whole app comes to the foreground. Errors complete silently, and
            // the subscription belongs to the view model's disposables.
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                globalNavigationViewModel.homeUseCase.fetchLatestMessages()
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorComplete()
                    .subscribe()
                    .addTo(globalNavigationViewModel.disposables)
            }
        }.also { observer ->
            // Removed with this activity, so a destroyed one is neither kept nor fetches again.
            Disposable.fromAction { ProcessLifecycleOwner.get().lifecycle.removeObserver(observer) }.addTo(destroyDisposables)
        })

        // Initialize Tab
        initFragNavController(savedInstanceState)

        // A pickup notification's order: the home tab's container opens it (BopPaymentHandler).
        openOrderSubject.subscribeBy {
            // The order number is read from the current intent when the event fires; onNewIntent
            // calls setIntent first, so it is the latest one.
            supportFragmentManager.setFragmentResult("showBopPopup", bundleOf("orderNo" to intent.getStringExtra("order no")))
        }.addTo(destroyDisposables)
        // A store-mode notification's store: the store mode screen opens for it.
        openStoreSubject.subscribeBy {
            // The store extras, like the order number, are read from the intent current when the
            // event fires.
            startActivity(Intent(this, StoreModeFlutterActivity::class.java)
                .putExtra("arg_store_id", intent.getStringExtra("store id")).putExtra("arg_store_name", intent.getStringExtra("store name")))
        }.addTo(destroyDisposables)
        // The remote config's store-mode stores: entering one posts that notification.
        ViewModelProvider(this, viewModelFactory)[AffiliateMessageViewModel::class.java].run {
            // Each config emission registers a geofence for every store flagged as store-mode
            // enabled. The subscription is made before the fetch, so its result is received.
            messageSubject.subscribeBy { config ->
                config.storeModePocStores.filter { it.isStoreModeEnabled }
                    .forEach { GeofenceRegistrar.registerStoreMode(this@HomeActivity, it.storeName, it.storeId, it.storeLatitude, it.storeLongitude) }
            }.addTo(destroyDisposables)
            messageUseCase.fetchRemoteConfig()
        }

        // Runs last, after the order and store subjects have subscribers.
        handleIntent(intent)
    }

    override fun onDestroy() {
        // clear() disposes every subscription while leaving the composite usable.
        destroyDisposables.clear()
        deeplinkDisposable.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("onNewIntent")
        // Replacing the intent first makes the subject subscribers read the new extras.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.d("onOptionsItemSelected : " + viewState.currentStack?.size.toString())
        // The up button pops the current stack unless that stack is empty or a WebFragment is
        // showing; in those cases it falls back to default back behavior.
        return if (item.itemId == android.R.id.home) {
            val fragmentStackSize = viewState.currentStack?.size ?: 0
            val isWebView = viewState.currentFrag is WebFragment

            if (fragmentStackSize > 0 && !isWebView) {
                viewState.popFragment()
            } else {
                super.onBackPressed()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Cleared before super.onPause, so these subscriptions stop on every pause.
        pauseDisposables.clear()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the controller's stacks so initFragNavController can restore them when the
        // activity is recreated.
        viewState.onSaveInstanceState(outState)

        outState.putInt("bottomNavigationHeight", bottomNavigationHeight)
    }

    fun selectTab(tab: NavigationTab) {
        try {
            // The switch happens only once the controller has its root fragment factory. Reading
            // viewState here also guarantees that homeFragNavController is initialized before the
            // next line.
            if (viewState.rootFragmentListener != null) {
                homeFragNavController.switchTab(tab.index)

                if (tabSelectionPending) {
                    tabSelectionPending = false
                }
            }
        } catch (e: Exception) {
            // タブ切り替えに失敗した場合は無視する
        }
    }

    /**
     * Builds one root per NavigationTab value. Each root is a FlutterContainerFragment whose
     * arg_path selects its Flutter route, and an unknown index falls back to the home route.
     */
    private class TabFragmentFactory : FragNavController.RootFragmentListener {
        override val numberOfRootFragments: Int
            get() = NavigationTab.values().size

        override fun getRootFragment(index: Int): Fragment {
            return when (index) {
                NavigationTab.HOME.index -> {
                    FlutterContainerFragment.Factory.newInstance(
                        bundleOf(
                            "arg_path" to FlutterRoute.HOME.route
                        )
                    )
                }
                NavigationTab.WISHLIST.index -> {
                    FlutterContainerFragment.Factory.newInstance(
                        bundleOf(
                            "arg_path" to FlutterRoute.WISHLIST.route
                        )
                    )
                }
                NavigationTab.NOTIFICATION.index -> {
                    Timber.d("init MessageBox tab: true!!!")
                    FlutterContainerFragment.Factory.newInstance(
                        bundleOf(
                            "arg_path" to FlutterRoute.MESSAGEBOX.route
                        )
                    )
                }
                NavigationTab.MEMBERSHIP.index -> {
                    FlutterContainerFragment.Factory.newInstance(
                        bundleOf(
                            "arg_path" to FlutterRoute.MEMBERSHIP.route
                        )
                    )
                }
                else -> {
                    FlutterContainerFragment.Factory.newInstance(
                        bundleOf(
                            "arg_path" to FlutterRoute.HOME.route
                        )
                    )
                }
            }
        }
    }
}
