package app.gate

import app.uri.FakeDevices
import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import account.devices.DevicesDataManager
import app.common.NetworkMonitor
import io.reactivex.rxjava3.subjects.PublishSubject
import app.uri.AppComponent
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

    @After
    fun clearRemote() {
        FirebaseRemoteConfig.remoteValues.clear()
    }

    /** The device check's inactive-user events, as the devices data manager would emit them. */
    private val inactiveUsers = PublishSubject.create<DevicesDataManager.State>()

    private val devices = FakeDevices(inactiveUsers = inactiveUsers)

    private val component by lazy { AppComponent(RuntimeEnvironment.getApplication()) }

    private fun presenter(appVersionCode: Int): StartupPresenter {
        val app = RuntimeEnvironment.getApplication()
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

    private fun startState(appVersionCode: Int, optedOut: Boolean = false): StartupPresenter.State {
        val observer = presenter(appVersionCode).startState(optedOut).test()
        shadowOf(Looper.getMainLooper()).idle()
        return observer.values().single()
    }

    /** The state the app's start use case (ScreenContract.refresh) decides. */
    private fun refreshedState(appVersionCode: Int): StartupPresenter.State {
        val startUseCase = presenter(appVersionCode)
        val observer = startUseCase.startStateSubject.test()
        startUseCase.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        return observer.values().single()
    }

    @Test
    fun remoteForceUpdateVersionAboveThisAppGivesForceUpdate() {
        FirebaseRemoteConfig.remoteValues["forceupdate_app_version"] = 120L
        assertEquals(StartupPresenter.State.ForceUpdate, startState(119))
        assertEquals(StartupPresenter.State.Green, startState(120))
    }

    @Test
    fun maintenanceExemptsVersionsFromTheDisabledVersionOn() {
        FirebaseRemoteConfig.remoteValues["maintenance_enabled"] = true
        FirebaseRemoteConfig.remoteValues["maintenance_disabled_app_version"] = 121L
        assertEquals(StartupPresenter.State.MaintenanceMode, startState(120))
        assertEquals(StartupPresenter.State.Green, startState(121))
    }

    @Test
    fun optedOutUserIsWithdrawnBeforeAnyVersionCheck() {
        FirebaseRemoteConfig.remoteValues["forceupdate_app_version"] = 500L
        assertEquals(StartupPresenter.State.Withdrawn, startState(1, optedOut = true))
    }

    @Test
    fun startUseCaseRefreshReadsTheWithdrawalAndTheRemoteConfig() {
        FirebaseRemoteConfig.remoteValues["forceupdate_app_version"] = 120L
        assertEquals(StartupPresenter.State.ForceUpdate, refreshedState(119))
        component.accountPreferencesProvider.get().putWithdrawal(true)
        assertEquals(StartupPresenter.State.Withdrawn, refreshedState(119))
    }

    @Test
    fun optionalPromptsWaitWhileMaintenanceBlocksTheApp() {
        FirebaseRemoteConfig.remoteValues["maintenance_enabled"] = true
        FirebaseRemoteConfig.remoteValues["maintenance_disabled_app_version"] = 121L
        val blocked = presenter(120).getPreferences().test()
        val exempt = presenter(121).getPreferences().test()
        shadowOf(Looper.getMainLooper()).idle()
        blocked.assertValue(false)
        exempt.assertValue(true)
    }

    @Test
    fun onlyAnInactiveUserInTheNormalFlowAsksForARestart() {
        val startUseCase = presenter(1)
        assertFalse(startUseCase.isOnboardingCompleted())
        component.commonPreferencesProvider.get().isOnboardingCompleted = true
        assertTrue(startUseCase.isOnboardingCompleted())
        val restarts = startUseCase.inactiveUserEvent().test()
        inactiveUsers.onNext(DevicesDataManager.State.COUNTRY_SWITCH)
        inactiveUsers.onNext(DevicesDataManager.State.NORMAL)
        restarts.assertValueCount(1)
    }
}
