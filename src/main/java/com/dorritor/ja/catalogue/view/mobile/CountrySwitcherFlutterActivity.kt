/*
 * Hosts the Flutter country-switcher page and applies the region and language the user picks
 * there. The Flutter entry config is built lazily from the launch intent's transition extra.
 * Onboarding uses the device locale, withdraw uses the stored region and language with the
 * injected config as fallback, and any other case uses the injected config unchanged. That config
 * seeds the lazily created EngineBindings, which are attached in onCreate and detached in
 * onDestroy. onRegionSelected saves the choice and then restarts the app or returns home,
 * depending on the flow. Launcher.createIntent supplies the path and flow extras this class reads.
 */
package com.dorritor.ja.catalogue.view.mobile

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.bridge.ConsentFlow
import app.bridge.FlutterRoute
import app.bridge.NativeEvent
import io.flutter.plugin.common.MethodChannel
import app.common.AppRestarter
import common.Brand
import app.common.CountryCode
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.flutter.EngineBindings
import host.FragNavHost
import app.log.Logger
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.dorritor.ja.catalogue.App
import com.dorritor.ja.catalogue.ext.BackPressCallback
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import com.dorritor.ja.catalogue.screen.countryswitcher.CountrySwitcherViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import flutter.config.FlutterEntryPointConfigData
import io.flutter.embedding.engine.FlutterEngine
import java.util.Locale
import javax.inject.Inject

class CountrySwitcherFlutterActivity : BaseFlutterActivity(),
    FragNavHost {

    @Inject lateinit var configData: FlutterEntryPointConfigData
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    lateinit var countrySwitcherViewModel: CountrySwitcherViewModel
    lateinit var singleContainerViewModel: FlutterSingleContainerViewModel

    private val destroyDisposables = CompositeDisposable()

    private var backPressCallbackAdded = false

    /**
     * Computed on first use and then fixed for this activity instance. It reads the lateinit
     * configData, and for WITHDRAW also viewModelFactory, so first access must come after
     * injection or it throws.
     */
    private val entryPointConfig = lazy {
        // A missing extra gives null and takes the else branch. A name that matches no ConsentFlow
        // constant makes valueOf throw IllegalArgumentException.
        val transitionFrom = intent?.getStringExtra(ARG_TRANSITION_FROM)?.let { ConsentFlow.valueOf(it) }
        val activity = this@CountrySwitcherFlutterActivity
        val configData = when (transitionFrom) {
            ConsentFlow.ONBOARDING -> {
                // For example, a device set to French in Canada yields region "CA" and locale
                // "fr". All other fields are copied from the injected config.
                val deviceLocale = Locale.getDefault()
                Logger.logger.logDebug("deviceLocale ${deviceLocale.language} ${deviceLocale.country}")
                FlutterEntryPointConfigData(env = activity.configData.env,
                    brand = activity.configData.brand,
                    region = deviceLocale.country,
                    locale = deviceLocale.language,
                    sessionId = activity.configData.sessionId,
                    trackingId = activity.configData.trackingId,
                    platform = activity.configData.platform,
                    frAppPlatformVersion = activity.configData.frAppPlatformVersion,
                    frAppVersion = activity.configData.frAppVersion,
                    userAgent = activity.configData.userAgent,
                    isTestBuild = activity.configData.isTestBuild)
            }
            ConsentFlow.WITHDRAW -> {
                // Each part falls back on its own. A null pair or a null first keeps the injected
                // region, and a null second keeps the injected locale.
                val country = ViewModelProvider(activity, viewModelFactory).get(CountrySwitcherViewModel::class.java).useCase.getRegionAndLanguage()
                FlutterEntryPointConfigData(env = activity.configData.env,
                    brand = activity.configData.brand,
                    region = country?.first ?: activity.configData.region,
                    locale = country?.second ?: activity.configData.locale,
                    sessionId = activity.configData.sessionId,
                    trackingId = activity.configData.trackingId,
                    platform = activity.configData.platform,
                    frAppPlatformVersion = activity.configData.frAppPlatformVersion,
                    frAppVersion = activity.configData.frAppVersion,
                    userAgent = activity.configData.userAgent,
                    isTestBuild = activity.configData.isTestBuild)
            }
            else -> {
                activity.configData
            }
        }
        configData
    }

    /**
     * Creating the bindings forces entryPointConfig, so the engine starts with the derived region
     * and locale. A missing path extra gives an empty initial route.
     */
    private val flutterEngineHolder = lazy {
        val activity = this@CountrySwitcherFlutterActivity
        EngineBindings(
            context = activity,
            feature = FlutterRoute.COUNTRY_SWITCHER,
            initialRoute = intent?.getStringExtra(ARG_PATH) ?: "",
            delegate = activity,
            configData = entryPointConfig.value)
    }

    /** The country and language the switcher's page opened with. */
    override fun getCurrentCountryAndLanguage(result: (Map<String, String>) -> Unit) {
        // The values come from entryPointConfig, so for onboarding they are the device locale's
        // values, not any stored choice.
        val configData = entryPointConfig.value
        result(mapOf("country" to configData.region, "language" to configData.locale))
    }

    override fun saveSessionId(sessionId: String) {


    }

    override fun handleFlutterResult(flutterResult: MethodChannel.Result) {



    }

    override val route: String
        get() = ""

    /**
     * Only url and title are used. Every route opens in a web view and the stack flags are
     * ignored.
     */
    override fun openRoute(url: String, inclusive: Boolean, pushWithClearTop: Boolean, popUpThisOnRememberBackRoute: Boolean, title: String) {
        navigator.openWebViewWithParams(Uri.parse(url), title)
    }

    override fun onBackToPreviousPage() {
        onBackPressed()
    }

    /**
     * Stored as isFirstLoad, which the back handler in onResume reads. While it is true, back
     * presses are not forwarded to Flutter.
     */
    override fun toggleNativeSystemBack(enabled: Boolean) {
        singleContainerViewModel.isFirstLoad = enabled
    }

    /**
     * Creates the engine holder on the first call and returns the same engine afterwards.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine {
        return flutterEngineHolder.value.engine
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In-app messages stay suppressed while this activity exists, and onDestroy lifts the
        // suppression.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true)
        countrySwitcherViewModel = ViewModelProvider(this, viewModelFactory).get(CountrySwitcherViewModel::class.java)
        singleContainerViewModel = ViewModelProvider(this, viewModelFactory).get(FlutterSingleContainerViewModel::class.java)
        lifecycle.addObserver(countrySwitcherViewModel)
        // Both view models are set before attaching. toggleNativeSystemBack writes to the lateinit
        // singleContainerViewModel and would throw if an engine callback reached it first.
        flutterEngineHolder.value.attach()
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy runs.
        flutterEngineHolder.value.detach()
        destroyDisposables.dispose()
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The lambda sends ON_BACK_PRESSED_IN_FLUTTER_SUB_PAGE to the engine only when isFirstLoad
        // is false; otherwise it does nothing.
        val handleBackPress = {
            val activity = this@CountrySwitcherFlutterActivity
            activity.singleContainerViewModel.let { viewModel ->
                if (!viewModel.isFirstLoad) {
                    viewModel.sendEngineMessage(activity.flutterEngineHolder.value, NativeEvent.ON_BACK_PRESSED_IN_FLUTTER_SUB_PAGE)
                }
            }
        }
        // The back callback is added once, on the first resume.
        if (!backPressCallbackAdded) {
            // Registered with this activity as the lifecycle owner, so the dispatcher drops it
            // when the activity is destroyed. The flag stops a duplicate callback from being added
            // on each later resume.
            onBackPressedDispatcher.addCallback(this, BackPressCallback(this, handleBackPress))
            backPressCallbackAdded = true
        }
        // Read from the launch intent on every resume, and a null path is treated as an empty
        // string. If the application is not App, the safe cast yields null and refresh is skipped.
        val path = intent?.getStringExtra(ARG_PATH)
        // Skipped when the path refers to the withdraw-complete route
        if (!(path ?: "").contains(FlutterRoute.APP_WITHDRAW_COMPLETE.route)) {
            (application as? App)?.startUseCase?.refresh()
        }


    }


    /**
     * Saves the chosen code and language, updates the analytics properties, then branches on the
     * flow. For flows other than ONBOARDING and WITHDRAW, nothing happens after the analytics
     * update.
     */
    override fun onRegionSelected(countryCode: String, languageCode: String, from: ConsentFlow) {
        countrySwitcherViewModel.useCase.setRegionAndLanguage(CountryCode.Companion.findByCode(countryCode), languageCode)

        // Runs after the save and before either branch, so every flow reaches it.
        firebaseAnalyticsManager.setRegionAndLanguageProperties()
        if (from == ConsentFlow.ONBOARDING) {
            // Onboarding restarts the app instead of navigating, and the WITHDRAW branch below
            // does not match this flow.
            AppRestarter(this).restartApp()
        }
        if (from == ConsentFlow.WITHDRAW) {
            // Withdraw resets the session, sets startUseCase visibility from comparing "gu" with
            // Brand.PL.code, opens home and finishes this screen. The hard cast to App there
            // throws ClassCastException for any other application class, unlike the safe cast in
            // onResume.
            countrySwitcherViewModel.useCase.resetSession()
            (application as App).startUseCase.setVisible("gu" == Brand.PL.code)
            navigator.openHome()
            finish()
        }
    }

    companion object Launcher {
        private const val ARG_PATH = "arg_path"
        private const val ARG_TRANSITION_FROM = "arg_transition_from"

        /**
         * Puts the route path and the flow's enum name into the intent; entryPointConfig turns the
         * name back into a ConsentFlow with valueOf.
         */
        fun createIntent(context: ContextWrapper, routePath: String, transitionFrom: ConsentFlow, clearTop: Boolean): Intent {
            return Intent(context, CountrySwitcherFlutterActivity::class.java)
                .apply {
                    // Despite the parameter name, this sets NEW_TASK and CLEAR_TASK, so the new
                    // activity replaces the whole existing task.
                    if (clearTop) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra(ARG_PATH, routePath)
                    putExtra(ARG_TRANSITION_FROM, transitionFrom.name)
                }
        }
    }
}
