/*
 * Drives the startup gate through the component's real wiring: values put in
 * FirebaseRemoteConfig.remoteValues pass through the remote-config reader, repository and mapper
 * to the state StartupPresenter emits. Each presenter is built from the shared component's
 * providers, trampoline schedulers and a fake devices repository; the helpers idle the main looper
 * so posted work finishes before checking. The tests cover the force-update and maintenance
 * version gates, the opt-out check, the restart prompt for inactive users, and the fallback config
 * after a failed fetch. They also cover the two gate screens showing their remote text and store
 * link.
 */
package app.gate

import app.idleUntil
import app.uri.FakeDevices
import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import app.binding.ActionPanelBinding
import app.common.DebouncedStateHolder
import app.navigation.AppNavigator
import com.dorritor.ja.catalogue.view.mobile.BaseActivity
import com.norvovel.R
import forceupdate.ForceUpdateActivity2
import maintenance.MaintenanceActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import account.devices.DevicesDataManager
import app.common.NetworkMonitor
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.SingleSubject
import io.reactivex.rxjava3.core.Observable
import app.config.DefaultUpdateUseCase
import remoteconfig.RemoteConfigStore
import app.uri.AppComponent
import app.navigator
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The startup gate as App's component builds it: remote config (stand-in) -> RemoteConfigReader ->
 * RemoteConfigRepository -> RemoteConfigMapper -> StartupPresenter's state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupGateTest {

    /**
     * remoteValues outlives a single test, so it is emptied after each one to keep one test's
     * values out of the next.
     */
    @After
    fun clearRemote() {
        FirebaseRemoteConfig.remoteValues.clear()
    }

    /** The device check's inactive-user events, as the devices data manager would emit them. */
    private val inactiveUsers = PublishSubject.create<DevicesDataManager.State>()

    /**
     * The fake repository uses this subject as its inactive-user stream, so a test can push states
     * straight in.
     */
    private val devices = FakeDevices(inactiveUsers = inactiveUsers)

    /**
     * Lazy, so it is built under the running Robolectric application; one instance serves every
     * presenter and screen in a test, so preferences written through its providers are the ones
     * the presenter reads.
     */
    private val component by lazy {
        AppComponent(RuntimeEnvironment.getApplication()).also { it.deviceRepositoryProvider = javax.inject.Provider { devices } }
    }

    /**
     * Only the app version code differs between calls; every other dependency comes from the
     * shared component.
     */
    private fun presenter(appVersionCode: Int): StartupPresenter {
        val app = RuntimeEnvironment.getApplication()
        // Both trampoline schedulers run subscription and delivery inline on the calling thread.
        return StartupPresenter(
            AppDependencies(app, component.regionPreferencesProvider.get()),
            component.remoteConfigStoreProvider.get(),
            appVersionCode,
            component.accountPreferencesProvider.get(),
            component.commonPreferencesProvider.get(),
            devices,
            Schedulers.trampoline(),
            Schedulers.trampoline(),
            NetworkMonitor(app)
        )
    }

    /**
     * Subscribes to the start state and idles the main looper so posted work completes. single()
     * then fails unless exactly one state was emitted.
     */
    private fun startState(appVersionCode: Int, optedOut: Boolean = false): StartupPresenter.State {
        val observer = presenter(appVersionCode).startState(optedOut).test()
        shadowOf(Looper.getMainLooper()).idle()
        return observer.values().single()
    }

    @Test
    fun remoteForceUpdateVersionAboveThisAppGivesForceUpdate() {
        FirebaseRemoteConfig.remoteValues["forceupdate_app_version"] = 120L
        // A remote minimum of 120 is above version 119, giving ForceUpdate; version 120 itself
        // passes, so only a version below the minimum is forced to update.
        assertEquals(StartupPresenter.State.ForceUpdate, startState(119))
        assertEquals(StartupPresenter.State.Green, startState(120))
    }

    @Test
    fun maintenanceExemptsVersionsFromTheDisabledVersionOn() {
        FirebaseRemoteConfig.remoteValues["maintenance_enabled"] = true
        FirebaseRemoteConfig.remoteValues["maintenance_disabled_app_version"] = 121L
        assertEquals(StartupPresenter.State.MaintenanceMode, startState(120))
        // With maintenance on, version 120 is below the disabled version 121 and sees
        // MaintenanceMode, while 121 passes. Versions from the disabled version upward are exempt.
        assertEquals(StartupPresenter.State.Green, startState(121))
    }

    @Test
    fun aPayPromotionThatDoesNotParseStillLetsTheForceUpdateApply() {
        FirebaseRemoteConfig.remoteValues["forceupdate_app_version"] = 120L
        // A promotion value that fails to parse must still leave the force-update version in
        // effect.
        FirebaseRemoteConfig.remoteValues["pay_promotion_data"] = "{\"startTime\":\"2025-04-01\"}"
        assertEquals(StartupPresenter.State.ForceUpdate, startState(119))
    }

    @Test
    fun optedOutUserIsWithdrawnBeforeAnyVersionCheck() {
        FirebaseRemoteConfig.remoteValues["forceupdate_app_version"] = 500L
        // The opt-out check comes first: version 1 is far below the remote minimum of 500, yet the
        // state is Withdrawn, not ForceUpdate.
        assertEquals(StartupPresenter.State.Withdrawn, startState(1, optedOut = true))
    }

    @Test
    fun optionalPromptsWaitWhileMaintenanceBlocksTheApp() {
        FirebaseRemoteConfig.remoteValues["maintenance_enabled"] = true
        FirebaseRemoteConfig.remoteValues["maintenance_disabled_app_version"] = 121L
        // getPreferences emits whether optional prompts may show: false for 120, which maintenance
        // blocks, and true for the exempt 121.
        val blocked = presenter(120).getPreferences().test()
        val exempt = presenter(121).getPreferences().test()
        // Both observers are subscribed before a single idle, so their posted work runs in one
        // pass.
        shadowOf(Looper.getMainLooper()).idle()
        blocked.assertValue(false)
        exempt.assertValue(true)
    }

    @Test
    fun onlyAnInactiveUserInTheNormalFlowAsksForARestart() {
        val startUseCase = presenter(1)
        // Onboarding is read from common preferences on each call, so setting it through the
        // component's provider changes the result on the same presenter.
        assertFalse(startUseCase.isOnboardingCompleted())
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        assertTrue(startUseCase.isOnboardingCompleted())
        val restarts = startUseCase.inactiveUserEvent().test()
        inactiveUsers.onNext(DevicesDataManager.State.COUNTRY_SWITCH)
        inactiveUsers.onNext(DevicesDataManager.State.NORMAL)
        // Two states go in and one restart comes out, so the restart stream filters on the state
        // it receives.
        restarts.assertValueCount(1)
    }

    @Test
    fun forceUpdateScreenGetsTheConfigAFailedFetchFallsBackTo() {
        val failures = PublishSubject.create<Exception>()
        val fetched = SingleSubject.create<RemoteConfigBusinessModel>()
        // A store with no cached value whose errors and fetch result the test pushes by hand.
        val store = object : RemoteConfigStore<RemoteConfigBusinessModel> {
            override val value: RemoteConfigBusinessModel? = null
            override val errors: Observable<Exception> = failures
            override val updates: PublishSubject<RemoteConfigBusinessModel> = PublishSubject.create()
            override fun fetchRemote() = fetched
        }
        val useCase = DefaultUpdateUseCase(Schedulers.trampoline(), Schedulers.trampoline(), 1,
            NetworkMonitor(RuntimeEnvironment.getApplication()), devices, store)
        // Subscribed before the fetch starts, so no config emitted during it is missed.
        val configs = useCase.remoteConfigStream().test()
        useCase.fetchForceUpdate()
        // as the remote config reader does on a failed fetch: the error, then the values it holds
        val fallback = RemoteConfigBusinessModel(forceUpdatePlaystoreUrl = "https://play.google.com/store/apps/details?id=com.norvovel")
        failures.onNext(IllegalStateException("offline"))
        fetched.onSuccess(fallback)
        // The failure on the errors stream does not end the config stream; only the fallback
        // values that follow arrive, once.
        configs.assertNoErrors()
        configs.assertValues(fallback)
    }

    /** The gate's screen (MaintenanceModeActivity, ForceUpdateActivity) with its root fragment, injected as its injector does. */
    private fun <T : Fragment> showScreen(screen: T, inject: (T, AppNavigator) -> Unit, shown: () -> Boolean): BaseActivity {
        val c = component
        // A bare BaseActivity hosts the screen's fragment, and the navigator is made from this
        // host.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val navigator = c.navigator(host)
        // The caller sets the fragment's fields before it is added, since its lifecycle reads them
        // once it attaches.
        inject(screen, navigator)
        // A generated id gives the fragment a container view to inflate into.
        val containerId = View.generateViewId()
        host.setContentView(FrameLayout(host).apply { id = containerId })
        host.supportFragmentManager.beginTransaction().add(containerId, screen).commitNow()
        // the remote config is read in the background: its answer comes back on the main thread
        idleUntil(done = shown)
        // Returned so the caller can inspect the activities it started.
        return host
    }

    @Test
    fun maintenanceScreenShowsTheRemoteTextAndLink() {
        FirebaseRemoteConfig.remoteValues["maintenance_text"] = "Closed until 6 am."
        FirebaseRemoteConfig.remoteValues["maintenance_url"] = "https://www.apparel.example/maintenance"
        // The wait below ends when the view model's secondary value is non-empty, which means the
        // remote answer has come back.
        val screen = MaintenanceActivity()
        showScreen(screen, { s, navigator -> s.navigator = navigator; s.viewModelFactory = AppComponent.createViewModelFactory(component) },
            { screen.viewModel.secondaryValue.get().orEmpty().isNotEmpty() })
        // The text view shows the remote text unchanged.
        assertEquals("Closed until 6 am.", screen.requireView().findViewById<TextView>(R.id.maintenance_text)!!.text.toString())
        assertEquals("https://www.apparel.example/maintenance",
            screen.requireView().findViewById<TextView>(R.id.maintenance_link)!!.text.toString())
    }

    @Test
    fun forceUpdateButtonOpensTheRemoteStoreUrl() {
        val storeUrl = "https://play.google.com/store/apps/details?id=com.norvovel&from=remote"
        FirebaseRemoteConfig.remoteValues["forceupdate_url"] = storeUrl
        // the phone's store app, which takes the store page
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        // Registers an activity for https VIEW intents, so the button's intent resolves in the
        // test's package manager.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(store)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val screen = ForceUpdateActivity2()
        val host = showScreen(screen, { s, navigator ->
            s.navigator = navigator; s.viewModelFactory = AppComponent.createViewModelFactory(component)
            s.doubleClickPreventer = DebouncedStateHolder()
        }, { screen.viewModel.playStoreUrl != null })
        // The button is reached through the action panel's data binding on the fragment's root
        // view.
        val button = DataBindingUtil.getBinding<ActionPanelBinding>(screen.requireView())!!.actionButton
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_force_update_button), button.text.toString())
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click starts a view intent whose data is the remote URL exactly, query included.
        assertEquals(Uri.parse(storeUrl), shadowOf(host).nextStartedActivity?.data)
    }
}
